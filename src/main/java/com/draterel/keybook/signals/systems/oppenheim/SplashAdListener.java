/*
 * Ad listener for the splash interstitial: once the user closes the ad, the host MainActivity
 * switches to the chapter menu.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashFragment splashFragment;

    SplashAdListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onAdClosed() {
        ((MainActivity) splashFragment.getActivity()).showMainMenu();
    }
}
