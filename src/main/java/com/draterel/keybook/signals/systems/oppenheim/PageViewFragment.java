/*
 * Shows one chapter's page images in a swipeable ViewPager, taking the chapter name, image id list
 * and start page from its arguments. A fullscreen mode hides the status bar and, from Jelly Bean
 * on, the action bar. The options menu enters this mode, and a floating toggle button leaves it.
 * When its view is destroyed, the fragment writes the current chapter and page to SessionStore so
 * MainActivity can resume there. A banner ad loads with the view, and the fragment's own
 * interstitial is shown, if loaded, when the fragment stops or the exit menu item is picked.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.draterel.keybook.signals.systems.oppenheim.Adapters.PageViewAdapter;
import com.draterel.keybook.signals.systems.oppenheim.Adapters.SessionStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class PageViewFragment extends Fragment {

    /**
     * These defaults apply when no arguments are given and are replaced in onCreate.
     */
    private String chapterName = "";
    private ArrayList images = new ArrayList();
    private int pageNum = 0;
    private ViewPager viewPager;
    // When true, the next toggle enters fullscreen.
    private boolean fullscreen;
    /**
     * Package-visible so FullscreenToggleListener can hide it; the fullscreen menu item makes it
     * visible.
     */
    ImageButton fullscreenToggle;
    private InterstitialAd interstitialAd;

    /**
     * Each helper sets the flag to the opposite mode, so repeated calls alternate between
     * fullscreen and normal display.
     */
    final void toggleFullscreen() {
        if (fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    private void enterFullscreen() {
        // Before Jelly Bean the window fullscreen flag is used and the action bar stays visible;
        // from Jelly Bean on, a system UI flag hides the status bar and the action bar is hidden
        // as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
            assert supportActionBar != null;
            supportActionBar.hide();
        }
        fullscreen = false;
    }

    private void exitFullscreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
            assert supportActionBar != null;
            supportActionBar.show();
        }
        fullscreen = true;
    }

    /**
     * These keys must match the ones MainActivity.resumeChapter reads: pageNumber, chapName and
     * images.
     */
    private void saveState() {
        SessionStore sessionStore = new SessionStore(getActivity());
        sessionStore.putInt("pageNumber", viewPager.getCurrentItem());
        sessionStore.putString("chapName", chapterName);
        sessionStore.putIntegerList("images", images);
    }

    private void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the field defaults remain, which gives an empty pager at page 0.
        if (getArguments() != null) {
            images = getArguments().getIntegerArrayList("imagesList");
            chapterName = getArguments().getString("chapName");
            pageNum = getArguments().getInt("pageNum");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_view_pager, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every new view starts in normal display, so the first toggle enters fullscreen.
        fullscreen = true;

        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);

        AdView adView = view.findViewById(R.id.adView1);
        AdRequest pageAd = new AdRequest.Builder().build();
        adView.loadAd(pageAd);

        // This interstitial is separate from MainActivity's and is requested once for each created
        // view.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        fullscreenToggle = view.findViewById(R.id.toggleButton);
        fullscreenToggle.setOnClickListener(new FullscreenToggleListener(this));

        PageViewAdapter pageViewAdapter = new PageViewAdapter(
                getActivity(), R.layout.fragment_image_view, images);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(pageViewAdapter);
        // Jumps to the start page with a smooth scroll; ViewPager clamps an index past the last
        // page.
        viewPager.setCurrentItem(pageNum, true);
        return view;
    }

    /**
     * Restores the app title, leaves fullscreen and saves the position whenever the pager view
     * goes away, such as when the fragment is replaced or popped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        exitFullscreen();
        saveState();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_fullscreen:
                // The toggle button is shown first so the user has a way back out of fullscreen.
                fullscreenToggle.setVisibility(View.VISIBLE);
                enterFullscreen();
                break;
            case R.id.menu_exit:
                // If an interstitial is ready it is shown, and the exit dialog opens right after
                // in the same call.
                showAdIfLoaded();
                ((MainActivity)getActivity()).showExitDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides MainActivity's resume item while a chapter is already open.
        menu.findItem(R.id.menu_resume).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(chapterName);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The interstitial, if loaded, is shown each time the fragment stops.
        showAdIfLoaded();
    }
}
