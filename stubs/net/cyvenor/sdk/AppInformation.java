// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// What the SDK knows of the app that uses it: its id (the package name) and the current
// receiver, user id, scenario and list type.
package net.cyvenor.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;

class AppInformation {
	private final String applicationId;
	private final String applicationKey;
	private Receiver receiver;
	private String endUserId;
	private String scenario;
	private int listType;

	AppInformation(Activity activity) throws PackageManager.NameNotFoundException {
		applicationId = activity.getPackageName();
		applicationKey = activity.getPackageManager().getPackageInfo(applicationId, 0).versionName;
	}

	String getApplicationId() { return applicationId; }
	String getApplicationKey() { return applicationKey; }
	Receiver getReceiver() { return receiver; }
	void setReceiver(Receiver receiver) { this.receiver = receiver; }
	String getEndUserId() { return endUserId; }
	void setEndUserId(String endUserId) { this.endUserId = endUserId; }
	String getScenario() { return scenario; }
	void setScenario(String scenario) { this.scenario = scenario; }
	int getListType() { return listType; }
	void setListType(int listType) { this.listType = listType; }
}
