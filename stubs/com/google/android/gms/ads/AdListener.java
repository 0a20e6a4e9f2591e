/*
 * Only onAdClosed exists here; the real listener has more callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener. onAdClosed() runs when a shown interstitial closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
