/*
 * Opens settings the way the system finds an app's preferences screen, flips the kana switch, and
 * checks that it persists and that the vocabulary, lesson and quiz screens then show the second
 * text form. Each test signs up a new user and launches the app first; tearDown closes every
 * activity AppStart opened.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.parse.ParseException;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, opened as the system opens an app's settings, and the screens that read it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ParseException {
        Accounts.signUpNewUser();
        AppStart.launch();
    }

    /** The screen the system's "app settings" action opens for this app. */
    private SettingsActivity openSettings() {
        // ACTION_APPLICATION_PREFERENCES, limited to this package, resolves to the activity the
        // manifest declares for it. resolveActivity returns null when none matches, which fails
        // the test here.
        Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName());
        ActivityInfo resolved = app.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        intent.setComponent(new ComponentName(resolved.packageName, resolved.name));
        return AppStart.<SettingsActivity>open(intent).get();
    }

    private static <T extends Activity> List<String> texts(T activity) {
        // One second of idling lets delayed work fill the views before their text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the view tree depth first and keeps only TextViews that are shown, which includes
     * buttons since they extend TextView.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
    }

    @Test
    public void kanaByDefaultIsKeptAndShownByTheTutorQuizAndVocabulary() {
        Switch kana = openSettings().findViewById(R.id.settings_show_kana);
        assertFalse(kana.isChecked());
        kana.performClick();
        // A fresh SettingsActivity showing the switch on proves the choice was stored, not just
        // held by the first screen.
        assertTrue(((Switch) openSettings().findViewById(R.id.settings_show_kana)).isChecked());

        Intent word = new Intent(app, VocabDetailActivity.class)
                .putExtra(VocabDetailActivity.VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY, 402L);
        List<String> shown = texts(AppStart.open(word).get());
        assertTrue(shown.toString(), shown.contains("azul (ah-SOOL)"));
        assertTrue(shown.toString(), shown.contains("The same for masculine and feminine nouns. The z sounds like s."));

        Intent lesson = new Intent(app, LessonDetailActivity.class)
                .putExtra(LessonDetailActivity.LESSON_DETAIL_LESSON_ID_EXTRA_KEY, 1L)
                .putExtra(LessonDetailActivity.LESSON_DETAIL_TITLE_EXTRA_KEY, "Greetings");
        shown = texts(AppStart.open(lesson).get());
        assertTrue(shown.toString(), shown.contains("¡Hola! (OH-lah)"));

        Intent quiz = new Intent(app, QuizDetailActivity.class)
                .putExtra(QuizDetailActivity.QUIZ_DETAIL_LESSON_ID_EXTRA_KEY, 1L);
        shown = texts(AppStart.open(quiz).get());
        // Only one shown text containing " (" is required here, as the quiz is not pinned to a
        // particular question.
        assertTrue(shown.toString(), shown.stream().filter(text -> text.contains(" (")).count() >= 1);
    }
}
