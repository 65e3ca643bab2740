package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener (not served). */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
