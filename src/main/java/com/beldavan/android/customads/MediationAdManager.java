package com.beldavan.android.customads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.moerpg.CustomEvents;

//広告メディエーション：バナー枠に画面用のカスタムイベントをつなぎ、最初のバナーを出す
//Ad mediation: joins the screen's custom events to the banner container and shows the first banner
public class MediationAdManager {

	public static void createAd(Activity activity, LinearLayout layout, String mediationId) {
		AdWhirlLayout adWhirlLayout = (AdWhirlLayout) layout;
		CustomEvents customEvents = new CustomEvents(activity);
		adWhirlLayout.setAdWhirlInterface(customEvents);
		customEvents.showMicroAdBanner();
	}
}
