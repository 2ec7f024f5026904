/*
 * Checks the navigation drawer shared by the chapter list, My Vocab, All Vocab and Badges: each
 * entry starts its screen, and the header's spinner shows the signed-in user's email and offers
 * log-out. Before each test, a new user signs up and the app is launched. open() gives the chapter
 * list the launch intent it was routed with and builds the other screens without one. Log-out is
 * driven by selecting the spinner's second item, and it must restart onboarding in a fresh task
 * with no current user.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.Wait;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The drawer of the chapter list, My Vocab, All Vocab and Badges, with its log-out header. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent chapterList;

    /** A signed-in user starts the app and gets the chapter list. */
    @Before
    public void startSignedIn() throws Exception {
        Accounts.signUpNewUser();
        // The launch intent is kept because ChapterListActivity is opened with it.
        chapterList = AppStart.launch();
        assertEquals(ChapterListActivity.class.getName(), chapterList.getComponent().getClassName());
    }

    private ActivityController<? extends Activity> open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, screen == ChapterListActivity.class ? chapterList : null).setup();
    }

    private static Spinner header(Activity screen) {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        return drawer.getHeaderView(0).findViewById(R.id.drawer_logout_spinner);
    }

    @Test
    public void entriesOpenTheirScreensAndTheHeaderShowsTheEmail() {
        // LinkedHashMap keeps the entries in insertion order, so a failure always reports the same
        // first broken entry.
        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.nav_chapters, ChapterListActivity.class);
        entries.put(R.id.nav_vocab, MyVocabActivity.class);
        entries.put(R.id.nav_all_vocab, AllVocabActivity.class);
        entries.put(R.id.nav_badges, BadgeListActivity.class);
        entries.put(R.id.nav_subscription, SubscriptionActivity.class);
        entries.put(R.id.nav_about, AboutActivity.class);
        List<Class<? extends Activity>> screens = Arrays.asList(ChapterListActivity.class,
                MyVocabActivity.class, AllVocabActivity.class, BadgeListActivity.class);
        for (Class<? extends Activity> screen : screens) {
            ActivityController<? extends Activity> controller = open(screen);
            Activity activity = controller.get();
            // The spinner's selected item is the email itself, not a label.
            assertEquals(ParseUser.getCurrentUser().getEmail(), header(activity).getSelectedItem());
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            for (Map.Entry<Integer, Class<? extends Activity>> entry : entries.entrySet()) {
                // A screen's own entry is skipped; only the other five entries are checked for the
                // screen they start.
                if (entry.getValue() == screen) {
                    continue;
                }
                drawer.getMenu().performIdentifierAction(entry.getKey(), 0);
                Intent next = shadowOf(app).getNextStartedActivity();
                // The screen's simple name is the failure message, which names the drawer that
                // broke.
                assertEquals(screen.getSimpleName(), entry.getValue().getName(), next.getComponent().getClassName());
            }
            // Each screen is destroyed before the next one is built.
            controller.destroy();
        }
    }

    @Test
    public void logOutFromTheChapterListReturnsToOnboardingWithTheStackCleared() {
        logOutFrom(ChapterListActivity.class);
    }

    @Test
    public void logOutFromBadgesReturnsToOnboardingWithTheStackCleared() {
        logOutFrom(BadgeListActivity.class);
    }

    private void logOutFrom(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = open(screen);
        Activity activity = controller.get();
        // Index 0 of the spinner holds the email, so item 1 is the log-out choice.
        header(activity).setSelection(1);
        // Log-out ends asynchronously, so the test polls until a started activity has been
        // recorded.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, which start onboarding in a new task
        // with the old back stack removed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(ParseUser.getCurrentUser());
        // Here the header's spinner reports the choice twice, so a second log-out may still run:
        // it ends before the next test signs its user in.
        ParseUser.logOut();
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }
}
