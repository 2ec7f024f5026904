package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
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

    private static final int[] ANSWERS = {R.id.quiz_answer_1, R.id.quiz_answer_2, R.id.quiz_answer_3, R.id.quiz_answer_4};
    private static final int[] MARKS = {R.id.quiz_answer_mark_1, R.id.quiz_answer_mark_2, R.id.quiz_answer_mark_3, R.id.quiz_answer_mark_4};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LessonListActivity> lessonList;
    private QuizDetailActivity quiz;
    private Intent quizIntent;

    @Before
    public void newUserWithTheContent() throws Exception {
        SignedInStart.newUserStartsTheApp();
        Speaker.listen();
    }

    @Test
    public void lessonQuizFromTheLessonListToItsResultsAndBack() throws Exception {
        LessonDetailActivity lesson = openLessonOneFromTheList();
        startQuizFrom(lesson);
        Set<String> asked = new HashSet<>();
        for (int n = 1; n <= 5; n++) {
            assertEquals("Question " + n + " of 5", quiz.getSupportActionBar().getSubtitle());
            QUIZQUESTION question = shownQuestion(false);
            assertEquals(1L, (long) question.getLESSONID());
            asked.add(question.getQUESTIONTEXT1());
            assertEquals(options(question, false), buttonTexts());
            if (n == 2) {
                Button wrong = wrongButton(question, false);
                tap(wrong);
                assertMarked(wrong, R.drawable.button_background_incorrect, R.drawable.ic_cancel_vector);
                assertMarked(correctButton(question, false), R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
                assertVerdict("INCORRECT", R.color.incorrect_answer);
                assertTrue(Speaker.plays(R.raw.incorrect));
            } else {
                Button right = correctButton(question, false);
                tap(right);
                assertMarked(right, R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
                assertVerdict("CORRECT", R.color.correct_answer);
                assertTrue(Speaker.plays(R.raw.correct));
            }
            assertEquals(n == 5 ? "FINISHED" : "CONTINUE", text(R.id.quiz_continue_button).toUpperCase());
            next();
        }
        assertEquals(5, asked.size());

        assertResults("Your Score: 4/5", "Good effort!", R.drawable.penguin_score_4, "BEST SCORE: 4/5");
        assertTrue(Speaker.plays(R.raw.score_04_sound));
        assertEquals(4, storedScore(1));
        assertEquals(4, MyScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser())
                .whereEqualTo("lessonId", 1L).getFirst().getScore());

        tap(quiz.findViewById(R.id.quiz_result_create_profile));
        assertTrue(quiz.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        lessonList.newIntent(back);
        idle();
        View row = ((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(1);
        assertEquals("COMPLETED", ((TextView) row.findViewById(R.id.holder_lesson_read_state)).getText().toString());
        assertEquals("BEST SCORE: 4/5", ((TextView) row.findViewById(R.id.holder_lesson_best_score)).getText().toString());
    }

    @Test
    public void backDuringTheQuizAsksFirstAndLeavingReportsNothing() throws Exception {
        LessonDetailActivity lesson = openLessonOneFromTheList();
        startQuizFrom(lesson);
        answer(true, false);
        AlertDialog ask = pressBack();
        assertEquals("Exit Quiz?", shadowOf(ask).getTitle().toString());
        assertEquals("Your answers so far will not be saved.", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());

        tap(pressBack().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quiz).getResultCode());
        shadowOf(lesson).receiveResult(quizIntent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lesson).getResultCode());
        assertTrue(pinnedScores(1).isEmpty());
        assertEquals(0, MyScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser()).count());
    }

    @Test
    public void kanaSettingShowsTheSecondTextSet() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_show_kana).performClick();
        startQuizFrom(openLessonOneFromTheList());
        QUIZQUESTION question = shownQuestion(true);
        assertEquals(options(question, true), buttonTexts());
        assertNotEquals(question.getQUESTIONTEXT1() + options(question, false),
                question.getQUESTIONTEXT2() + options(question, true));
    }

    @Test
    public void tryAgainRestartsAndKeepsTheBestScore() throws Exception {
        startQuizFrom(openLessonOneFromTheList());
        answerAll(5, 5);
        assertResults("Your Score: 5/5", "Excellent score!\nVery well done!", R.drawable.penguin_score_5, "BEST SCORE: 5/5");
        assertEquals(5, storedScore(1));

        tap(quiz.findViewById(R.id.quiz_result_try_again));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_question_layout).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_result_layout).getVisibility());
        assertEquals("Question 1 of 5", quiz.getSupportActionBar().getSubtitle());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_continue_button).getVisibility());
        // The new run is a quiz again: back asks first.
        tap(pressBack().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(quiz.isFinishing());

        answerAll(0, 5);
        assertResults("Your Score: 0/5", "Please go over the lesson carefully.", R.drawable.penguin_score_0, "BEST SCORE: 5/5");
        assertEquals(5, storedScore(1));
        assertEquals(1, pinnedScores(1).size());
    }

    @Test
    public void superQuizRunsOnItsTimerAndUnlocksTheBadge() throws Exception {
        startSuperQuiz();
        assertEquals("Super Quiz", quiz.getSupportActionBar().getTitle());
        assertEquals("Question 1 of 20", quiz.getSupportActionBar().getSubtitle());
        assertEquals("12", text(R.id.super_quiz_timer_count));
        Map<Long, Integer> perLesson = new HashMap<>();
        QUIZQUESTION first = shownQuestion(false);
        perLesson.merge(first.getLESSONID(), 1, Integer::sum);

        // The first question is left to the timer: TIME'S UP with the right answer, then the next one.
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.quiz_answer_result).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertVerdict("TIME'S UP", R.color.incorrect_answer);
        assertMarked(correctButton(first, false), R.drawable.button_background_correct, R.drawable.ic_check_circle_vector);
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        assertEquals("Question 2 of 20", quiz.getSupportActionBar().getSubtitle());

        for (int n = 2; n <= 20; n++) {
            perLesson.merge(shownQuestion(false).getLESSONID(), 1, Integer::sum);
            answer(n <= 13, false);
            next();
        }
        for (long lessonId = 1; lessonId <= 5; lessonId++) {
            assertEquals(4, (int) perLesson.get(lessonId));
        }
        assertResults("Your Score: 12/20", "Satisfactory score.", R.drawable.penguin_score_3, "BEST SCORE: 12/20");
        assertTrue(Speaker.plays(R.raw.score_05_sound));

        View badge = quiz.findViewById(R.id.quiz_result_badge_unlocked_popup_layout);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("Badge Unlocked!", text(R.id.super_quiz_alert_dialog_title));
        assertEquals("You have unlocked the Primeros Pasos badge!", text(R.id.super_quiz_alert_dialog_message));
        assertEquals(new java.io.File(app.getExternalFilesDir(null), "iss-chapter001/image/badge001.png").getPath(),
                ImageSource.of(quiz.findViewById(R.id.super_quiz_alert_dialog_badge)));
        tap(quiz.findViewById(R.id.super_quiz_alert_dialog_button));
        assertEquals(View.GONE, badge.getVisibility());

        Wait.until(() -> !pinnedSuperScores().isEmpty());
        assertEquals(12, pinnedSuperScores().get(0).getSuperScore());
        assertEquals(12, MySuperScore.getQuery().whereEqualTo("parseUser", ParseUser.getCurrentUser())
                .whereEqualTo("chapterId", 1L).getFirst().getSuperScore());

        tap(quiz.findViewById(R.id.quiz_result_create_profile));
        lessonList.newIntent(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals("BEST SCORE: 12/20", footerStatus());
    }

    @Test
    public void timeRunningOutUnderTheLeaveDialogReturnsTheSuperScore() throws Exception {
        startSuperQuiz();
        for (int n = 1; n <= 19; n++) {
            answer(true, false);
            next();
        }
        AlertDialog ask = pressBack();
        assertEquals("Exit Super Quiz?", shadowOf(ask).getTitle().toString());
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        assertResults("Your Score: 19/20", "Awesome! You have\nmastered this chapter!!", R.drawable.penguin_score_5,
                "BEST SCORE: 19/20");

        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
        shadowOf(lessonList.get()).receiveResult(quizIntent, shadowOf(quiz).getResultCode(), shadowOf(quiz).getResultIntent());
        idle();
        assertEquals("BEST SCORE: 19/20", footerStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(lessonList.get()).getResultCode());
    }

    /** Five scored lessons unlock the super quiz, which opens from the lesson list's footer. */
    private void startSuperQuiz() throws Exception {
        for (long lessonId = 1; lessonId <= 5; lessonId++) {
            StoredScores.lessonScore(lessonId, 3);
        }
        openLessonList();
        ((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(6).performClick();
        quizIntent = shadowOf(app).getNextStartedActivity();
        quiz = Robolectric.buildActivity(QuizDetailActivity.class, quizIntent).setup().get();
        idle();
    }

    private String footerStatus() {
        View footer = ((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(6);
        return ((TextView) footer.findViewById(R.id.super_quiz_footer_layout_status)).getText().toString();
    }

    private void openLessonList() {
        lessonList = Robolectric.buildActivity(LessonListActivity.class, new Intent(app, LessonListActivity.class)
                .putExtra(LessonListActivity.CHAPTER_ID_EXTRA_KEY, 1L)).setup();
        idle();
    }

    private AlertDialog pressBack() {
        quiz.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Answers the five questions, the first {@code right} of them rightly. */
    private void answerAll(int right, int questions) {
        for (int n = 1; n <= questions; n++) {
            answer(n <= right, false);
            next();
        }
    }

    private void answer(boolean right, boolean secondSet) {
        QUIZQUESTION question = shownQuestion(secondSet);
        tap(right ? correctButton(question, secondSet) : wrongButton(question, secondSet));
    }

    private LessonDetailActivity openLessonOneFromTheList() {
        openLessonList();
        ((ListView) lessonList.get().findViewById(R.id.lesson_list_view)).getChildAt(1).performClick();
        return Robolectric.buildActivity(LessonDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void startQuizFrom(LessonDetailActivity lesson) {
        ((TabLayout) lesson.findViewById(R.id.tabs)).getTabAt(3).view.performClick();
        idle();
        lesson.findViewById(R.id.quiz_start_button).performClick();
        quizIntent = shadowOf(app).getNextStartedActivity();
        quiz = Robolectric.buildActivity(QuizDetailActivity.class, quizIntent).setup().get();
        idle();
    }

    private QUIZQUESTION shownQuestion(boolean secondSet) {
        String shown = text(R.id.quiz_question_text);
        QUIZQUESTIONDao questions = new DaoMaster(DatabaseHelper.getInstance(app).getReadableDatabase())
                .newSession().getQUIZQUESTIONDao();
        return questions.queryBuilder()
                .where((secondSet ? QUIZQUESTIONDao.Properties.QUESTIONTEXT2 : QUIZQUESTIONDao.Properties.QUESTIONTEXT1).eq(shown))
                .list().get(0);
    }

    private static List<String> optionList(QUIZQUESTION q, boolean secondSet) {
        return secondSet
                ? Arrays.asList(q.getOPTIONTEXT12(), q.getOPTIONTEXT22(), q.getOPTIONTEXT32(), q.getOPTIONTEXT42())
                : Arrays.asList(q.getOPTIONTEXT11(), q.getOPTIONTEXT21(), q.getOPTIONTEXT31(), q.getOPTIONTEXT41());
    }

    private static Set<String> options(QUIZQUESTION q, boolean secondSet) {
        return new HashSet<>(optionList(q, secondSet));
    }

    private Set<String> buttonTexts() {
        Set<String> texts = new HashSet<>();
        for (int id : ANSWERS) {
            texts.add(text(id));
        }
        return texts;
    }

    private Button correctButton(QUIZQUESTION q, boolean secondSet) {
        String right = optionList(q, secondSet).get(q.getCORRECTANSWER() - 1);
        for (int id : ANSWERS) {
            if (text(id).equals(right)) {
                return quiz.findViewById(id);
            }
        }
        throw new AssertionError("no button shows " + right);
    }

    private Button wrongButton(QUIZQUESTION q, boolean secondSet) {
        Button right = correctButton(q, secondSet);
        for (int id : ANSWERS) {
            if (quiz.findViewById(id) != right) {
                return quiz.findViewById(id);
            }
        }
        throw new AssertionError();
    }

    private void assertMarked(Button button, int background, int mark) {
        int position = Arrays.asList(ANSWERS[0], ANSWERS[1], ANSWERS[2], ANSWERS[3]).indexOf(button.getId());
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(mark, shadowOf(((ImageView) quiz.findViewById(MARKS[position])).getDrawable()).getCreatedFromResId());
    }

    private void assertVerdict(String verdict, int colour) {
        TextView result = quiz.findViewById(R.id.quiz_answer_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(verdict, result.getText().toString());
        assertEquals(ContextCompat.getColor(app, colour), result.getCurrentTextColor());
    }

    private void assertResults(String score, String comment, int penguin, String best) {
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_result_layout).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_question_layout).getVisibility());
        assertEquals(score, text(R.id.quiz_result_score));
        assertEquals(comment, text(R.id.quiz_result_comment));
        assertEquals(best, text(R.id.quiz_result_best_score));
        assertEquals(String.valueOf(penguin), ImageSource.of(quiz.findViewById(R.id.quiz_result_penguin)));
    }

    private int storedScore(long lessonId) {
        Wait.until(() -> pinnedScores(lessonId).size() > 0);
        return pinnedScores(lessonId).get(0).getScore();
    }

    private static List<MySuperScore> pinnedSuperScores() {
        try {
            return MySuperScore.getQuery().fromLocalDatastore().whereEqualTo("parseUser", ParseUser.getCurrentUser())
                    .whereEqualTo("chapterId", 1L).find();
        } catch (com.parse.ParseException e) {
            throw new AssertionError(e);
        }
    }

    private static List<MyScore> pinnedScores(long lessonId) {
        try {
            return MyScore.getQuery().fromLocalDatastore().whereEqualTo("parseUser", ParseUser.getCurrentUser())
                    .whereEqualTo("lessonId", lessonId).find();
        } catch (com.parse.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Continue: waits out the button's half-second guard against double taps, as a user does. */
    private void next() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(quiz.findViewById(R.id.quiz_continue_button));
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
