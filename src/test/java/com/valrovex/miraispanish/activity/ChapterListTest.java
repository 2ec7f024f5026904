/*
 * Drives a newly signed-up user's chapter list through its row states, the sale banner and pop-up,
 * the newsletter row and the download of chapter 2. Each test builds the activity with open(),
 * which waits until row 0 has become the subscribe banner, the sign that the sale check has
 * answered. row() then scrolls a position into view and returns its laid-out item. Position 0 is
 * the banner, 1 the section header, 2 to 4 chapters 1 to 3, and 5 the newsletter. Download tests
 * start from saved progress so that chapter 2 is open, and holdTheUnzip() keeps the unzip queued
 * so the finished download can be seen before import.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.navigation.NavigationView;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.BackendRest;
import com.valrovex.miraispanish.testing.SavedProgress;
import com.valrovex.miraispanish.testing.Snackbars;
import com.valrovex.miraispanish.testing.Wait;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ChapterListActivity> controller;
    private ChapterListActivity activity;
    private RecyclerView list;

    /** A new user starts the app and lands on the chapter list; the sale check has answered. */
    private void openChapterList() throws Exception {
        open(launchAsNewUser());
    }

    private Intent launchAsNewUser() throws Exception {
        return launchAsNewUser(false);
    }

    /**
     * A new user starts the app; with progress, the user's progress saved from another device
     * (chapter 1's super quiz scored 12) is first loaded into the local datastore.
     */
    private Intent launchAsNewUser(boolean withProgress) throws Exception {
        ParseUser user = Accounts.signUpNewUser();
        if (withProgress) {
            // Saving the progress on the backend before launch lets start-up load it, and the
            // launch then waits for it to reach the local datastore.
            SavedProgress.saveOnBackend(user);
        }
        Intent intent = AppStart.launch();
        if (withProgress) {
            // Waiting until the progress is pinned keeps the chapter list from being built before
            // chapter 1's score is local.
            Wait.until(() -> SavedProgress.pinned(user));
        }
        // A signed-in user is expected to be routed straight to the chapter list.
        assertEquals(ChapterListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(ChapterListActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.chapter_recycler_view);
        // Polls until row 0's view type is the banner; a test that read rows earlier would see the
        // list without it and every position shifted by one.
        Wait.until(() -> list.getAdapter().getItemViewType(0) == ChapterListActivity.ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE);
    }

    @After
    public void closeChapterList() {
        // controller stays null when a test fails before open(), and then destroy is skipped.
        if (controller != null) {
            controller.destroy();
        }
        // Logging out leaves no current user behind for the next test's sign-up.
        ParseUser.logOut();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the row is scrolled to and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String state(int position) {
        return text(row(position), R.id.holder_chapter_lock_state);
    }

    private static String countdown(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with single spaces and none before the first, so six views give for
            // example "23 hours 59 minutes 58 seconds".
            texts.append(texts.length() == 0 ? "" : " ").append(text(parent, id));
        }
        return texts.toString();
    }

    private static String bannerCountdown(View banner) {
        return countdown(banner, R.id.subscribe_countdown_hour, R.id.subscribe_countdown_hour_plural,
                R.id.subscribe_countdown_minute, R.id.subscribe_countdown_minute_plural,
                R.id.subscribe_countdown_second, R.id.subscribe_countdown_second_plural);
    }

    /**
     * Another background task holds the device's AsyncTask queue, so the unzip waits and the
     * finished download can be seen, until the returned latch is counted down.
     */
    private static CountDownLatch holdTheUnzip() {
        CountDownLatch unzipMayRun = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs one task at a time in the order they were submitted, so
        // this blocking task keeps every later serial task waiting; an interrupted wait fails the
        // test.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                unzipMayRun.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return unzipMayRun;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsFollowProgressAndSubscription() throws Exception {
        openChapterList();
        assertEquals("Beginner Level", text(row(1), R.id.holder_chapter_section_header_text));
        assertEquals("UNLOCKED", state(2));
        // Chapter 2 stays LOCKED until chapter 1's super quiz scores 10 or more, and chapter 3
        // needs a subscription.
        assertEquals("LOCKED", state(3));
        assertEquals("SUBSCRIBE TO UNLOCK", state(4));

        row(3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To unlock this chapter, please complete the previous chapter\u2019s Super Quiz with a score of 10/20 or better.",
                shadowOf(dialog).getMessage().toString());
        int ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor();
        // calculateContrast gives a ratio from 1 to 21; above 3, the OK button's text can be read
        // on the white dialog.
        assertTrue("OK unreadable on white", ColorUtils.calculateContrast(ok, Color.WHITE) > 3);
        dialog.dismiss();

        row(4).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(2).performClick();
        Intent lessons = nextStarted();
        assertEquals(LessonListActivity.class.getName(), lessons.getComponent().getClassName());
        // The extra is 1 for the first chapter row; the default of 0 would show that it was
        // missing.
        assertEquals(1L, lessons.getLongExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 0));

        // The super quiz of chapter 1 scores 12 and saves it as QuizDetailActivity does; the lesson
        // list then returns RESULT_OK.
        MySuperScore score = new MySuperScore();
        score.setUser(ParseUser.getCurrentUser());
        score.setChapterId(1);
        score.setSuperScore(12);
        // The score is both saved and pinned, so the local datastore that the list reads holds it
        // at once.
        score.save();
        score.pin();
        // Delivering RESULT_OK for the lesson-list intent is what makes the list reload its
        // states.
        shadowOf(activity).receiveResult(lessons, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ChapterListActivity.ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE, list.getAdapter().getItemViewType(0));
        assertEquals("COMPLETED", state(2));
        // With chapter 1 COMPLETED, chapter 2 becomes downloadable and shows its size.
        assertEquals("DOWNLOAD (11 KB)", state(3));
        assertEquals("SUBSCRIBE TO UNLOCK", state(4));
    }

    @Test
    public void saleBannerCountsDownAndOpensItsPopUp() throws Exception {
        openChapterList();
        View banner = row(0);
        assertEquals("50% off all plans ends in", text(banner, R.id.subscribe_countdown_title));
        // First sight of this sale on this device: the pop-up opens by itself.
        View popUp = activity.findViewById(R.id.pop_up_layout);
        assertEquals(View.VISIBLE, popUp.getVisibility());
        assertEquals("Local test sale", text(popUp, R.id.launch_sale_pop_up_sale_name));
        assertEquals("50% off all plans.", text(popUp, R.id.launch_sale_pop_up_amount_discount));

        // The sale ends 24 hours after it was first seen here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String left = bannerCountdown(row(0));
        assertTrue(left, left.matches("23 hours 59 minutes 5[0-8] seconds"));
        assertEquals(left, countdown(popUp, R.id.pop_up_sale_countdown_hour,
                R.id.pop_up_sale_countdown_hour_plural, R.id.pop_up_sale_countdown_minute,
                R.id.pop_up_sale_countdown_minute_plural, R.id.pop_up_sale_countdown_second,
                R.id.pop_up_sale_countdown_second_plural));

        // Every figure has its text's width, and the close button shows on the pop-up.
        for (int id : new int[] {R.id.pop_up_sale_countdown_hour, R.id.pop_up_sale_countdown_minute,
                R.id.pop_up_sale_countdown_second, R.id.pop_up_sale_countdown_second_plural}) {
            TextView figure = popUp.findViewById(id);
            // A figure narrower than its measured text would be clipped, for example the two
            // digits of "59".
            assertTrue(figure.getWidth() >= figure.getPaint().measureText(figure.getText().toString()));
        }
        Button close = popUp.findViewById(R.id.pop_up_sale_close_button);
        // A close button whose text colour matches the pop-up background would not be visible.
        assertNotEquals(((ColorDrawable) popUp.getBackground()).getColor(), close.getCurrentTextColor());

        close.performClick();
        assertEquals(View.GONE, popUp.getVisibility());
        row(0).findViewById(R.id.holder_subscribe_button).performClick();
        assertEquals(View.VISIBLE, popUp.getVisibility());
        // Back closes the pop-up instead of finishing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, popUp.getVisibility());
        assertFalse(activity.isFinishing());
        row(0).findViewById(R.id.holder_subscribe_button).performClick();
        popUp.findViewById(R.id.pop_up_sale_subscribe_button).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void saleBannerLeavesWhenItsCountdownEnds() throws Exception {
        Intent intent = launchAsNewUser();
        // This device first saw the sale almost a day ago: 65 seconds of it are left.
        app.getSharedPreferences("activity.ChapterListActivity", Context.MODE_PRIVATE).edit()
                .putLong("Local test sale", System.currentTimeMillis() + 65000).commit();
        open(intent);
        // The stored key marks the sale as already seen, so the pop-up does not open by itself.
        assertEquals(View.GONE, activity.findViewById(R.id.pop_up_layout).getVisibility());
        View banner = row(0);
        assertEquals("0 hours 1 minute", countdown(banner, R.id.subscribe_countdown_hour,
                R.id.subscribe_countdown_hour_plural, R.id.subscribe_countdown_minute,
                R.id.subscribe_countdown_minute_plural));
        // The 5 remaining seconds still take the plural "seconds".
        assertEquals("seconds", text(banner, R.id.subscribe_countdown_second_plural));

        // 66 seconds of device time run past the end, so the banner leaves and row 0 becomes the
        // section header.
        ShadowLooper.idleMainLooper(66, TimeUnit.SECONDS);
        assertEquals("Beginner Level", text(row(0), R.id.holder_chapter_section_header_text));
    }

    @Test
    public void listEndsWithTheNewsletterRow() throws Exception {
        openChapterList();
        int last = list.getAdapter().getItemCount() - 1;
        // Positions 0 to 5: banner, header, three chapters and the newsletter row.
        assertEquals(5, last);
        row(last).findViewById(R.id.holder_subscribe_newsletter_subscribe_button).performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://newsletter.example/subscribe", page.getDataString());
    }

    @Test
    public void downloadRowFetchesUnzipsAndImportsChapterTwo() throws Exception {
        open(launchAsNewUser(true));
        assertEquals("DOWNLOAD (11 KB)", state(3));
        // The hold must be queued before the click, so that it sits ahead of the unzip.
        CountDownLatch unzipMayRun = holdTheUnzip();
        row(3).performClick();
        // The drawer refuses while the download runs.
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Choosing My Vocab during the download must show a toast and start nothing.
        drawer.getMenu().performIdentifierAction(R.id.nav_vocab, 0);
        assertEquals("Please wait for your download to finish.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The download itself is expected to finish while the unzip is held, so its progress can
        // reach 100.
        Wait.until(() -> {
            DonutProgress donut = row(3).findViewById(R.id.holder_chapter_download_progress_bar);
            return donut != null && donut.getProgress() == 100;
        });
        // The label stays DOWNLOADING until the unzip and import are done.
        assertEquals("DOWNLOADING (11 KB)", state(3));
        unzipMayRun.countDown();

        Wait.until(() -> "UNLOCKED".equals(state(3)));
        File files = app.getExternalFilesDir(null);
        assertTrue(new File(files, "iss-chapter002/image/chapter002.png").isFile());
        // The zip is gone once its content has been imported.
        assertFalse(new File(files, "iss-chapter002_1.zip").exists());
        row(3).performClick();
        Intent lessons = nextStarted();
        assertEquals(2L, lessons.getLongExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 0));
        LessonListActivity lessonList = Robolectric.buildActivity(LessonListActivity.class, lessons).setup().get();
        // The lesson list opened for chapter 2 shows a title from the newly imported content.
        assertEquals("Everyday Words", text(lessonList.getWindow().getDecorView(), R.id.lesson_list_title));
    }

    @Test
    public void failedDownloadsOfferARetry() throws Exception {
        open(launchAsNewUser(true));
        ParseUser user = ParseUser.getCurrentUser();
        // The user logged out on another device: the backend refuses the download link.
        BackendRest.revokeSession(user.getSessionToken());
        row(3).performClick();
        Wait.until(() -> Snackbars.shown(activity, "Fail to get download link"));
        // The row goes back to its DOWNLOAD state, so it can be tried again.
        assertEquals("DOWNLOAD (11 KB)", state(3));

        // Logged in again, but a folder takes the download's place on the device.
        ParseUser.logIn(user.getUsername(), Accounts.PASSWORD);
        // A folder at the zip's path keeps the download from writing its file there.
        assertTrue(new File(app.getExternalFilesDir(null), "iss-chapter002_1.zip").mkdirs());
        row(3).performClick();
        Wait.until(() -> Snackbars.shown(activity, "Download Failed"));
        assertEquals("DOWNLOAD (11 KB)", state(3));

        // This third attempt is expected to reach UNLOCKED, so neither failure may leave the row
        // stuck.
        row(3).performClick();
        Wait.until(() -> "UNLOCKED".equals(state(3)));
    }

    @Test
    public void aDamagedDownloadIsNotImported() throws Exception {
        open(launchAsNewUser(true));
        CountDownLatch unzipMayRun = holdTheUnzip();
        row(3).performClick();
        File zip = new File(app.getExternalFilesDir(null), "iss-chapter002_1.zip");
        Wait.until(() -> "DOWNLOADING (11 KB)".equals(state(3)) && ((DonutProgress) row(3)
                .findViewById(R.id.holder_chapter_download_progress_bar)).getProgress() == 100);
        // The file is overwritten after the download reached 100 and before the unzip may run, so
        // the unzip meets bytes that are not a zip.
        java.nio.file.Files.write(zip.toPath(), "not a zip".getBytes());
        unzipMayRun.countDown();

        Wait.until(() -> Snackbars.shown(activity, "Download Failed"));
        assertEquals("DOWNLOAD (11 KB)", state(3));
        row(3).performClick();
        Wait.until(() -> "UNLOCKED".equals(state(3)));
    }
}
