/*
 * Checks the title screen's banner inside AdWhirlLayout: it opens with MicroAd, and each
 * CustomEvents call replaces it with the banner that call selects.
 */
package com.beldavan.moerpg;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.GameTestCase;
import com.beldavan.title.TitleActivity;

import jp.Adlantis.Android.AdlantisView;
import jp.co.cyberagent.AMoAdView;
import jp.co.microad.smartphone.sdk.MicroAdLayout;
import mediba.ad.sdk.android.openx.MasAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest extends GameTestCase {

	/**
	 * Runs pending work first so that the banner just requested is the first child.
	 */
	static View banner(TitleActivity title) {
		idle();
		AdWhirlLayout layout = (AdWhirlLayout) title.findViewById(R.id.AdWhirlLayout);
		return layout.getChildAt(0);
	}

	@Test
	public void theTitleBannerComesFromMicroAdAndFallsThroughWhenNoAdIsLoaded() throws Exception {
		TitleActivity title = GameTestCase.<TitleActivity>openNext(startProgram().get()).get();
		assertTrue(banner(title) instanceof MicroAdLayout);

		CustomEvents events = new CustomEvents(title);
		// The first MicroAd call keeps the MicroAd banner, while a second falls through to
		// Adlantis.
		events.showMicroAdBanner();
		assertTrue(banner(title) instanceof MicroAdLayout);
		events.showMicroAdBanner();
		assertTrue(banner(title) instanceof AdlantisView);
		events.showIMobileBanner();
		assertTrue(banner(title) instanceof AMoAdView);
		events.showMedibaBanner();
		assertTrue(banner(title) instanceof MasAdView);
	}
}
