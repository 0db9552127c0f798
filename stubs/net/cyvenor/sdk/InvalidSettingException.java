// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
package net.cyvenor.sdk;

public class InvalidSettingException extends Exception {
	public InvalidSettingException(String message) {
		super(message);
	}
}
