/*
 * First screen: shows a banner ad and share, rate, more and start buttons, all routed through one
 * click handler that calls into MainActivity. While the splash is up, the action bar is hidden and
 * the orientation no longer follows the device sensor. Start leads to the chapter menu, either
 * directly or after a preloaded interstitial has been closed.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashFragment extends Fragment implements View.OnClickListener {

    /**
     * Created and loaded in onCreateView, before any of the buttons that use it can be clicked.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onClick(View view) {
        // One handler serves all four buttons and chooses by view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_share:
                ((MainActivity) getActivity()).shareApp();
                break;
            case R.id.btn_rate:
                ((MainActivity) getActivity()).rateApp();
                break;
            case R.id.btn_more:
                ((MainActivity) getActivity()).openDeveloperPage();
                break;
            case R.id.btn_start:
                // When the ad is ready, the menu opens only after SplashAdListener's onAdClosed()
                // runs. Otherwise it opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    ((MainActivity) getActivity()).showMainMenu();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity, and the theme must provide a support
        // action bar.
        ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.hide();
        // NOSENSOR stops the screen from rotating with the device while the splash shows;
        // MainMenuFragment later restores the user setting.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View splashView = inflater.inflate(R.layout.splash, container, false);

        AdView adView = splashView.findViewById(R.id.adView3);
        AdRequest splashAd = new AdRequest.Builder().build();
        adView.loadAd(splashAd);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Setting this listener is what lets closing the ad advance to the menu.
        interstitialAd.setAdListener(new SplashAdListener(this));

        Button rateButton = splashView.findViewById(R.id.btn_rate);
        Button shareButton = splashView.findViewById(R.id.btn_share);
        Button moreButton = splashView.findViewById(R.id.btn_more);
        // The splash layout must define all four button ids, because each result is used without a
        // null check.
        Button startButton = splashView.findViewById(R.id.btn_start);

        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        return splashView;
    }

    @Override
    public void onResume() {
        // The action bar is hidden again on every resume as well as in onCreate, so it stays
        // hidden whenever the splash comes back to the front.
        ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.hide();
        super.onResume();
    }
}
