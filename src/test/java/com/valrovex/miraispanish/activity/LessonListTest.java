/*
 * Drives the chapter 1 lesson list screen under Robolectric and checks what it shows and does,
 * both with no stored scores and with some. Each test starts from a new signed-in user, may store
 * lesson or Super Quiz scores, then builds the screen through open(). Rows are read by child
 * index: child 0 is the list header, children 1 to 5 are lessons 1 to 5, and child 6 is the Super
 * Quiz footer. Those indices hold only because the tall-screen qualifier lays out every row at
 * once. Dialogs and started activities are checked through Robolectric shadows instead of showing
 * the next screen.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.ImageSource;
import com.valrovex.miraispanish.testing.SignedInStart;
import com.valrovex.miraispanish.testing.StoredScores;
import com.valrovex.miraispanish.testing.Wait;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the lesson list of chapter 1 (a tall screen shows every row at once). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LessonListTest {

    /**
     * Lesson descriptions in list order: lesson n expects TITLES[n - 1], so lesson 3 expects
     * "Numbers", which its info dialog repeats as "3. Numbers".
     */
    private static final String[] TITLES = {"Greetings", "Introductions", "Numbers", "Colours", "Shapes"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newUserWithTheContent() throws Exception {
        // Runs before every test, so each one starts from the same new user with nothing stored.
        SignedInStart.newUserStartsTheApp();
    }

    @Test
    public void newUserSeesTheLessonsAndALockedSuperQuiz() {
        LessonListActivity screen = open();
        // The header image must come from the chapter's folder under the app's external files
        // directory.
        assertEquals(new File(app.getExternalFilesDir(null), "iss-chapter001/image/chapter001.png").getPath(),
                ImageSource.of(screen.findViewById(R.id.chapter_image)));
        // The palette of the loaded image colours the title spacer's ripple.
        Wait.until(() -> screen.findViewById(R.id.lesson_title_spacer).getBackground() instanceof RippleDrawable);
        assertEquals("First Steps", text(screen, R.id.lesson_list_title));
        ListView list = screen.findViewById(R.id.lesson_list_view);
        // With nothing stored, every lesson row reads "New" and has an empty best-score text.
        for (int n = 1; n <= 5; n++) {
            View row = list.getChildAt(n);
            assertEquals("Lesson " + n, text(row, R.id.holder_lesson_name));
            assertEquals(TITLES[n - 1], text(row, R.id.holder_lesson_description));
            assertEquals("New", text(row, R.id.holder_lesson_read_state));
            assertEquals("", text(row, R.id.holder_lesson_best_score));
        }

        // Tapping the icon, not the row, opens an info dialog instead of the lesson.
        list.getChildAt(3).findViewById(R.id.holder_lesson_icon).performClick();
        assertDialog("3. Numbers", "Count from one to three.");

        View footer = list.getChildAt(6);
        assertEquals("Super Quiz 1", text(footer, R.id.super_quiz_footer_layout_title));
        assertEquals("LOCKED", text(footer, R.id.super_quiz_footer_layout_status));
        footer.performClick();
        assertDialog("Super Quiz Locked", "Complete all the lessons in this chapter to unlock the Super Quiz.");

        // Tapping the row body of child 2 starts the detail for lesson 2, with its id and name as
        // extras.
        list.getChildAt(2).performClick();
        Intent lesson = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(2L, lesson.getLongExtra(LessonDetailActivity.LESSON_DETAIL_LESSON_ID_EXTRA_KEY, 0));
        assertEquals("Lesson 2", lesson.getStringExtra(LessonDetailActivity.LESSON_DETAIL_TITLE_EXTRA_KEY));

        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void draggingTheListDownClosesTheScreen() {
        LessonListActivity screen = open();
        ListView list = screen.findViewById(R.id.lesson_list_view);
        // Every event time is offset from one down time, so the events form a single continuous
        // gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
        // Fifty moves step y from 320 to 1300 by 20, dragging the finger 1000 pixels below where
        // it touched at 300.
        for (int y = 320; y <= 1300; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1400, MotionEvent.ACTION_UP, 200, 1300, 0));
        // Lets any posted close callback run before checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fiveScoredLessonsUnlockTheSuperQuiz() throws Exception {
        // Lesson 1 scores 5 and lessons 2 to 4 score 3, while lesson 5 stays unplayed, so four of
        // five lessons are complete.
        for (long lessonId = 1; lessonId <= 4; lessonId++) {
            StoredScores.lessonScore(lessonId, lessonId == 1 ? 5 : 3);
        }
        ListView list = open().findViewById(R.id.lesson_list_view);
        assertEquals("COMPLETED", text(list.getChildAt(1), R.id.holder_lesson_read_state));
        assertEquals("BEST SCORE: 5/5", text(list.getChildAt(1), R.id.holder_lesson_best_score));
        assertEquals("BEST SCORE: 3/5", text(list.getChildAt(4), R.id.holder_lesson_best_score));
        assertEquals("New", text(list.getChildAt(5), R.id.holder_lesson_read_state));
        // A completed lesson's row, reused for lesson 5, shows no score.
        View reused = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(4, list.getChildAt(1), list);
        // Position 4 of the wrapped adapter is lesson 5, bound into lesson 1's row; an empty score
        // proves that binding clears the stale "BEST SCORE: 5/5".
        assertEquals("", text(reused, R.id.holder_lesson_best_score));
        // Four of five scored lessons keep the footer locked.
        assertEquals("LOCKED", text(list.getChildAt(6), R.id.super_quiz_footer_layout_status));

        StoredScores.lessonScore(5, 4);
        // Scores are read when the screen opens, so it is rebuilt after each new score.
        list = open().findViewById(R.id.lesson_list_view);
        View footer = list.getChildAt(6);
        assertEquals("Try the Super Quiz!", text(footer, R.id.super_quiz_footer_layout_status));
        footer.performClick();
        Intent superQuiz = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), superQuiz.getComponent().getClassName());
        // The Super Quiz is keyed by chapter, so the extra carries chapter id 1 rather than a
        // lesson id.
        assertEquals(1L, superQuiz.getLongExtra(QuizDetailActivity.QUIZ_DETAIL_CHAPTER_ID_EXTRA_KEY, 0));

        StoredScores.superScore(1, 14);
        list = open().findViewById(R.id.lesson_list_view);
        // Once a Super Quiz score exists, the footer shows it out of 20 instead of the invitation.
        assertEquals("BEST SCORE: 14/20", text(list.getChildAt(6), R.id.super_quiz_footer_layout_status));
    }

    @Test
    public void replayingACompletedLessonCountsItOnce() throws Exception {
        for (long lessonId = 1; lessonId <= 4; lessonId++) {
            StoredScores.lessonScore(lessonId, 3);
        }
        LessonListActivity screen = open();
        ListView list = screen.findViewById(R.id.lesson_list_view);
        list.getChildAt(1).performClick();
        // Feeds back the result the lesson detail would return, a new best of 5 for lesson 1,
        // without running that screen.
        shadowOf(screen).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(LessonListActivity.LESSON_STATUS_UPDATE_BEST_SCORE_EXTRA, 5));
        shadowOf(Looper.getMainLooper()).idle();
        // The improved score reaches the row without reopening the screen.
        assertEquals("BEST SCORE: 5/5", text(list.getChildAt(1), R.id.holder_lesson_best_score));
        // The footer stays locked: lesson 1 was already complete, so replaying it adds no fifth
        // completed lesson.
        assertEquals("LOCKED", text(list.getChildAt(6), R.id.super_quiz_footer_layout_status));
    }

    private LessonListActivity open() {
        Intent intent = new Intent(app, LessonListActivity.class)
                .putExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 1L);
        LessonListActivity screen = Robolectric.buildActivity(LessonListActivity.class, intent).setup().get();
        // Drains work posted during startup so callers read a settled list.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void assertDialog(String title, String message) {
        // The dialog comes from posted work, so the looper is drained first.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is found by the AppCompat alert layout's id, so the dialog must be built with
        // that library.
        assertEquals(title, text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(message, text(dialog.findViewById(android.R.id.message)));
        // Dismissed so a later check cannot find this dialog still showing.
        dialog.dismiss();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
