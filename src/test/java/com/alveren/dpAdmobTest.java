/*
 * Robolectric tests of the dpAdmob helpers: banner placement through RelativeLayout rules, layout
 * params sized from the default display, and the interstitial show methods. Against the stubbed ad
 * SDK, a loaded interstitial closes the moment it is shown. Counting onAdClosed calls therefore
 * reveals whether a show method really showed the ad. Each check reloads first, because showing
 * clears the loaded flag.
 */
package com.alveren;

import static android.os.Looper.getMainLooper;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
import static android.widget.RelativeLayout.TRUE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dpAdmobTest {
    private final Context con = RuntimeEnvironment.getApplication();

    /**
     * The cast throws ClassCastException if a helper returns params of another layout type. The
     * returned array is indexed by RelativeLayout verb constants such as ALIGN_PARENT_BOTTOM.
     */
    private static int[] rules(ViewGroup.LayoutParams params) {
        return ((RelativeLayout.LayoutParams) params).getRules();
    }

    @Test
    public void bannersSitBottomCentreOrTopAndParamsFollowTheDisplay() {
        int[] bottom = rules(dpAdmob.getBannerAd(con, "banner").getLayoutParams());
        assertEquals(TRUE, bottom[ALIGN_PARENT_BOTTOM]);
        assertEquals(TRUE, bottom[CENTER_HORIZONTAL]);

        ViewGroup.LayoutParams top = dpAdmob.getBannerAdTop(con, "banner").getLayoutParams();
        assertEquals(MATCH_PARENT, top.width);
        // An all-zero rules array means the top banner carries no alignment rule at all.
        assertArrayEquals(new int[rules(top).length], rules(top));

        RelativeLayout vertical = dpAdmob.getBannerAdVertical(con, "banner");
        assertEquals(MATCH_PARENT, vertical.getLayoutParams().width);
        assertEquals(MATCH_PARENT, vertical.getLayoutParams().height);
        // The vertical variant is a full-size wrapper whose first child holds the bottom-aligned
        // rule.
        assertEquals(TRUE, rules(vertical.getChildAt(0).getLayoutParams())[ALIGN_PARENT_BOTTOM]);

        Display display = ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        for (ViewGroup.LayoutParams params : new ViewGroup.LayoutParams[] {
                dpAdmob.getParamAd(con, "bottom"), dpAdmob.getParamLL(con), dpAdmob.getParamRL(con)}) {
            assertEquals(display.getWidth(), params.width);
            // All three params must be display-wide with height twice the display height minus 50.
            // For example, an 800-pixel-high display gives 1550.
            assertEquals(2 * display.getHeight() - 50, params.height);
        }
    }

    @Test
    public void bannerFollowsTheActivityLifecycle() {
        dpAdmob.getBannerAd(con, "banner");
        // There is no assertion: the test passes if creating, pausing, stopping and destroying the
        // dpAdmob activity throws nothing after a banner was made.
        Robolectric.buildActivity(dpAdmob.class).setup().pause().stop().destroy();
    }

    @Test
    public void interstitialsShowAtRandomOrAfterTenSeconds() {
        final int[] closed = {0};
        InterstitialAd ad = dpAdmob.getInterstitialAd(con, "interstitial");
        ad.setAdListener(new AdListener() {
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // On every try, the flag returned by the random show must agree with whether onAdClosed
        // fired during that call.
        for (int i = 0; i < 20; i++) {
            dpAdmob.loadAd(ad);
            int before = closed[0];
            assertEquals(dpAdmob.showAdRnd(ad), closed[0] > before);
        }

        dpAdmob.loadAd(ad);
        int before = closed[0];
        assertTrue(dpAdmob.showAdDelay(ad));
        // Nine seconds in, the delayed show must not have fired. After two more, eleven in all, it
        // must have, which pins the delay between nine and eleven seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(before, closed[0]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before + 1, closed[0]);

        for (int i = 0; i < 20; i++) {
            dpAdmob.loadAd(ad);
            before = closed[0];
            boolean shown = dpAdmob.showAdDelayRnd(ad);
            // Eleven seconds covers the delay, so a delayed random show that reported true must
            // have closed by now, and one that reported false must not.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(shown, closed[0] > before);
        }
    }
}
