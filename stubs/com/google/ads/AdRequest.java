// Stand-in for the legacy AdMob SDK (com.google.ads): an ad request and its error codes.
package com.google.ads;

public class AdRequest {

	boolean testing;

	public AdRequest setTesting(boolean testing) {
		this.testing = testing;
		return this;
	}

	public enum ErrorCode {
		NO_FILL
	}
}
