// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// Fetches the rewards the ad server holds for the user and hands each to the receiver once.
package net.cyvenor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TapHistoryNotifier {

	//受け取り待ちの報酬を一度だけ別スレッドで確認し、UIスレッドでレシーバに渡す
	//Checks once, on its own thread, for pending rewards and hands them to the receiver on the UI thread
	static void start(Activity activity, final AppInformation info, long sleepMiliSec) throws JSONException {
		new Thread(new Runnable() {
			public void run() {
				try {
					final JSONArray rewards = fetch(info);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							deliver(info, rewards);
						}
					});
				} catch (Exception e) {
					android.util.Log.d("CyvenorSDK", "reward check failed: " + e);
				}
			}
		}).start();
	}

	static int confirmOfferResultAll(Activity activity, AppInformation info, long sleepTermMiliSec) throws Exception {
		return deliver(info, fetch(info));
	}

	static void start(Activity activity, AppInformation info, String appId, String scenario, String packageName) throws JSONException {
		TrackingInfo tap = new TrackingInfo(info);
		tap.setType(2);
		tap.addParam("aid", appId);
		tap.addParam("scenario", scenario);
		tap.addParam("package_name", packageName);
		new Thread(tap).start();
	}

	static void start(Activity activity, AppInformation info, DaoApp daoApp, String scenario, long sleepMiliSec) throws JSONException {
		start(activity, info, daoApp.getAppId(), scenario, daoApp.getPackageName());
	}

	private static JSONArray fetch(AppInformation info) throws Exception {
		return new JSONArray(new AppRequest(info).get(Const.getUrlReward(), new ArrayList<NameValuePair>()));
	}

	private static int deliver(AppInformation info, JSONArray rewards) {
		int count = 0;
		for (int i = 0; i < rewards.length(); i++) {
			JSONObject reward = rewards.optJSONObject(i);
			TapHistory tap = new TapHistory(reward.optString("app_id"), reward.optString("app_name"),
					reward.optString("package_name"), info.getScenario(), 0);
			Receiver receiver = info.getReceiver();
			if (receiver != null && receiver.retrieve(reward.optInt("point"), tap)) {
				count++;
			} else if (receiver != null) {
				receiver.finalizeOnError(tap);
			}
		}
		return count;
	}
}
