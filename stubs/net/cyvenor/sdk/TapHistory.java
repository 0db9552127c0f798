// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
package net.cyvenor.sdk;

public class TapHistory {
	private final String appId;
	private final String appName;
	private final String packageName;
	private final String scenario;
	private final int errorCode;

	TapHistory(String appId, String appName, String packageName, String scenario, int errorCode) {
		this.appId = appId;
		this.appName = appName;
		this.packageName = packageName;
		this.scenario = scenario;
		this.errorCode = errorCode;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getScenario() {
		return scenario;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
