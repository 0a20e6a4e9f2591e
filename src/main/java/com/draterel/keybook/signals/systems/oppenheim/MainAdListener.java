package com.draterel.keybook.signals.systems.oppenheim;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;

    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * When the interstitial closes, a new interstitial is requested before the exit dialog opens.
     */
    @Override
    public void onAdClosed() {
        mainActivity.loadAd();
        mainActivity.showExitDialog();
    }
}
