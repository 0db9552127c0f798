// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The ad server's addresses, under the game's server setting (system property moerpg.server).
package net.cyvenor.sdk;

import java.util.HashMap;
import java.util.Map;

class Const {
	private static final Map<String, Integer> resources = new HashMap<String, Integer>();

	static String getBaseUrl() {
		return System.getProperty("moerpg.server", "http://127.0.0.1:8080/moerpgweb/") + "cyvenor/";
	}

	static boolean isInTestMode() { return false; }
	static String getWebReportUrl() { return getBaseUrl() + "report"; }
	static String getUrlDetail() { return getBaseUrl() + "detail"; }
	static String getUrlDetailDaily() { return getBaseUrl() + "detail_daily"; }
	static String getUrlTrack() { return getBaseUrl() + "track"; }
	static String getUrlReward() { return getBaseUrl() + "reward"; }

	static void setResouce(String key, int value) {
		resources.put(key, value);
	}

	static void setResouces(Map<String, Integer> resouceMap) {
		resources.putAll(resouceMap);
	}
}
