package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener. c() runs when a shown interstitial closes.
 */
public abstract class AdListener {

    public void c() {
    }
}
