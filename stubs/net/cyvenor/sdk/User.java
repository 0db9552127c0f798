// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The SDK's own user: a receiver that adds each delivered reward to its points.
package net.cyvenor.sdk;

public class User implements Receiver {
	public static final String PREF_NAME_USER_POINTS = "CYVENOR_USER_POINTS";

	private static final User INSTANCE = new User();
	private int points;

	public static User getInstance() {
		return INSTANCE;
	}

	public synchronized int getPoints() {
		return points;
	}

	public synchronized boolean retrieve(int point, TapHistory tap) {
		points += point;
		return true;
	}

	public boolean finalizeOnError(TapHistory tap) {
		return true;
	}
}
