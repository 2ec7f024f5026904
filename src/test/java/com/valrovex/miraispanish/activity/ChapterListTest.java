package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppLaunch;
import com.valrovex.miraispanish.testing.Wait;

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
        Accounts.signUpNewUser();
        Intent intent = AppLaunch.nextScreen();
        assertEquals(ChapterListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(ChapterListActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.chapter_recycler_view);
        Wait.until(() -> list.getAdapter().getItemViewType(0) == ChapterListActivity.ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE);
    }

    @After
    public void closeChapterList() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private View row(int position) {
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
            texts.append(texts.length() == 0 ? "" : " ").append(text(parent, id));
        }
        return texts.toString();
    }

    private static String bannerCountdown(View banner) {
        return countdown(banner, R.id.subscribe_countdown_hour, R.id.subscribe_countdown_hour_plural,
                R.id.subscribe_countdown_minute, R.id.subscribe_countdown_minute_plural,
                R.id.subscribe_countdown_second, R.id.subscribe_countdown_second_plural);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsFollowProgressAndSubscription() throws Exception {
        openChapterList();
        assertEquals("Beginner Level", text(row(1), R.id.holder_chapter_section_header_text));
        assertEquals("UNLOCKED", state(2));
        assertEquals("LOCKED", state(3));
        assertEquals("SUBSCRIBE TO UNLOCK", state(4));

        row(3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To unlock this chapter, please complete the previous chapter\u2019s Super Quiz with a score of 10/20 or better.",
                shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        row(4).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(2).performClick();
        Intent lessons = nextStarted();
        assertEquals(LessonListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(1L, lessons.getLongExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 0));

        // The super quiz of chapter 1 scores 12 and saves it as QuizDetailActivity does; the lesson
        // list then returns RESULT_OK.
        MySuperScore score = new MySuperScore();
        score.setUser(ParseUser.getCurrentUser());
        score.setChapterId(1);
        score.setSuperScore(12);
        score.save();
        score.pin();
        shadowOf(activity).receiveResult(lessons, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ChapterListActivity.ChapterViewHolder.SUBSCRIBE_NOW_BANNER_STATE, list.getAdapter().getItemViewType(0));
        assertEquals("COMPLETED", state(2));
        assertEquals("DOWNLOAD (11 KB)", state(3));
        assertEquals("SUBSCRIBE TO UNLOCK", state(4));
    }

    @Test
    public void saleBannerCountsDownAndOpensItsPopUp() throws Exception {
        openChapterList();
        View banner = row(0);
        assertEquals("50% off all plans ends in", text(banner, R.id.subscribe_countdown_title));
        assertEquals("24 hours 0 minutes 0 seconds", bannerCountdown(banner));
        // First sight of this sale on this device: the pop-up opens by itself.
        View popUp = activity.findViewById(R.id.pop_up_layout);
        assertEquals(View.VISIBLE, popUp.getVisibility());
        assertEquals("Local test sale", text(popUp, R.id.launch_sale_pop_up_sale_name));
        assertEquals("50% off all plans.", text(popUp, R.id.launch_sale_pop_up_amount_discount));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("23 hours 59 minutes 58 seconds", bannerCountdown(row(0)));
        assertEquals("23 hours 59 minutes 58 seconds", countdown(popUp, R.id.pop_up_sale_countdown_hour,
                R.id.pop_up_sale_countdown_hour_plural, R.id.pop_up_sale_countdown_minute,
                R.id.pop_up_sale_countdown_minute_plural, R.id.pop_up_sale_countdown_second,
                R.id.pop_up_sale_countdown_second_plural));

        popUp.findViewById(R.id.pop_up_sale_close_button).performClick();
        assertEquals(View.GONE, popUp.getVisibility());
        row(0).findViewById(R.id.holder_subscribe_button).performClick();
        assertEquals(View.VISIBLE, popUp.getVisibility());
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
        assertEquals(View.GONE, activity.findViewById(R.id.pop_up_layout).getVisibility());
        View banner = row(0);
        assertEquals("0 hours 1 minute", countdown(banner, R.id.subscribe_countdown_hour,
                R.id.subscribe_countdown_hour_plural, R.id.subscribe_countdown_minute,
                R.id.subscribe_countdown_minute_plural));
        assertEquals("seconds", text(banner, R.id.subscribe_countdown_second_plural));

        ShadowLooper.idleMainLooper(66, TimeUnit.SECONDS);
        assertEquals("Beginner Level", text(row(0), R.id.holder_chapter_section_header_text));
    }
}
