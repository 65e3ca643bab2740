package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdSize (not served). */
public enum AdSize {
    BANNER
}
