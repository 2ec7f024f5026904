/*
 * Exercises the My Vocab screen, which lists the signed-in user's favourite words, and its round
 * trip through a word's detail screen. Each test signs up a new user and may save favourites
 * straight to the Parse server, as if they were marked on another device. It then starts the app
 * through AppStart, which tearDown closes afterwards. A word is unmarked in the detail screen, and
 * the detail's result code is handed back to the list by hand. The list must refresh from that
 * result alone, even after it has been recreated.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.Wait;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** My Vocab: the signed-in user's favourite words. */
@RunWith(RobolectricTestRunner.class)
public class MyVocabTest {

    private ParseUser user;

    @Before
    public void setUp() throws ParseException {
        // A fresh user per test keeps favourites from earlier tests out of the list.
        user = Accounts.signUpNewUser();
    }

    @After
    public void tearDown() {
        // Closes what AppStart opened so activities do not leak into the next test.
        AppStart.closeAll();
    }

    private MyVocabActivity open() {
        MyVocabActivity activity = AppStart.<MyVocabActivity>open(
                new Intent(RuntimeEnvironment.getApplication(), MyVocabActivity.class)).get();
        // Lets the list's load finish before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only attached rows, in on-screen order; the short lists here fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.holder_vocab_title)).getText().toString());
        }
        return titles;
    }

    /** The heart in the word's detail is tapped off, and the user goes back. */
    private static void unmarkAndLeave(ActivityController<VocabDetailActivity> detail) {
        detail.get().findViewById(R.id.fab_heart).performClick();
        detail.get().findViewById(R.id.back_button).performClick();
        // Ends the detail's lifecycle so its result code is settled before it is forwarded.
        detail.pause().stop().destroy();
    }

    private static int count(ParseQuery<MyVocab> query) {
        try {
            return query.count();
        } catch (ParseException e) {
            // Turns the checked ParseException into an AssertionError so the count can run inside
            // a Wait.until lambda.
            throw new AssertionError(e);
        }
    }

    /** Marked on another device: on the server only. */
    private void markedElsewhere(long vocabId) throws ParseException {
        MyVocab favourite = new MyVocab();
        favourite.setVocabId(vocabId);
        favourite.setUser(user);
        favourite.save();
    }

    @Test
    public void newUserSeesTheEmptyView() {
        AppStart.launch();
        MyVocabActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.my_vocab_recycler_view);
        // A new user has no favourites, so no rows are bound and the empty view shows instead.
        assertEquals(0, list.getChildCount());
        TextView empty = activity.findViewById(R.id.my_vocab_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Tap the heart on any word to add it here.", empty.getText().toString());
    }

    @Test
    public void listsTheServersFavouritesAndDropsOneUnmarkedInItsDetail() throws ParseException {
        // "blue" before this device's first start (which keeps a copy), "hello" after it.
        markedElsewhere(402);
        AppStart.launch();
        // Waits until the start has copied the server favourite locally before the second is
        // added, so the list must show a local copy and a server-only entry together.
        Wait.until(() -> count(MyVocab.getQuery().fromLocalDatastore().whereEqualTo("parseUser", user)) == 1);
        markedElsewhere(101);
        MyVocabActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.my_vocab_recycler_view);
        assertEquals(2, list.getChildCount());
        assertTrue(rows(list).contains("hello") && rows(list).contains("blue"));
        assertEquals(View.GONE, activity.findViewById(R.id.my_vocab_empty_view).getVisibility());

        // Row order is not asserted, so the row for "blue" is looked up by title.
        int blue = rows(list).indexOf("blue");
        list.getChildAt(blue).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VocabDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<VocabDetailActivity> detail = AppStart.open(started.intent);
        assertEquals("azul", ((TextView) detail.get().findViewById(R.id.vocab_detail_text_foreign)).getText().toString());
        ImageView heart = detail.get().findViewById(R.id.fab_heart);
        // A filled heart shows the word is already a favourite when its detail opens.
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        unmarkAndLeave(detail);
        // Passes the detail's result code back as the list would receive it, with no data intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(detail.get()).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // The row is dropped asynchronously, so the test waits instead of asserting at once.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals(List.of("hello"), rows(list));
    }

    @Test
    public void aWordUnmarkedWhileTheListWasRecreatedLeavesTheOthers() throws ParseException {
        markedElsewhere(402);
        markedElsewhere(101);
        AppStart.launch();
        ActivityController<MyVocabActivity> controller =
                AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyVocabActivity.class));
        RecyclerView list = controller.get().findViewById(R.id.my_vocab_recycler_view);
        list.getChildAt(rows(list).indexOf("blue")).performClick();
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        ActivityController<VocabDetailActivity> detail = AppStart.open(started.intent);
        unmarkAndLeave(detail);
        // Waits until the server holds one favourite for the user, so the unmark has landed before
        // the list is recreated.
        Wait.until(() -> count(MyVocab.getQuery().whereEqualTo("parseUser", user)) == 1);

        controller.recreate();
        // The result goes to the recreated instance, which never started the detail, so the
        // refresh cannot rely on state from the old one.
        shadowOf(controller.get()).receiveResult(started.intent, shadowOf(detail.get()).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), rows(controller.get().findViewById(R.id.my_vocab_recycler_view)));
    }
}
