/*
 * Runs a single screen whose button shows an interstitial and then plays a timed Wi-Fi "boost"
 * sequence with a progress dialog. A click stores the view id in playId. It then shows the
 * interstitial if one is loaded, in which case closing the ad reloads it and calls play; otherwise
 * it calls play directly. play turns Wi-Fi off, locks the button and starts beginYourTask. A
 * background thread there raises progress by 10 each second, swaps dialog messages, and turns
 * Wi-Fi back on at 50. After 100, a handler toggles Wi-Fi, dismisses the dialog, resets the
 * counters and unlocks the button.
 */
package com.brarelia.MegaWifiBoosterPro;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alveren.Appirater;
import com.alveren.dpAdmob;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Shared with the listener set in onCreate, which reloads this same ad after each close.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    private String[] strMsgs;
    private Runnable changeMessage;
    /**
     * Index of the next message from strMsgs, raised once per loop pass.
     */
    private int count = 0;
    private ProgressDialog progressDialog;
    private Handler myHandler = new Handler();
    private int progressStatus = 0;
    private Button booster;
    private ImageView imglogo;
    /**
     * Static progress percentage that performTask raises in steps of 10. It outlives this activity
     * instance, so the end-of-run handler resets it to 0.
     */
    private static int myProgress=0;
    /**
     * Id of the clicked view. It is read by play, which may run later from onAdClosed rather than
     * during the click.
     */
    static int playId;
    boolean isadshown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Appirater.appLaunched(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        RelativeLayout rl = findViewById(R.id.adView);
        // The banner is built only when the layout has this container, so adView can stay null,
        // which onDestroy allows for.
        if(rl != null){
            adView = dpAdmob.getBannerAd(this, getString(R.string.banner_id));
            rl.addView(adView);
        }
        interstitialAd = dpAdmob.getInterstitialAd(this, getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            // Reloads first so the next click can find a loaded ad, then runs the action the click
            // was waiting on.
            public void onAdClosed() {
                dpAdmob.loadAd(interstitialAd);
                play();
            }
        });
        // The first load, so isLoaded can be true by the time of the first click.
        dpAdmob.loadAd(interstitialAd);
        initialize();
    }

    public void beginYourTask() {
        strMsgs = getResources().getStringArray(R.array.wifistr);
        count = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        // Needs the wifistr array to have at least one entry.
        progressDialog.setMessage(strMsgs[0]);
        progressDialog.setTitle(getString(R.string.Loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        progressStatus = 0;
        new Thread(new Runnable() {
            public void run() {
                // Starting from 0, ten passes of about one second each reach 100 and end the loop.
                while (progressStatus < 100) {
                    progressStatus = performTask();
                    progressDialog.setProgress(progressStatus);
                    // Reached on the fifth pass. Wi-Fi is switched back on.
                    if (progressStatus == 50) {
                        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        wifi.setWifiEnabled(true);

                    }
                    changeMessage = new Runnable() {
                        public void run() {
                            // count reaches up to 10 over a run, so this check keeps it inside the
                            // array when the array has fewer entries.
                            if (count < strMsgs.length) {
                                progressDialog.setMessage(strMsgs[count]);
                            }
                        }
                    };
                    runOnUiThread(changeMessage);
                    ++count;
                }
                // Runs on the handler's thread after the loop. Resetting both counters lets the
                // next run start from 0, and the button can be pressed again.
                myHandler.post(new Runnable() {
                    public void run() {
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // Wi-Fi is cycled off and on only if it is on at this point; otherwise it
                        // is left as it is.
                        if (wifiManager.isWifiEnabled()) {
                            wifiManager.setWifiEnabled(false);
                            wifiManager.setWifiEnabled(true);
                        }
                        progressDialog.dismiss();
                        progressStatus = 0;
                        myProgress = 0;
                        booster.setClickable(true);
                    }
                });
            }
        }).start();
    }

    private int performTask() {
        try {
            // If the sleep is interrupted, the +10 is skipped, so that pass returns the old value
            // and the loop runs one more pass.
            Thread.sleep(1000);
            myProgress = myProgress + 10;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return myProgress;
    }

    public void initialize() {
        booster = findViewById(R.id.wifiBoosterBttn);
        booster.setOnClickListener(this);
        imglogo = findViewById(R.id.logoImg);
    }

    @Override
    public void onClick(View v) {
        playId = v.getId();
        // When the ad is shown, play is deferred to onAdClosed; otherwise it runs at once.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else {
            play();
        }


    }
    public void play(){
        // Only the booster button's id does anything, and any other id falls through with no
        // effect.
        switch (playId) {
            case R.id.wifiBoosterBttn:
                imglogo.setBackgroundResource(R.drawable.wirless_active);
                // The button stays unclickable until the run ends.
                booster.setClickable(false);
                WifiManager wific = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi starts off for the run, and the loop in beginYourTask turns it back on at
                // 50.
                wific.setWifiEnabled(false);
                beginYourTask();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public void newads(){

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever any active network is reported, connected or not.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
