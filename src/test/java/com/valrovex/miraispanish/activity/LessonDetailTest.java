/*
 * Opens lesson 1 of chapter 1 for a new user and checks each tab of its screen: the tutor's lines
 * and playback, the summary pages and their sound, the vocab rows and the quiz entry.
 * Speaker.listen() runs before each test, and tests then compare what Speaker reports against
 * sound(), and ImageSource results against image(). Both paths are built from the chapter's folder
 * in external files. The class-wide h1500dp qualifier makes the screen tall enough that every
 * tutor line and vocab row is a laid-out child that getChildAt(i) can read. One test overrides it
 * with h400dp so that the lines can scroll.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.ImageSource;
import com.valrovex.miraispanish.testing.SignedInStart;
import com.valrovex.miraispanish.testing.Speaker;
import com.valrovex.miraispanish.testing.StoredScores;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 2-6: lesson 1's screen and its tabs Tutor, Summary, Vocab and Quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LessonDetailTest {

    /**
     * Tab positions, in the order the tab bar shows them.
     */
    private static final int TUTOR = 0, SUMMARY = 1, VOCAB = 2, QUIZ = 3;
    private final Application app = RuntimeEnvironment.getApplication();
    private LessonDetailActivity screen;

    @Before
    public void newUserWithTheContent() throws Exception {
        SignedInStart.newUserStartsTheApp();
        Speaker.listen();
    }

    @Test
    public void tabsShowTheirButtonsAndLeavingATabStopsItsSound() {
        open();
        assertEquals("Lesson 1", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] names = {"Tutor", "Summary", "Vocab", "Quiz"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        FloatingActionButton play = screen.findViewById(R.id.lesson_detail_fab);
        View quizStart = screen.findViewById(R.id.quiz_start_button);
        assertTrue(play.isShown());
        assertEquals(View.GONE, quizStart.getVisibility());

        tap(play);
        // Tapping play starts the first tutor line, spoken by the narrator.
        assertTrue(Speaker.plays(sound("narrator.wav")));
        tab(VOCAB);
        // Leaving the Tutor tab stops its sound, and the play button hides on the other tabs.
        assertTrue(Speaker.isSilent());
        assertTrue(play.isOrWillBeHidden());
        assertEquals(View.GONE, quizStart.getVisibility());

        tab(QUIZ);
        assertTrue(play.isOrWillBeHidden());
        // Only the Quiz tab shows its start button.
        assertEquals(View.VISIBLE, quizStart.getVisibility());

        tab(SUMMARY);
        // Opening Summary plays the sound of its first page.
        assertTrue(Speaker.plays(sound("male.wav")));
        assertEquals(View.GONE, quizStart.getVisibility());
        tab(TUTOR);
        assertTrue(Speaker.isSilent());
        // Back on Tutor, the sound stops and the play button returns.
        assertTrue(play.isOrWillBeShown());
        assertEquals(View.GONE, quizStart.getVisibility());
    }

    @Test
    public void tutorPlaysTheLinesOneAfterAnother() {
        open();
        RecyclerView lines = screen.findViewById(R.id.tutor_recycler_view);
        String[] texts = {"Welcome! To say hello, say:", "¡Hola!", "To say good morning, say:", "¡Buenos días!",
                "To say thank you and goodbye, say:", "Gracias. ¡Adiós!"};
        assertEquals(texts.length, lines.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(lines.getChildAt(i), R.id.holder_tutor_text));
        }
        // Speaker 1 talks from the left, speaker 2 from the right, with the line's picture.
        assertTrue(bubbleX(lines, 1) < lines.getWidth() / 4);
        assertTrue(bubbleX(lines, 3) + lines.getChildAt(3).findViewById(R.id.holder_tutor_text).getWidth() > lines.getWidth() * 3 / 4);
        assertEquals(image("yellow-star.png"), ImageSource.of(lines.getChildAt(3).findViewById(R.id.holder_tutor_image)));
        // With nothing playing, all six lines are lit.
        assertEquals("LLLLLL", lit(lines));

        View play = screen.findViewById(R.id.lesson_detail_fab);
        tap(play);
        assertTrue(Speaker.plays(sound("narrator.wav")));
        assertEquals("Lddddd", lit(lines));
        playUntil(() -> Speaker.plays(sound("male.wav")));
        assertEquals("dLdddd", lit(lines));

        // Pause, then play again from the current line.
        tap(play);
        assertTrue(Speaker.isSilent());
        tap(play);
        assertTrue(Speaker.plays(sound("male.wav")));
        assertEquals("dLdddd", lit(lines));

        // Tapping a line moves playback to it, and the later lines then follow in order.
        tap(lines.getChildAt(3));
        assertTrue(Speaker.plays(sound("female.wav")));
        assertEquals("dddLdd", lit(lines));
        playUntil(() -> Speaker.plays(sound("narrator.wav")));
        assertEquals("ddddLd", lit(lines));
        playUntil(() -> Speaker.plays(sound("male.wav")));
        assertEquals("dddddL", lit(lines));

        // The last line stops and resets to the first.
        playUntil(Speaker::isSilent);
        assertEquals("LLLLLL", lit(lines));
        tap(play);
        assertTrue(Speaker.plays(sound("narrator.wav")));
        assertEquals("Lddddd", lit(lines));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void playButtonHidesWhileTheLinesScrollDownAndReturnsOnScrollingUp() {
        open();
        RecyclerView lines = screen.findViewById(R.id.tutor_recycler_view);
        FloatingActionButton play = screen.findViewById(R.id.lesson_detail_fab);
        // Moving the finger from 250 up to 50 scrolls the lines down, which hides the button.
        drag(lines, 250, 50);
        assertFalse(play.isShown());
        drag(lines, 50, 250);
        assertTrue(play.isShown());
    }

    @Test
    public void kanaSettingShowsTheSpanishWithItsGuide() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The setting is turned on before open(), so the lesson reads it when it is built.
        settings.findViewById(R.id.settings_show_kana).performClick();
        open();
        RecyclerView lines = screen.findViewById(R.id.tutor_recycler_view);
        assertEquals("Welcome! To say hello, say:", text(lines.getChildAt(0), R.id.holder_tutor_text));
        // Spanish lines gain their pronunciation guide in parentheses, while the English narration
        // stays as it was.
        assertEquals("¡Hola! (OH-lah)", text(lines.getChildAt(1), R.id.holder_tutor_text));
        assertEquals("¡Buenos días! (BWEH-nohs DEE-ahs)", text(lines.getChildAt(3), R.id.holder_tutor_text));
    }

    @Test
    public void summaryShowsItsLinesAndPlaysTheirSound() {
        open();
        tab(SUMMARY);
        TextView index = screen.findViewById(R.id.writing_summary_index);
        // Summary has two pages, shown as "index of count".
        assertEquals("1 of 2", index.getText().toString());
        assertPage("<h2>Saludos</h2><p><b>¡Hola!</b> Hello!<br><b>¡Buenos días!</b> Good morning!</p>");
        assertTrue(Speaker.plays(sound("male.wav")));

        screen.findViewById(R.id.writing_next_button).performClick();
        assertEquals("2 of 2", index.getText().toString());
        // The second page's picture is named by a bare file name, which resolves against the
        // page's base URL.
        assertPage("<p><b>Gracias.</b> Thank you.<br><b>¡Adiós!</b> Goodbye!</p><img src=\"yellow-star.png\">");
        assertTrue(Speaker.plays(sound("female.wav")));
        screen.findViewById(R.id.writing_prev_button).performClick();
        assertEquals("1 of 2", index.getText().toString());
        assertTrue(Speaker.plays(sound("male.wav")));

        View soundToggle = screen.findViewById(R.id.writing_sound_toggle);
        soundToggle.performClick();
        // The toggle turns the sound off at once.
        assertTrue(Speaker.isSilent());
        // With the sound off, coming back to the tab stays silent.
        tab(TUTOR);
        tab(SUMMARY);
        assertTrue(Speaker.isSilent());
        screen.findViewById(R.id.writing_sound_toggle).performClick();
        // Turning the sound back on plays the current page's sound.
        assertTrue(Speaker.plays(sound("male.wav")));
    }

    @Test
    public void vocabListsTheWordsAndOpensTheirDetail() {
        open();
        tab(VOCAB);
        RecyclerView words = screen.findViewById(R.id.vocab_recycler_view);
        String[] titles = {"hello", "goodbye", "thank you"};
        String[] images = {"red-circle.png", "orange-diamond.png", "yellow-star.png"};
        assertEquals(3, words.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = words.getChildAt(i);
            assertEquals(titles[i], text(row, R.id.holder_vocab_title));
            assertEquals(image(images[i]), ImageSource.of(row.findViewById(R.id.holder_vocab_image)));
        }
        // Tapping row 1 opens the detail of "goodbye".
        words.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VocabDetailActivity.class.getName(), detail.getComponent().getClassName());
        VocabDetailActivity word = Robolectric.buildActivity(VocabDetailActivity.class, detail).setup().get();
        assertEquals("goodbye", ((TextView) word.findViewById(R.id.vocab_detail_text_english)).getText().toString());
    }

    @Test
    public void quizTabShowsTheQuizAndItsBestScore() throws Exception {
        open();
        tab(QUIZ);
        assertEquals("Greetings", text(screen.getWindow().getDecorView(), R.id.quiz_title));
        assertEquals("It's Quiz Time!", text(screen.getWindow().getDecorView(), R.id.quiz_comment));
        assertEquals("5 Questions", text(screen.getWindow().getDecorView(), R.id.quiz_number_of_questions));
        // With no stored score, the best-score text is empty.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.quiz_best_score));

        // The score is stored before a second open() builds a new screen, which shows it as 4 of
        // 5.
        StoredScores.lessonScore(1, 4);
        open();
        tab(QUIZ);
        assertEquals("BEST SCORE: 4/5", text(screen.getWindow().getDecorView(), R.id.quiz_best_score));
        screen.findViewById(R.id.quiz_start_button).performClick();
        Intent quiz = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1L, quiz.getLongExtra(QuizDetailActivity.QUIZ_DETAIL_LESSON_ID_EXTRA_KEY, 0));
    }

    private void open() {
        Intent intent = new Intent(app, LessonDetailActivity.class)
                .putExtra(LessonDetailActivity.LESSON_DETAIL_LESSON_ID_EXTRA_KEY, 1L)
                .putExtra(LessonDetailActivity.LESSON_DETAIL_TITLE_EXTRA_KEY, "Lesson 1");
        // The title extra becomes the toolbar title.
        screen = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();
        idle();
    }

    private void tab(int position) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(position).view.performClick();
        idle();
    }

    private void assertPage(String body) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) screen.findViewById(R.id.writing_web_view))
                .getLastLoadDataWithBaseURL();
        // The summary's HTML is wrapped in a body element and links style.css.
        assertTrue(page.data.contains("<body>\n" + body + "\n</body>"));
        assertTrue(page.data.contains("href=\"style.css\""));
        // The page's base is the chapter's image folder, which holds its style and pictures.
        File images = new File(app.getExternalFilesDir(null), "iss-chapter001/image");
        // The base URL is the image folder with a trailing slash, so relative names like
        // "style.css" resolve inside it.
        assertEquals("file://" + images.getAbsolutePath() + "/", page.baseUrl);
        assertTrue(new File(images, "style.css").isFile());
        assertTrue(new File(images, "yellow-star.png").isFile());
    }

    private String image(String name) {
        // The path as a string, the form the tests compare with ImageSource for a file image.
        return new File(app.getExternalFilesDir(null), "iss-chapter001/image/" + name).getPath();
    }

    private Uri sound(String name) {
        return Uri.fromFile(new File(app.getExternalFilesDir(null), "iss-chapter001/sound/" + name));
    }

    /** One letter per tutor line: L when lit, d when dimmed. */
    private static String lit(RecyclerView lines) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Each row is a FrameLayout whose foreground ColorDrawable dims it; a transparent
            // colour means the line is lit.
            ColorDrawable cover = (ColorDrawable) ((FrameLayout) lines.getChildAt(i)).getForeground();
            letters.append(cover.getColor() == Color.TRANSPARENT ? 'L' : 'd');
        }
        return letters.toString();
    }

    private static int bubbleX(RecyclerView lines, int line) {
        int[] at = new int[2];
        lines.getChildAt(line).findViewById(R.id.holder_tutor_text).getLocationInWindow(at);
        return at[0];
    }

    /** Lets the sounds play on (in 100 ms steps of device time) until the condition holds. */
    private static void playUntil(BooleanSupplier condition) {
        // At most 50 steps of 100 ms, which is 5 seconds of device time, and then the condition
        // must hold.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger drawn down the view from one height to another, then the animations it starts. */
    private static void drag(View view, int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int step = fromY < toY ? 10 : -10;
        // The loop ends after y reaches toY: from 250 to 50, the moves are at 240, 230 and so on
        // down to 50, twenty in all, each timed 1 ms per pixel travelled.
        for (int y = fromY + step; y != toY + step; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
        // One second of device time lets the button's hide or show animation finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // A missing view fails here, with a clear assertion instead of a null pointer.
        assertNotNull(view);
        return view.getText().toString();
    }
}
