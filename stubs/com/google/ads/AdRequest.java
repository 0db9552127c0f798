// Stand-in for the legacy AdMob SDK (com.google.ads): an ad request and its error codes.
package com.google.ads;

public class AdRequest {

	/** No ad server stands behind this, so test and live requests are alike. */
	public AdRequest setTesting(boolean testing) {
		return this;
	}

	public enum ErrorCode {
		NO_FILL
	}
}
