/*
 * Hosts the app in one container and swaps fragments through it: a splash screen first, then the
 * chapter menu, then a page viewer for one chapter. At creation it builds, for each of eleven
 * chapters, a list of raw resource ids for the page images, and those lists reach PageViewFragment
 * inside an argument Bundle. A chapter opens either from a view tagged with its index
 * (positionAction) or by resuming from the values PageViewFragment saved in SessionStore. Back
 * handling depends on the back stack depth, and at one entry it shows an interstitial ad or the
 * exit dialog. It also provides share, rate and developer-page intents that the splash and exit
 * screens call.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.draterel.keybook.signals.systems.oppenheim.Adapters.SessionStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity  {

    /**
     * Page image ids for each chapter, filled in onCreate by loadImageIds; because they are
     * static, they outlive any single activity instance.
     */
    private static ArrayList chapter1Images = new ArrayList();
    private static ArrayList chapter2Images = new ArrayList();
    private static ArrayList chapter3Images = new ArrayList();
    private static ArrayList chapter4Images = new ArrayList();
    private static ArrayList chapter5Images = new ArrayList();
    private static ArrayList chapter6Images = new ArrayList();
    private static ArrayList chapter7Images = new ArrayList();
    private static ArrayList chapter8Images = new ArrayList();
    private static ArrayList chapter9Images = new ArrayList();
    private static ArrayList chapter10Images = new ArrayList();
    private static ArrayList chapter11Images = new ArrayList();

    private MainMenuFragment mainMenuFragment;
    private SplashFragment splashFragment;
    private InterstitialAd interstitialAd;
    /**
     * Arguments of the chapter most recently opened, kept between calls of positionAction and
     * openChapter.
     */
    private Bundle chapterArgs = null;
    /**
     * The framework fragment manager (android.app, not the support one); every transaction in this
     * class goes through it.
     */
    private final FragmentManager fragmentManager = getFragmentManager();
    private FragmentTransaction transaction;

    /**
     * Builds the ordered raw resource ids for one chapter by looking each page up by name; e.g.
     * chapNum 3, pageCount 2 looks up images_3_1, then images_3_2. getIdentifier returns 0 for a
     * missing name, so the list length always equals pageCount, and a pageCount of 0 gives an
     * empty list.
     */
    private ArrayList loadImageIds(int chapNum, int pageCount) {
        ArrayList imageIds = new ArrayList();
        for (int i = 1; i <= pageCount; i++) {
            String lookupID = "images_" + chapNum + "_" + i;
            int drawableID = getResources().getIdentifier(lookupID, "raw", getPackageName());
            imageIds.add(drawableID);
        }
        return imageIds;
    }

    /**
     * Replaces the menu fragment with a new page viewer through an animated switch and records the
     * transaction on the back stack that onBackPressed counts. Null args leave the viewer with its
     * defaults: no name, no images and page 0.
     */
    private void showPageFragment(Bundle chapterArgs) {
        Fragment pageViewFragment = new PageViewFragment();
        if (chapterArgs != null) {
            pageViewFragment.setArguments(chapterArgs);
        }
        transaction = fragmentManager.beginTransaction();
        FragmentTransactionExtended fragmentSwitcher =
                new FragmentTransactionExtended(this, transaction, mainMenuFragment, pageViewFragment, R.id.container);
        fragmentSwitcher.addTransition(7);
        transaction.addToBackStack("");
        fragmentSwitcher.commit();
    }

    /**
     * Opens the saved chapter and page, falling back to the first page of chapter 1 when the
     * stored name is null or empty.
     */
    private void openChapter(String name, int pageNumber, ArrayList pageIds) {
        chapterArgs = new Bundle();
        if (name != null && !name.isEmpty()) {
            chapterArgs.putString("chapName", name);
            chapterArgs.putInt("pageNum", pageNumber);
            chapterArgs.putIntegerArrayList("imagesList", pageIds);
        } else {
            chapterArgs.putString("chapName", "Chapter 1");
            chapterArgs.putIntegerArrayList("imagesList", chapter1Images);
            chapterArgs.putInt("pageNum", 0);
        }
        showPageFragment(chapterArgs);
    }

    /**
     * A plain replace with no back stack entry, so the splash becomes the base of the container.
     */
    private void showSplash() {
        splashFragment = new SplashFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, splashFragment);
        transaction.commit();
    }

    /**
     * Requests the next interstitial so one can be shown again after the previous one closes;
     * MainAdListener calls this.
     */
    final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Reads the chapter name, page number and image id list that PageViewFragment.saveState wrote
     * under the same keys, and reopens that chapter.
     */
    private void resumeChapter() {
        SessionStore sessionStore = new SessionStore(this);
        String cName = sessionStore.getString("chapName");
        Integer num = sessionStore.getInteger("pageNumber");
        ArrayList ids = sessionStore.getIntegerList("images");
        openChapter(cName, num, ids);
    }

    /**
     * Switches from the splash to a new menu fragment without a back stack entry; the
     * splashFragment field must already be set by showSplash.
     */
    public void showMainMenu() {
        mainMenuFragment = new MainMenuFragment();
        transaction = fragmentManager.beginTransaction();
        FragmentTransactionExtended fragmentSwitcher =
                new FragmentTransactionExtended(this, transaction, splashFragment, mainMenuFragment, R.id.container);
        fragmentSwitcher.addTransition(7);
        fragmentSwitcher.commit();
    }

    /**
     * Shares the share string resource followed by the app's store link as plain text, through the
     * system chooser.
     */
    public void shareApp() {
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String body = getResources().getString(R.string.share) + url;
        Intent sendIntent = ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(body).getIntent();
        startActivity(Intent.createChooser(sendIntent, "Share App!"));
    }

    /**
     * Tries the market: scheme first, and if no app handles it, ActivityNotFoundException leads to
     * the web URL for the same package.
     */
    public void rateApp() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    public void openDeveloperPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
            startActivity(intent);
        }
    }

    public void showExitDialog() {
        ExitDialogFragment exitDialog = new ExitDialogFragment();
        exitDialog.show(fragmentManager, "");
    }

    /**
     * Acts on back stack depth: with no entries the default handling finishes the activity; with
     * one entry it shows the loaded interstitial, whose close opens the exit dialog through
     * MainAdListener, or else opens the exit dialog directly; with more entries it pops one.
     */
    @Override
    public void onBackPressed() {
        switch (getFragmentManager().getBackStackEntryCount()) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    showExitDialog();
                }
                break;
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle prevInstState) {
        super.onCreate(prevInstState);
        setContentView(R.layout.main_menu);

        // The theme must supply an action bar, because the next line calls it directly.
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading starts at once so an ad may be ready by the first back press, and MainAdListener
        // reloads it each time it is closed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new MainAdListener(this));

        // Both branches show a new splash, so even a recreated activity starts at the splash
        // screen; onSaveInstanceState stores nothing to restore.
        if (prevInstState == null) {
            showSplash();
        } else {
            showSplash();
        }

        // The second argument is the chapter's page count; e.g. (1, 26) yields 26 ids, for
        // images_1_1 through images_1_26.
        chapter1Images = loadImageIds(1, 26);
        chapter2Images = loadImageIds(2, 48);
        chapter3Images = loadImageIds(3, 45);
        chapter4Images = loadImageIds(4, 47);
        chapter5Images = loadImageIds(5, 39);
        chapter6Images = loadImageIds(6, 44);
        chapter7Images = loadImageIds(7, 30);
        chapter8Images = loadImageIds(8, 30);
        chapter9Images = loadImageIds(9, 53);
        chapter10Images = loadImageIds(10, 46);
        chapter11Images = loadImageIds(11, 50);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // PageViewFragment hides this menu's resume item while a chapter is open.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_resume:
                resumeChapter();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Does not call super, so no fragment state is saved.
    }

    /**
     * Expects a view whose integer tag is the zero-based chapter index: tag 0 opens Chapter 1 and
     * tag 10 opens Chapter 11. No page number is put in the Bundle, so getInt gives 0 and the
     * chapter opens at its first page.
     */
    public void positionAction(View view) {
        int tag = (int) view.getTag();
        switch(tag) {
            case 0:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 1");
                chapterArgs.putIntegerArrayList("imagesList", chapter1Images);
                break;
            case 1:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 2");
                chapterArgs.putIntegerArrayList("imagesList", chapter2Images);
                break;
            case 2:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 3");
                chapterArgs.putIntegerArrayList("imagesList", chapter3Images);
                break;
            case 3:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 4");
                chapterArgs.putIntegerArrayList("imagesList", chapter4Images);
                break;
            case 4:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 5");
                chapterArgs.putIntegerArrayList("imagesList", chapter5Images);
                break;
            case 5:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 6");
                chapterArgs.putIntegerArrayList("imagesList", chapter6Images);
                break;
            case 6:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 7");
                chapterArgs.putIntegerArrayList("imagesList", chapter7Images);
                break;
            case 7:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 8");
                chapterArgs.putIntegerArrayList("imagesList", chapter8Images);
                break;
            case 8:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 9");
                chapterArgs.putIntegerArrayList("imagesList", chapter9Images);
                break;
            case 9:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 10");
                chapterArgs.putIntegerArrayList("imagesList", chapter10Images);
                break;
            case 10:
                chapterArgs = new Bundle();
                chapterArgs.putString("chapName", "Chapter 11");
                chapterArgs.putIntegerArrayList("imagesList", chapter11Images);
                break;
            // Any other tag leaves chapterArgs unchanged, so the previously opened chapter's
            // Bundle is passed on, or null if no chapter has been opened yet.
            default:
                break;
        }
        showPageFragment(chapterArgs);
    }
}
