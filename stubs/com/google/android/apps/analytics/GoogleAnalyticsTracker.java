// Stand-in for the Google Analytics v1 tracker: only the members the game calls.
// It records each hit in memory and sends nothing over the network.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> pending = new ArrayList<String>();
	private final List<String> dispatched = new ArrayList<String>();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackPageView(String pageUrl) {
		pending.add(accountId + " page " + pageUrl);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		pending.add(accountId + " event " + category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized boolean dispatch() {
		dispatched.addAll(pending);
		pending.clear();
		return true;
	}

	public synchronized List<String> getDispatchedHits() {
		return new ArrayList<String>(dispatched);
	}
}
