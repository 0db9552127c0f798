// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// One tracking hit (install 41, session 51, close 91, view 1, tap 2) sent to the ad server.
package net.cyvenor.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TrackingInfo implements Runnable {
	private final AppInformation info;
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	TrackingInfo(AppInformation info) {
		this.info = info;
	}

	void setType(int type) {
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
	}

	void addParam(String key, String value) {
		params.add(new BasicNameValuePair(key, value));
	}

	public void run() {
		try {
			new AppRequest(info).get(Const.getUrlTrack(), params);
		} catch (Exception e) {
			Log.d("CyvenorSDK", "tracking failed: " + e);
		}
	}
}
