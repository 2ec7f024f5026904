/*
 * Checks that About opens from the navigation drawer of each of four screens and shows the app's
 * name and version. For each screen the test opens the drawer and lets the looper run so the
 * drawer settles. It then finds the entry by its text, clicks it and checks that the started
 * intent targets AboutActivity. Finally it opens that intent and reads the two text views.
 * AppStart tracks the activities and started intents; tearDown closes them all after the test.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.parse.ParseException;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** About, from the drawer of every screen that has one. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /** The drawer entry with that title, as a finger finds it. */
    private static View entry(View view, String title) {
        // Matches the text exactly; a TextView with other text is passed over, but its children
        // are not searched.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            // Climbs from the label to its first clickable ancestor, the view a tap would actually
            // hit.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Searches depth first and returns the first match in child order, or null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        // Closes every activity the test opened, so none carries over to the next test.
        AppStart.closeAll();
    }

    @Test
    public void opensFromEveryDrawerWithTheAppsNameAndVersion() throws ParseException {
        // A freshly signed-up user is set up before launch, so the drawer screens can open.
        Accounts.signUpNewUser();
        AppStart.launch();
        for (Class<? extends Activity> screen : List.of(ChapterListActivity.class,
                MyVocabActivity.class, AllVocabActivity.class, BadgeListActivity.class)) {
            ActivityController<? extends Activity> controller =
                    AppStart.open(new Intent(RuntimeEnvironment.getApplication(), screen));
            DrawerLayout drawer = controller.get().findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START);
            // Lets the drawer's opening animation finish on the main looper before the entry is
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            entry(controller.get().findViewById(R.id.nav_view), "About").performClick();

            // The intent the About click started, taken from AppStart.
            Intent next = AppStart.nextStarted();
            // The screen's name is the failure message, so a failure says which drawer went wrong.
            assertEquals(screen.getSimpleName(), AboutActivity.class.getName(), next.getComponent().getClassName());
            Activity about = AppStart.open(next).get();
            // Opens the started intent as a real activity and checks the name and version texts it
            // displays.
            assertEquals("Mirai Spanish", text(about, R.id.about_app_name));
            assertEquals("Version 2.1.24", text(about, R.id.about_version));
        }
    }
}
