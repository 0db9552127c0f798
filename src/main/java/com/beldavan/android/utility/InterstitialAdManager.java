/*
 * Creates one interstitial ad for the given activity and shows it as soon as an ad arrives. The
 * constructor stores the activity and calls init, which builds the ad and attaches a listener.
 * load then sends a request, and the listener's receive callback calls show. The other callbacks
 * are empty, so a failed, left or dismissed ad has no effect here.
 */
package com.beldavan.android.utility;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class InterstitialAdManager
{

	private InterstitialAd interstitial;
	private Activity activity;
	public static final String ADMOB_INTERSTITIAL_PREFERENCE = "admob_interstitial_pref";
	public static final String KEY_LAST_AD_SHOW = "key_last_ad_show";

	public InterstitialAdManager(Activity activity)
	{
		this.activity = activity;
		init();
	}

	public void init()
	{
		this.interstitial = new InterstitialAd(activity, "YOUR_AD_UNIT_ID");

		interstitial.setAdListener(new AdListener()
		{

			@Override
			public void onReceiveAd(Ad ad)
			{
				// 受信した広告をすぐに表示する
				if (ad == interstitial)
				{
					interstitial.show();
				}
			}

			@Override
			public void onPresentScreen(Ad ad)
			{
			}

			@Override
			public void onLeaveApplication(Ad ad)
			{
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
			{
			}

			@Override
			public void onDismissScreen(Ad ad)
			{
			}
		});
	}

	public void load(boolean test)
	{
		AdRequest adReq = new AdRequest();
		// When test is true, the request is marked as a test request.
		adReq.setTesting(test);
		interstitial.loadAd(adReq);
	}
}
