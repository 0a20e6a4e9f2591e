package com.draterel.keybook.signals.systems.oppenheim;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;

    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * When c() runs, a new interstitial is requested before the exit dialog opens.
     */
    @Override
    public void c() {
        mainActivity.loadAd();
        mainActivity.showExitDialog();
    }
}
