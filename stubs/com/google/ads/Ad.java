// Stand-in for the legacy AdMob SDK (com.google.ads): the ad type its listener receives.
package com.google.ads;

public interface Ad {
}
