/*
 * Opens VocabDetailActivity directly with a word id in its intent, after a new user has signed up
 * and the app has been launched so its content is in place. The tests check the texts shown for
 * "azul", that each speaker button creates a media player on the matching sound file, and that the
 * heart toggles a favourite which, once the screen is left, is saved to or removed from both the
 * server and the local datastore, as read through favourites. Saving finishes asynchronously, so
 * results are polled with Wait.until. The last test drags the scrolled content down until the
 * screen finishes.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.Device;
import com.valrovex.miraispanish.testing.Wait;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A word's detail screen, opened with the word's id as the app's word lists open it. */
@RunWith(RobolectricTestRunner.class)
public class VocabDetailTest {

    /** "rojo" and "azul", lesson 4 of chapter 1. */
    private static final long ROJO = 401;
    private static final long AZUL = 402;

    /**
     * The Robolectric application, used for intents, the external files directory and the media
     * players' data sources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Held so favourites can filter MyVocab rows to this test's user.
     */
    private ParseUser user;

    @Before
    public void setUp() throws ParseException {
        user = Accounts.signUpNewUser();
        // Launch only: the screen the splash opens is left unbuilt, and each test opens the detail
        // screen itself.
        AppStart.launch();
    }

    private ActivityController<VocabDetailActivity> openWord(long vocabId) {
        // The id travels as a long extra under VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY.
        Intent intent = new Intent(app, VocabDetailActivity.class)
                .putExtra(VocabDetailActivity.VOCAB_DETAIL_VOCAB_ID_EXTRA_KEY, vocabId);
        ActivityController<VocabDetailActivity> controller = AppStart.open(intent);
        // idle runs the tasks the screen posted at start before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int heart(Activity activity) {
        // Reads the resource id the heart's current drawable was created from, so the icon is
        // compared as ic_favorite or ic_favorite_filled rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.fab_heart)).getDrawable()).getCreatedFromResId();
    }

    private List<MyVocab> favourites(boolean local) throws ParseException {
        ParseQuery<MyVocab> query = MyVocab.getQuery().whereEqualTo("parseUser", user);
        // The same query runs against the server, or against the local datastore through
        // fromLocalDatastore; find blocks and throws ParseException on failure.
        return (local ? query.fromLocalDatastore() : query).find();
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
    }

    @Test
    public void showsTheWordPlaysItsVoicesAndKeepsItAsFavourite() throws Exception {
        Device.playsSounds();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener records each player's shadow in creation order, so index 0 is the
        // male speaker's player and index 1 the female's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        ActivityController<VocabDetailActivity> controller = openWord(AZUL);
        VocabDetailActivity activity = controller.get();
        assertEquals("azul", text(activity, R.id.vocab_detail_text_foreign));
        assertEquals("El cuadrado es azul. – The square is blue.", text(activity, R.id.vocab_detail_desc_foreign));
        assertEquals("blue", text(activity, R.id.vocab_detail_text_english));
        assertEquals("The same for masculine and feminine nouns.", text(activity, R.id.vocab_detail_notes));
        ImageView header = activity.findViewById(R.id.vocab_detail_image);
        // The header image arrives asynchronously, so the test polls until a drawable is set.
        Wait.until(() -> header.getDrawable() != null);

        // The sound files are expected in the chapter's sound folder under the app's external
        // files directory.
        File sounds = new File(app.getExternalFilesDir(null), "iss-chapter001/sound");
        activity.findViewById(R.id.vocab_detail_male_speaker).performClick();
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(new File(sounds, "male.wav"))),
                players.get(0).getDataSource());
        assertTrue(players.get(0).isReallyPlaying());
        activity.findViewById(R.id.vocab_detail_female_speaker).performClick();
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(new File(sounds, "female.wav"))),
                players.get(1).getDataSource());
        assertTrue(players.get(1).isReallyPlaying());
        // Both files must exist on disk, not only be named as player sources.
        assertTrue(new File(sounds, "male.wav").isFile() && new File(sounds, "female.wav").isFile());

        // Marked and left: kept on the server and in the local datastore.
        assertEquals(R.drawable.ic_favorite, heart(activity));
        activity.findViewById(R.id.fab_heart).performClick();
        assertEquals(R.drawable.ic_favorite_filled, heart(activity));
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        // The lifecycle is carried through to destroy before polling, so whatever the screen does
        // on leaving has run.
        controller.pause().stop().destroy();
        Wait.until(() -> {
            try {
                // A ParseException inside the lambda is turned into an AssertionError so that it
                // fails the test.
                return favourites(false).size() == 1 && favourites(true).size() == 1;
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(AZUL, favourites(false).get(0).getVocabId());

        // Opened again it shows as favourite; unmarked and left, it is gone and My Vocab is told.
        controller = openWord(AZUL);
        activity = controller.get();
        assertEquals(R.drawable.ic_favorite_filled, heart(activity));
        activity.findViewById(R.id.fab_heart).performClick();
        assertEquals(R.drawable.ic_favorite, heart(activity));
        activity.findViewById(R.id.back_button).performClick();
        // RESULT_OK is what the caller gets back once the word has been unmarked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
        Wait.until(() -> {
            try {
                return favourites(false).isEmpty() && favourites(true).isEmpty();
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aWordLeftUnmarkedHoldsUpNoLaterFavourite() throws Exception {
        // "rojo" is opened, its heart tapped on and off, and left: it has no row to delete.
        ActivityController<VocabDetailActivity> controller = openWord(ROJO);
        controller.get().findViewById(R.id.fab_heart).performClick();
        // The second tap undoes the first, so the word is back to unmarked before the back button.
        controller.get().findViewById(R.id.fab_heart).performClick();
        controller.get().findViewById(R.id.back_button).performClick();
        controller.pause().stop().destroy();

        // "azul", marked next, still reaches the server.
        controller = openWord(AZUL);
        controller.get().findViewById(R.id.fab_heart).performClick();
        controller.get().findViewById(R.id.back_button).performClick();
        controller.pause().stop().destroy();
        Wait.until(() -> {
            try {
                // Only the server is polled here, and its single row must be azul's.
                return favourites(false).size() == 1;
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(AZUL, favourites(false).get(0).getVocabId());
    }

    @Test
    public void dragDownCloses() {
        VocabDetailActivity activity = openWord(AZUL).get();
        View scroll = activity.findViewById(R.id.vocab_detail_nested_scroll_view);
        long down = SystemClock.uptimeMillis();
        float x = scroll.getWidth() / 2f;
        // The drag starts at y = 100, halfway across the scroll view's width.
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 100, 0));
        // Moves run from y = 120 to 900 in 20-pixel steps, 40 events, each stamped y milliseconds
        // after the down.
        for (int y = 120; y <= 900; y += 20) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // While the finger is still down the screen must stay open, however far it has been
        // dragged.
        assertTrue(!activity.isFinishing());
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        // idle runs what the up event posted; only then is the activity expected to be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
