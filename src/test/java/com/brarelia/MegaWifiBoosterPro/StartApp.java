/*
 * Asks the package manager for the app's own launch intent, loads the activity class that intent
 * names, runs it through setup and prints the title and Boost button text. Nothing is asserted, so
 * the test fails only if a step throws.
 */
package com.brarelia.MegaWifiBoosterPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric, as the launcher would, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This throws if no launcher is declared or if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Button button = activity.findViewById(R.id.wifiBoosterBttn);
        System.out.println("Screen: " + activity.getTitle() + ", button: " + button.getText());
    }
}
