// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// The reward settings of the app; the stand-in has none beyond the app it belongs to.
package net.cyvenor.sdk;

class DaoReward {
	private final String applicationId;

	private DaoReward(String applicationId) {
		this.applicationId = applicationId;
	}

	static DaoReward getInstance(AppInformation info) {
		return new DaoReward(info.getApplicationId());
	}
}
