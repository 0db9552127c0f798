package com.beldavan.moerpg;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

//クラス共通フィールド
//The field of common in a class 
public class Analytics {
	//GoogleAnalyticsが発行したアカウントID
	//The account ID which GoogleAnalytics issued 
	public static final String ID = "UA-00000000-0";
	private GoogleAnalyticsTracker tracker;
	
	public Analytics(GoogleAnalyticsTracker tracker, Context context) {
		this.tracker = tracker;
		
		//ID追加とGoogleAnalytics開始
        // ID addition and GoogleAnalytics start
		this.tracker.start(ID, context);
	}
	
	//ページ表示回数を送信
	//Send the number of times of page view
	public void trackPageView(String pageURL) {
		
		//トラックページビュー
		//PageView
		tracker.trackPageView(pageURL);
		
		//送信
		//Dispatch
		tracker.dispatch();
	}
	
	//イベント回数を送信
	//Send the number of events
	public void trackEvent(String category, String action, String label, int value) {
		
		//トラックイベント
		//Event
		tracker.trackEvent(category, action, label, value);
		
		//送信
		//Dispatch
		tracker.dispatch();
	}
}
