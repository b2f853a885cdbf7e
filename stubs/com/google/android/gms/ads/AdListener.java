/*
 * Stand-in for the ad service's listener, which Maven Central does not serve: both callbacks do
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
