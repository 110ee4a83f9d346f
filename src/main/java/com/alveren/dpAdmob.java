/*
 * Builds AdMob banner views and interstitial ads through static helpers, and computes layout
 * parameters for placing them. Each banner builder creates an AdView with the smart banner size
 * and the given unit id, applies layout parameters, starts a load, and stores the view in the
 * static adView field. The lifecycle overrides pause, resume and destroy that field. The
 * interstitial helpers create an ad and load it with a default request. They can show it at once,
 * after a ten-second timer, or on a random coin flip, and the delayed variants pass the ad to the
 * timer through the static interstitialAd field.
 */
package com.alveren;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class dpAdmob extends Activity {
	/**
	 * Holds the banner built last. Each call to getBannerAd or getBannerAdTop replaces it, and the
	 * lifecycle methods act only on that one.
	 */
	private static AdView adView;
	private static InterstitialAd interstitialAd;

	public static AdView getBannerAd(Context con,String adID){
		adView = new AdView(con);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adID);

		RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// The width and height only wrap the content, so these two rules place the banner at the
		// bottom centre of a RelativeLayout parent.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		adView.setLayoutParams(layoutParams);
		
		AdRequest adRequest= new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
		return adView;
	}
	public static AdView getBannerAdTop(Context con,String adID){
		adView = new AdView(con);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adID);
		
		// The "top" branch of getParamAd gives full width and content height but adds no alignment
		// rule, so the banner sits at the parent's top.
		adView.setLayoutParams(getParamAd(con,"top"));
		
		AdRequest adRequest= new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
	return adView;
	}
	public static RelativeLayout getBannerAdVertical(Context con,String adID){
		RelativeLayout adLayout=new RelativeLayout(con);
		
		adLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// Because getBannerAd aligns the banner to the bottom centre, it ends up at the bottom of
		// this wrapper, which fills its parent.
		adLayout.addView(getBannerAd(con,adID));
		return adLayout;
	}
	public static RelativeLayout.LayoutParams getParamAd(Context con,String ali) {
		RelativeLayout.LayoutParams layoutParams;
		if("top".equalsIgnoreCase(ali)){
			layoutParams =new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}else{
			// Any value other than "top", including null, takes this branch. The height is twice
			// the display height minus 50: a 1080 by 1920 display gives 1080 wide and 1920 + 1920
			// - 50 = 3790 high.
			WindowManager w = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
			layoutParams=new RelativeLayout.LayoutParams( 
				w.getDefaultDisplay().getWidth(), w.getDefaultDisplay().getHeight() + w.getDefaultDisplay().getHeight() - 50);
		}
		return layoutParams;
	 }
	public static LinearLayout.LayoutParams getParamLL(Context con) {
		WindowManager w = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams( 
				w.getDefaultDisplay().getWidth(), w.getDefaultDisplay().getHeight() + w.getDefaultDisplay().getHeight() - 50);
		return layoutParams;
	}
	public static RelativeLayout.LayoutParams getParamRL(Context con) {
		WindowManager w = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams( 
				w.getDefaultDisplay().getWidth(), w.getDefaultDisplay().getHeight() + w.getDefaultDisplay().getHeight() - 50);
		return layoutParams;
	}
	
	/**
	 * InterstitialAd
	 */
	public  static InterstitialAd getInterstitialAd(Context con,String adID){
		// Only creates and configures the ad. loadAd must run before it can be shown.
		interstitialAd=new InterstitialAd(con);
		interstitialAd.setAdUnitId(adID);
		return interstitialAd;
	}
	public static void loadAd(InterstitialAd iad){
		AdRequest adRequest= new AdRequest.Builder().build();
		iad.loadAd(adRequest);
				
	}
	public  static boolean showAdRnd(InterstitialAd iad){
		boolean bl=true;
		int aMax=2;
		Random r=new Random();
		// nextInt(2) returns 0 or 1, so the ad is shown on about half the calls, and the result
		// tells the caller whether show was called.
		int randomNumber = r.nextInt(aMax);
		if(randomNumber==1){
			iad.show();
		}else{ bl=false;}
		return bl;
	}
	public  static boolean showAdDelay(InterstitialAd iad){
		// The anonymous timer reads the static field, not the parameter. If a later call replaces
		// the field before the ten seconds end, this timer shows the newer ad.
		interstitialAd=iad;
		// The timer runs 10000 ms with 1000 ms ticks that do nothing, so only onFinish matters.
		// The method returns true at once, before the ad is shown.
		new CountDownTimer(10000, 1000) {	         
	         public void onTick(long millisUntilFinished) {}	         
	         public void onFinish() {
	        	 	interstitialAd.show();	         
	                }
	        }.start();
		 return true;
	}
	public  static boolean showAdDelayRnd(InterstitialAd iad){
		boolean bl=true;
		interstitialAd=iad;
		
		int aMax=2;
		Random r=new Random();
		int randomNumber = r.nextInt(aMax);
		// Combines the coin flip with the delay: on 1 the ad is shown ten seconds later, and a
		// true result means only that the timer was started.
		if(randomNumber==1){
			 new CountDownTimer(10000, 1000) {	         
		         public void onTick(long millisUntilFinished) {}
		         public void onFinish() {
		        	 	interstitialAd.show();
		         }
		        }.start();
		}else{bl=false;}
		return bl;
	}
// LifeCycle of AdView. When resume reFresh the Ad.
	@Override
	public void onResume() {
		// adView must already hold a banner, because it starts null and only the banner builders
		// set it.
		super.onResume();
		adView.resume();
	}
	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}
	@Override
	public void onDestroy() {
		adView.destroy();
	    super.onDestroy();
	 }
}
