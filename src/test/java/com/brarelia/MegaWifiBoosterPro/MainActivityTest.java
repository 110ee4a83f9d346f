/*
 * Robolectric tests of MainActivity covering the launch screen and its ads, the Boost run that
 * turns Wi-Fi off and back on under a progress dialog, the SharedPref wrapper, and the rate prompt
 * on every fifth launch. The Boost checks wait in real time and idle the main looper between
 * waits, so that progress made outside the test thread can reach the dialog. The rate tests count
 * launches within one test, because preferences start empty in each test.
 */
package com.brarelia.MegaWifiBoosterPro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls up to 300 times at 50 ms, about 15 seconds of wall time, idling the main looper after
     * each sleep. The final assert makes a timeout fail instead of passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void launchShowsTheScreenABannerAndALoadedInterstitial() {
        MainActivity activity = launch();
        assertEquals("Boost", ((Button) activity.findViewById(R.id.wifiBoosterBttn)).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // The stubbed SDK marks an interstitial loaded as soon as a load is requested, so this
        // only shows that the activity asked for one.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void boostSwitchesWifiThroughTenPassesAndStartsAgainFromZero() throws Exception {
        MainActivity activity = launch();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Button button = activity.findViewById(R.id.wifiBoosterBttn);
        button.performClick();
        assertEquals(R.drawable.wirless_active, shadowOf(activity.findViewById(R.id.logoImg).getBackground()).getCreatedFromResId());
        assertFalse(button.isClickable());
        // Right after the click, Wi-Fi is off, the logo shows the active drawable and the button
        // stays disabled until the run ends.
        assertFalse(wifi.isWifiEnabled());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", shadowOf(dialog).getTitle().toString());
        String[] messages = activity.getResources().getStringArray(R.array.wifistr);
        assertTrue(Arrays.asList(messages).contains(shadowOf(dialog).getMessage().toString()));

        // Once progress reaches 60, Wi-Fi is back on but the button is still disabled. It becomes
        // clickable only after the dialog closes.
        waitFor(() -> dialog.getProgress() >= 60);
        assertTrue(wifi.isWifiEnabled());
        assertFalse(button.isClickable());
        waitFor(() -> !dialog.isShowing());
        assertTrue(button.isClickable());
        assertTrue(wifi.isWifiEnabled());

        button.performClick();
        ProgressDialog next = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> next.getProgress() > 0);
        // The first nonzero progress of the second run must be exactly 10, so the run restarts
        // from zero instead of continuing.
        assertEquals(10, next.getProgress());
    }

    @Test
    public void settingsReadBackWhatWasSavedAndEmptyForAMissingKey() {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPref(context).saveSharedPref("ssid", "home");
        assertEquals("home", new SharedPref(context).getStringSharedPref("ssid"));
        // The value is also read straight from the file named Wifi Booster, which pins the file
        // and key that SharedPref writes.
        assertEquals("home", context.getSharedPreferences("Wifi Booster", Context.MODE_PRIVATE).getString("ssid", null));
        // A missing key reads back as an empty string, not null.
        assertEquals("", new SharedPref(context).getStringSharedPref("missing"));
    }

    /**
     * Launches one to four must leave the latest alert unchanged, and the fifth must show a new
     * one. The latest alert before the first prompt may be null.
     */
    private static AlertDialog launchUntilRatePrompt() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 1; i < 5; i++) {
            launch();
            assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        }
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, prompt);
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void ratePromptComesEveryFifthLaunchUntilNoThanks() {
        // Later keeps prompting on, so five more launches prompt again. No thanks then stops it:
        // after ten launches the latest alert is still that same one.
        press(launchUntilRatePrompt(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog prompt = launchUntilRatePrompt();
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        for (int i = 0; i < 10; i++) {
            launch();
        }
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheAppInTheStore() {
        press(launchUntilRatePrompt(), DialogInterface.BUTTON_POSITIVE);
        // The Rate button starts a view intent on the store URL built from the package name.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brarelia.MegaWifiBoosterPro", store.getDataString());
    }
}
