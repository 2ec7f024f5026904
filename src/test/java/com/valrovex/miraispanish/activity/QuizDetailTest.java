/*
 * Drives the lesson quiz and the super quiz under Robolectric by tapping through the real screens.
 * Each test opens the chapter 1 lesson list, taps a lesson or the list's footer, and builds
 * QuizDetailActivity from the intent that tap recorded. It then answers by tapping buttons.
 * Helpers read the question on screen back out of the content database, so the right answer is
 * found by its text, not by button position. Time moves only when the main looper is idled, so
 * timers and the continue guard are driven by exact idleMainLooper durations. Scores are checked
 * in the Parse local datastore and through a query without fromLocalDatastore.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.dao.DaoMaster;
import com.valrovex.miraispanish.dao.QUIZQUESTION;
import com.valrovex.miraispanish.dao.QUIZQUESTIONDao;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.testing.ImageSource;
import com.valrovex.miraispanish.testing.SignedInStart;
import com.valrovex.miraispanish.testing.Speaker;
import com.valrovex.miraispanish.testing.StoredScores;
import com.valrovex.miraispanish.testing.Wait;
import com.valrovex.miraispanish.util.DatabaseHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 7 and 8: the lesson quiz and the super quiz, played as a user plays them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class QuizDetailTest {

    /**
     * Parallel arrays: index i in both is the same answer slot, so one position from rightAnswer
     * selects a button and its mark icon.
     */
    private static final int[] ANSWERS = {R.id.quiz_answer_1, R.id.quiz_answer_2, R.id.quiz_answer_3, R.id.quiz_answer_4};
    private static final int[] MARKS = {R.id.quiz_answer_mark_1, R.id.quiz_answer_mark_2, R.id.quiz_answer_mark_3, R.id.quiz_answer_mark_4};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller so newIntent can hand the "back to list" intent to this same instance,
     * as single-top reuse would; listText reads its rows.
     */
    private ActivityController<LessonListActivity> lessonList;
    /**
     * The intent that started the quiz, kept so the quiz's result can be fed back to its caller
     * with receiveResult.
     */
    private Intent quizIntent;
    private QuizDetailActivity quiz;
    /** The kana-by-default setting: the questions show their second text set. */
    private boolean kana;

    @Before
    public void newUserWithTheContent() throws Exception {
        // Every test starts from a new signed-in user with the content in place. Speaker.listen is
        // called before any quiz so sounds played later can be checked with Speaker.plays.
        SignedInStart.newUserStartsTheApp();
        Speaker.listen();
    }

    @Test
    public void lessonQuizFromTheLessonListToItsResultsAndBack() throws Exception {
        startQuizFrom(openLessonOneFromTheList());
        Set<String> asked = new HashSet<>();
        // Question 2 is answered wrongly and the other four rightly, which gives the 4/5 checked
        // after the loop.
        for (int n = 1; n <= 5; n++) {
            assertEquals("Question " + n + " of 5", quiz.getSupportActionBar().getSubtitle());
            QUIZQUESTION question = shownQuestion();
            assertEquals(1L, (long) question.getLESSONID());
            // The set of question texts must reach 5 at the end, which proves no question was
            // asked twice.
            asked.add(question.getQUESTIONTEXT1());
            // Comparing as sets checks that all four options are shown while ignoring their order
            // on the buttons.
            assertEquals(new HashSet<>(options(question)), buttonTexts());
            int right = rightAnswer(question);
            if (n == 2) {
                // (right + 1) % 4 always picks another slot, e.g. right 3 gives 0.
                int wrong = (right + 1) % 4;
                tap(quiz.findViewById(ANSWERS[wrong]));
                assertMarked(wrong, R.drawable.button_background_incorrect, R.drawable.ic_cancel_vector);
                assertMarked(right, R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
                assertVerdict("INCORRECT", R.color.incorrect_answer);
                assertTrue(Speaker.plays(R.raw.incorrect));
            } else {
                tap(quiz.findViewById(ANSWERS[right]));
                assertMarked(right, R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
                assertVerdict("CORRECT", R.color.correct_answer);
                assertTrue(Speaker.plays(R.raw.correct));
            }
            // The label is compared upper-cased, so the check does not depend on the case of the
            // raw text.
            assertEquals(n == 5 ? "FINISHED" : "CONTINUE", text(R.id.quiz_continue_button).toUpperCase());
            next();
        }
        assertEquals(5, asked.size());

        assertResults("Your Score: 4/5", "Good effort!", R.drawable.penguin_score_4, "BEST SCORE: 4/5");
        assertTrue(Speaker.plays(R.raw.score_04_sound));
        // pinnedBest waits for the score to appear in the local datastore; the next line queries
        // without fromLocalDatastore, checking the saved copy of the current user's score.
        assertEquals(4, pinnedBest(MyScore.getQuery().whereEqualTo("lessonId", 1L)).getScore());
        assertEquals(4, MyScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser()).getFirst().getScore());

        // On the results screen this button finishes the quiz and starts the lesson list with
        // CLEAR_TOP | SINGLE_TOP, which reuses the existing list instead of stacking a new one.
        tap(quiz.findViewById(R.id.quiz_result_create_profile));
        assertTrue(quiz.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // Delivering the intent to the same list and idling refreshes row 1, the row tapped to
        // open lesson one.
        lessonList.newIntent(back);
        idle();
        assertEquals("COMPLETED", listText(1, R.id.holder_lesson_read_state));
        assertEquals("BEST SCORE: 4/5", listText(1, R.id.holder_lesson_best_score));
    }

    @Test
    public void backDuringTheQuizAsksFirstAndLeavingReportsNothing() throws Exception {
        LessonDetailActivity lesson = openLessonOneFromTheList();
        startQuizFrom(lesson);
        // One question is answered first, so there are answers for the dialog to warn about.
        answer(true);
        AlertDialog ask = pressBack();
        assertEquals("Exit Quiz?", shadowOf(ask).getTitle().toString());
        assertEquals("Your answers so far will not be saved.", shadowOf(ask).getMessage().toString());
        // The negative button only dismisses the dialog; the quiz keeps running.
        tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());

        tap(pressBack().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quiz).getResultCode());
        // The cancelled result is fed to the lesson screen, which stays RESULT_CANCELED. Nothing
        // is pinned locally or counted remotely, so leaving early records no score.
        shadowOf(lesson).receiveResult(quizIntent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lesson).getResultCode());
        assertTrue(MyScore.getQuery().fromLocalDatastore().find().isEmpty());
        assertEquals(0, MyScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser()).count());
    }

    @Test
    public void kanaSettingShowsTheSecondTextSet() {
        // The switch is clicked in a separate SettingsActivity before the quiz is built, so the
        // quiz reads the setting when it is created.
        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_show_kana).performClick();
        startQuizFrom(openLessonOneFromTheList());
        // Set only after the quiz exists: the flag steers the test's own lookups, making
        // shownQuestion match on QUESTIONTEXT2 and options read the second set.
        kana = true;
        QUIZQUESTION question = shownQuestion();
        assertEquals(new HashSet<>(options(question)), buttonTexts());
        // Each question differs between its two sets in its text or its options.
        kana = false;
        // With kana back to false, the screen must not match set one in both text and options,
        // which proves set two is what is shown.
        assertFalse(text(R.id.quiz_question_text).equals(question.getQUESTIONTEXT1())
                && buttonTexts().equals(new HashSet<>(options(question))));
    }

    @Test
    public void tryAgainRestartsAndKeepsTheBestScore() throws Exception {
        startQuizFrom(openLessonOneFromTheList());
        answerAll(5, 5);
        assertResults("Your Score: 5/5", "Excellent score!\nVery well done!", R.drawable.penguin_score_5, "BEST SCORE: 5/5");
        ParseQuery<MyScore> lessonOne = MyScore.getQuery().whereEqualTo("lessonId", 1L);
        assertEquals(5, pinnedBest(lessonOne).getScore());

        // Try again puts the questions back at question 1 and hides continue until an answer is
        // given.
        tap(quiz.findViewById(R.id.quiz_result_try_again));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_question_layout).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_result_layout).getVisibility());
        assertEquals("Question 1 of 5", quiz.getSupportActionBar().getSubtitle());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_continue_button).getVisibility());
        // The new run is a quiz again: back asks first.
        tap(pressBack().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(quiz.isFinishing());

        // A 0/5 run after 5/5 keeps the best at 5, and there is still exactly one pinned MyScore,
        // so the lower score is not stored as a second record.
        answerAll(0, 5);
        assertResults("Your Score: 0/5", "Please go over the lesson carefully.", R.drawable.penguin_score_0, "BEST SCORE: 5/5");
        assertEquals(5, pinnedBest(lessonOne).getScore());
        assertEquals(1, MyScore.getQuery().fromLocalDatastore().count());
    }

    @Test
    public void superQuizRunsOnItsTimerAndUnlocksTheBadge() throws Exception {
        startSuperQuiz();
        assertEquals("Super Quiz", quiz.getSupportActionBar().getTitle());
        assertEquals("Question 1 of 20", quiz.getSupportActionBar().getSubtitle());
        // The countdown shows 12 when the first question appears.
        assertEquals("12", text(R.id.super_quiz_timer_count));
        Map<Long, Integer> perLesson = new HashMap<>();
        QUIZQUESTION first = shownQuestion();
        // perLesson counts questions per lesson with merge, to check how the 20 are spread.
        perLesson.merge(first.getLESSONID(), 1, Integer::sum);

        // The first question is left to the timer: TIME'S UP with the right answer, then the next one.
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS);
        // After 10 s no verdict is shown yet. By 10.5 s TIME'S UP is shown with the right answer
        // marked. One more second moves to question 2 without any tap.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.quiz_answer_result).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertVerdict("TIME'S UP", R.color.incorrect_answer);
        assertMarked(rightAnswer(first), R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        assertEquals("Question 2 of 20", quiz.getSupportActionBar().getSubtitle());

        // Questions 2 to 13 are answered rightly and 14 to 20 wrongly; with the timed-out first
        // one that gives 12/20.
        for (int n = 2; n <= 20; n++) {
            perLesson.merge(shownQuestion().getLESSONID(), 1, Integer::sum);
            answer(n <= 13);
            next();
        }
        // Four questions from each of lessons 1 to 5 make up the 20.
        assertEquals(Map.of(1L, 4, 2L, 4, 3L, 4, 4L, 4, 5L, 4), perLesson);
        // 12/20 maps to penguin 3 and sound score_05, a different scale from the lesson quiz's
        // five questions.
        assertResults("Your Score: 12/20", "Satisfactory score.", R.drawable.penguin_score_3, "BEST SCORE: 12/20");
        assertTrue(Speaker.plays(R.raw.score_05_sound));

        // The badge popup is part of the results layout; its button only hides it.
        View badge = quiz.findViewById(R.id.quiz_result_badge_unlocked_popup_layout);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("Badge Unlocked!", text(R.id.super_quiz_alert_dialog_title));
        assertEquals("You have unlocked the Primeros Pasos badge!", text(R.id.super_quiz_alert_dialog_message));
        // The badge image path is under the app's external files folder, in the chapter's content.
        assertEquals(new File(app.getExternalFilesDir(null), "iss-chapter001/image/badge001.png").getPath(),
                ImageSource.of(quiz.findViewById(R.id.super_quiz_alert_dialog_badge)));
        tap(quiz.findViewById(R.id.super_quiz_alert_dialog_button));
        assertEquals(View.GONE, badge.getVisibility());

        // The super score is pinned for chapter 1 and also found for the current user without the
        // local datastore.
        assertEquals(12, pinnedBest(MySuperScore.getQuery().whereEqualTo("chapterId", 1L)).getSuperScore());
        assertEquals(12, MySuperScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser()).getFirst().getSuperScore());

        tap(quiz.findViewById(R.id.quiz_result_create_profile));
        // Returning to the list refreshes row 6, the super quiz footer, with the new best.
        lessonList.newIntent(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals("BEST SCORE: 12/20", listText(6, R.id.super_quiz_footer_layout_status));
    }

    @Test
    public void timeRunningOutUnderTheLeaveDialogReturnsTheSuperScore() throws Exception {
        startSuperQuiz();
        // 19 right answers leave question 20 on screen, unanswered.
        answerAll(19, 19);
        AlertDialog ask = pressBack();
        assertEquals("Exit Super Quiz?", shadowOf(ask).getTitle().toString());
        // The timer runs out while the leave dialog is still open. The results still appear, and
        // the unanswered question counts as zero.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertResults("Your Score: 19/20", "Awesome! You have\nmastered this chapter!!", R.drawable.penguin_score_5,
                "BEST SCORE: 19/20");

        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
        // After receiving the quiz's result, the list sets its own result to RESULT_OK and shows
        // the new best in its footer.
        shadowOf(lessonList.get()).receiveResult(quizIntent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
        idle();
        assertEquals("BEST SCORE: 19/20", listText(6, R.id.super_quiz_footer_layout_status));
        assertEquals(Activity.RESULT_OK, shadowOf(lessonList.get()).getResultCode());
    }

    @Test
    public void theLastQuestionLeftToTheTimerShowsTheResultsOnce() throws Exception {
        startSuperQuiz();
        answerAll(19, 19);
        // 11.5 s covers the time-up and the one-second follow-up seen in the timer test, so the
        // results and badge appear without a tap.
        ShadowLooper.idleMainLooper(11_500, TimeUnit.MILLISECONDS);
        View badge = quiz.findViewById(R.id.quiz_result_badge_unlocked_popup_layout);
        assertEquals(View.VISIBLE, badge.getVisibility());
        tap(quiz.findViewById(R.id.super_quiz_alert_dialog_button));
        // Two more seconds pass after the badge is dismissed and it stays gone, so the results are
        // not shown a second time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void leavingTheSuperQuizStopsItsTimer() throws Exception {
        startSuperQuiz();
        tap(pressBack().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        // Thirteen seconds after leaving, the subtitle still reads question 1, so no time-up
        // advanced the finished quiz.
        assertEquals("Question 1 of 20", quiz.getSupportActionBar().getSubtitle());
    }

    private void openLessonList() {
        // The list is built for chapter 1 through CHAPTER_ID_EXTRA_KEY, then idled so its rows are
        // filled.
        lessonList = Robolectric.buildActivity(LessonListActivity.class, new Intent(app, LessonListActivity.class)
                .putExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 1L)).setup();
        idle();
    }

    private LessonDetailActivity openLessonOneFromTheList() {
        openLessonList();
        // Robolectric only records the started intent, so the lesson screen is built from it by
        // hand.
        tap(((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(1));
        return Robolectric.buildActivity(LessonDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void startQuizFrom(LessonDetailActivity lesson) {
        // The fourth tab, index 3, holds the quiz start button.
        tap(((TabLayout) lesson.findViewById(R.id.tabs)).getTabAt(3).view);
        tap(lesson.findViewById(R.id.quiz_start_button));
        quizIntent = shadowOf(app).getNextStartedActivity();
        quiz = Robolectric.buildActivity(QuizDetailActivity.class, quizIntent).setup().get();
        idle();
    }

    /** Five scored lessons unlock the super quiz, which opens from the lesson list's footer. */
    private void startSuperQuiz() throws Exception {
        // A score of 3 for each of lessons 1 to 5 unlocks the super quiz opened from row 6.
        for (long lessonId = 1; lessonId <= 5; lessonId++) {
            StoredScores.lessonScore(lessonId, 3);
        }
        openLessonList();
        tap(((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(6));
        quizIntent = shadowOf(app).getNextStartedActivity();
        quiz = Robolectric.buildActivity(QuizDetailActivity.class, quizIntent).setup().get();
        idle();
    }

    private String listText(int row, int id) {
        // getChildAt returns only rows that are laid out, so reading rows up to 6 relies on the
        // 1500dp-tall screen set in @Config.
        View view = ((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(row);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private AlertDialog pressBack() {
        // Back goes through the dispatcher as a system back would. The latest AlertDialog must be
        // showing, or the test fails here.
        quiz.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Answers the questions in turn, the first {@code right} of them rightly. */
    private void answerAll(int right, int questions) {
        for (int n = 1; n <= questions; n++) {
            answer(n <= right);
            next();
        }
    }

    private void answer(boolean right) {
        int index = rightAnswer(shownQuestion());
        // A wrong answer takes the next slot, as in the lesson test.
        tap(quiz.findViewById(ANSWERS[right ? index : (index + 1) % 4]));
    }

    /** Continue, after the button's half-second guard against double taps, as a user taps it. */
    private void next() {
        // 600 ms is past the half-second guard, so the tap below is not ignored.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(quiz.findViewById(R.id.quiz_continue_button));
    }

    /** The question on screen, looked up in the shipped content. */
    private QUIZQUESTION shownQuestion() {
        // Looks up the on-screen text in the text1 or text2 column, depending on kana. If nothing
        // matches, get(0) throws; if several match, the first is taken.
        return new DaoMaster(DatabaseHelper.getInstance(app).getReadableDatabase()).newSession().getQUIZQUESTIONDao()
                .queryBuilder()
                .where((kana ? QUIZQUESTIONDao.Properties.QUESTIONTEXT2 : QUIZQUESTIONDao.Properties.QUESTIONTEXT1)
                        .eq(text(R.id.quiz_question_text)))
                .list().get(0);
    }

    private List<String> options(QUIZQUESTION q) {
        return kana
                ? Arrays.asList(q.getOPTIONTEXT12(), q.getOPTIONTEXT22(), q.getOPTIONTEXT32(), q.getOPTIONTEXT42())
                : Arrays.asList(q.getOPTIONTEXT11(), q.getOPTIONTEXT21(), q.getOPTIONTEXT31(), q.getOPTIONTEXT41());
    }

    private Set<String> buttonTexts() {
        Set<String> texts = new HashSet<>();
        for (int id : ANSWERS) {
            texts.add(text(id));
        }
        return texts;
    }

    /** The position of the button showing the question's right answer. */
    private int rightAnswer(QUIZQUESTION q) {
        // CORRECTANSWER counts from 1, so a value of 2 picks options index 1; that text is then
        // looked for on the four buttons.
        String right = options(q).get(q.getCORRECTANSWER() - 1);
        for (int i = 0; i < 4; i++) {
            if (text(ANSWERS[i]).equals(right)) {
                return i;
            }
        }
        throw new AssertionError("no button shows " + right);
    }

    private void assertMarked(int position, int background, int mark) {
        // getCreatedFromResId gives the drawable resource each view was loaded from, checking both
        // the background and the mark icon.
        assertEquals(background, shadowOf(quiz.findViewById(ANSWERS[position]).getBackground()).getCreatedFromResId());
        assertEquals(mark, shadowOf(((ImageView) quiz.findViewById(MARKS[position])).getDrawable()).getCreatedFromResId());
    }

    private void assertVerdict(String verdict, int colour) {
        TextView result = quiz.findViewById(R.id.quiz_answer_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(verdict, result.getText().toString());
        // The expected colour is resolved from the resource before comparing, since
        // getCurrentTextColor returns a colour value.
        assertEquals(ContextCompat.getColor(app, colour), result.getCurrentTextColor());
    }

    private void assertResults(String score, String comment, int penguin, String best) {
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_result_layout).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_question_layout).getVisibility());
        assertEquals(score, text(R.id.quiz_result_score));
        assertEquals(comment, text(R.id.quiz_result_comment));
        assertEquals(best, text(R.id.quiz_result_best_score));
        // ImageSource.of gives a string, compared here with the resource id in text form.
        assertEquals(String.valueOf(penguin), ImageSource.of(quiz.findViewById(R.id.quiz_result_penguin)));
    }

    /** The current user's score in the local datastore, once the quiz has pinned it. */
    private static <T extends com.parse.ParseObject> T pinnedBest(ParseQuery<T> query) {
        // The constraints are added to the query passed in, so the count and getFirst below read
        // the current user's local copy. Wait.until covers a pin that lands later.
        query.fromLocalDatastore().whereEqualTo("parseUser", ParseUser.getCurrentUser());
        Wait.until(() -> count(query) > 0);
        try {
            return query.getFirst();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Wraps ParseException as AssertionError so count can be called inside the Wait.until lambda,
     * which cannot throw checked exceptions.
     */
    private static int count(ParseQuery<?> query) {
        try {
            return query.count();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // Idling after the click runs the work the click handler posted before the test looks at
        // the screen.
        view.performClick();
        idle();
    }

    private static void idle() {
        // idle runs only what is already due; it never moves the clock, which is why timer steps
        // use idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
