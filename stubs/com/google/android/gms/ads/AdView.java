// A plain stand-in for the Google Mobile Ads SDK, which is not served here and needs Google's ad servers.
// A banner that shows nothing: setting its size and unit id, loading, resuming, pausing and
// destroying do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
