/*
 * Drives MainActivity under Robolectric through its splash, chapter list, page viewer, exit dialog
 * and store links. It checks which fragment sits in R.id.container, the action bar, the requested
 * orientation and the started intents. Every test begins from a freshly built and set-up activity.
 * The helpers perform a click or menu action and then idle the main looper, so fragment
 * transactions have run before the next check. The navigation helpers build on each other:
 * chapterList presses start and lays out the list, tap clicks a row by its zero-based tag, and
 * resume passes through the chapter list.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.draterel.keybook.signals.systems.oppenheim.Adapters.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = "com.draterel.keybook.signals.systems.oppenheim";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible in order, so the splash views
        // exist before any test looks them up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment shown() {
        // Idling the main looper runs posted work, including pending fragment commits, so the
        // lookup sees the fragment that the last action switched to.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shown();
    }

    private void menu(int id) {
        // clickMenuItem hands an item with this id straight to the activity's menu-selection
        // callback; no menu has to be open.
        shadowOf(activity).clickMenuItem(id);
        shown();
    }

    private RecyclerView chapterList() {
        click(R.id.btn_start);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // The RecyclerView only creates and binds rows during layout, so the list is measured 480
        // px wide with unbounded height and then laid out by hand. That binds all eleven rows, so
        // any chapter's tag can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private HackyViewPager openChapter(int chapter) {
        return tap(chapterList(), chapter);
    }

    private HackyViewPager tap(RecyclerView list, int chapter) {
        // The int autoboxes to an Integer that equals the adapter's tag: chapter 3 is found by tag
        // 2.
        list.findViewWithTag(chapter - 1).performClick();
        shown();
        return activity.findViewById(R.id.viewPager);
    }

    private HackyViewPager resume() {
        chapterList();
        menu(R.id.menu_resume);
        return activity.findViewById(R.id.viewPager);
    }

    private boolean resumeVisible() {
        // A fresh RoboMenu is filled by onCreatePanelMenu and then passed through onPreparePanel,
        // so the item's visibility reflects whatever the prepare step sets for the current screen;
        // feature id 0 is the options panel.
        RoboMenu options = new RoboMenu(activity);
        activity.onCreatePanelMenu(0, options);
        activity.onPreparePanel(0, null, options);
        return options.findItem(R.id.menu_resume).isVisible();
    }

    private AlertDialog exitDialog() {
        // Requires the dialog fragment to be present under this tag, then takes the most recently
        // shown dialog, whose buttons the tests click.
        assertTrue(activity.getFragmentManager().findFragmentByTag("") instanceof ExitDialogFragment);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent started() {
        // getNextStartedActivity consumes the intent it returns, so successive calls walk through
        // the starts in order and give null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSplash() {
        assertTrue(shown() instanceof SplashFragment);
        for (int id : new int[] {R.id.btn_start, R.id.btn_share, R.id.btn_rate, R.id.btn_more, R.id.adView3}) {
            assertNotNull(activity.findViewById(id));
        }
        assertFalse(activity.getSupportActionBar().isShowing());
        // DISPLAY_HOME_AS_UP is tested as one bit of the mask, since other display flags may be
        // set alongside it.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void startButtonOpensTheChapterMenu() {
        click(R.id.btn_start);
        assertTrue(shown() instanceof MainMenuFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());
    }

    @Test
    public void chapterMenuListsElevenChaptersAndOpensTheTappedOne() {
        RecyclerView list = chapterList();
        assertEquals(11, list.getAdapter().getItemCount());
        HackyViewPager pager = tap(list, 3);
        assertEquals("Chapter 3", activity.getSupportActionBar().getTitle());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void chapterShowsItsPages() {
        HackyViewPager pager = openChapter(2);
        assertTrue(shown() instanceof PageViewFragment);
        // Page 0 is the first view the pager adds, so child 0 shows it; getCreatedFromResId
        // reports the resource that PageViewAdapter set on it.
        assertEquals(48, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        assertEquals(R.raw.images_2_1, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.findViewById(R.id.adView1));
        // Opening a chapter pushes exactly one back-stack entry on top of the chapter list.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void fullscreenFromTheMenuAndBackByTheToggle() {
        openChapter(1);
        View toggle = activity.findViewById(R.id.toggleButton);
        View decor = activity.getWindow().getDecorView();
        menu(R.id.menu_fullscreen);
        assertFalse(activity.getSupportActionBar().isShowing());
        // The exact comparison means the fullscreen flag must be the only flag set; the toggle
        // then clears the visibility back to 0.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        shown();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(0, decor.getSystemUiVisibility());
        assertEquals(View.INVISIBLE, toggle.getVisibility());
    }

    @Test
    public void resumeWithNothingSavedOpensChapterOne() {
        HackyViewPager pager = resume();
        assertEquals("Chapter 1", activity.getSupportActionBar().getTitle());
        // An empty store gives 0 for every integer, and the test expects that to land on chapter
        // 1, page 0, out of 26 pages.
        assertEquals(26, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void resumeReopensTheChapterAndPageLeft() {
        // The page is set before leaving so that the exit path can save it. Confirming the dialog,
        // tearing the activity down and building a new one checks that chapter 4, page 6 come back
        // from SharedPreferences and not from in-memory state.
        openChapter(4).setCurrentItem(6);
        activity.onBackPressed();
        shown();
        exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown();
        // Teardown runs in lifecycle order, and start() then replaces both the controller and
        // activity fields with a new instance.
        controller.pause().stop().destroy();
        start();
        HackyViewPager pager = resume();
        assertEquals("Chapter 4", activity.getSupportActionBar().getTitle());
        assertEquals(47, pager.getAdapter().getCount());
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void resumeIsHiddenWhileAChapterIsOpen() {
        assertTrue(resumeVisible());
        openChapter(5);
        assertFalse(resumeVisible());
    }

    @Test
    public void backWithAChapterOpenShowsTheExitDialog() {
        openChapter(1);
        activity.onBackPressed();
        shown();
        assertTrue(exitDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upWithAChapterOpenShowsTheExitDialog() {
        openChapter(1);
        menu(android.R.id.home);
        assertTrue(exitDialog().isShowing());
    }

    @Test
    public void backWithNoEntryLeavesAndWithTwoPopsOne() {
        resume();
        // Resume is chosen a second time with a chapter already open, which stacks a second
        // chapter entry; one back press pops it and leaves a PageViewFragment showing.
        menu(R.id.menu_resume);
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        shown();
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        assertTrue(shown() instanceof PageViewFragment);

        // A fresh activity on the chapter list has an empty back stack, so back finishes the
        // activity instead of popping.
        start();
        chapterList();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFromThePageMenuShowsTheExitDialog() {
        openChapter(1);
        menu(R.id.menu_exit);
        assertTrue(exitDialog().isShowing());
    }

    @Test
    public void exitDialogExitFinishesCancelDismissesAndOrientationIsLockedMeanwhile() {
        openChapter(1);
        activity.onBackPressed();
        shown();
        AlertDialog dialog = exitDialog();
        // While the exit dialog is up, the activity requests portrait; cancelling the dialog
        // returns it to user orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The dialog's own view holds a btn_more that starts the same developer-page intent as the
        // splash button.
        dialog.findViewById(R.id.btn_more).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"), started().getData());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shown();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());

        // The first dialog was cancelled, so this back press shows a new one, and exitDialog
        // fetches that latest dialog.
        activity.onBackPressed();
        shown();
        exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheStoreListing() {
        click(R.id.btn_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual share intent as its EXTRA_INTENT parcelable; its text is
        // the share string followed by this package's store URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share) + "https://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketListingOrElseTheWebOne() {
        click(R.id.btn_rate);
        // Robolectric does not check for a handler by default, so the market: intent is recorded
        // as started.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), started().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market: intent now fails, and the activity falls back to
        // the http intent, the only one registered with a handler above.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btn_rate);
        assertEquals(web.getData(), started().getData());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        click(R.id.btn_more);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"), started().getData());
    }
}
