// Stand-in for the Google Analytics v1 tracker: only the members the game calls.
// It keeps nothing and sends nothing over the network.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, Context context) {
	}

	public void trackPageView(String pageUrl) {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	public boolean dispatch() {
		return true;
	}
}
