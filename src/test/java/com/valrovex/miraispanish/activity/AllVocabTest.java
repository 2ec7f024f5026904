/*
 * Opens the All Vocab screen for a freshly signed-up user and checks its word list three ways: by
 * searching, by jumping with the A-Z bar, and after the menu toggle re-sorts the list by Spanish.
 * Every step that changes the list is followed by settle(), so filtering, scrolling and layout are
 * done before rows() or allRows() read the RecyclerView. rows() reads only what is on screen,
 * while allRows() walks the whole adapter. Checks on a search or a jump therefore use the first,
 * and checks on order use the second.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

/** All Vocab: every word of the course, searched, sorted and jumped through. */
@RunWith(RobolectricTestRunner.class)
public class AllVocabTest {

    private AllVocabActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws ParseException {
        Accounts.signUpNewUser();
        AppStart.launch();
        activity = AppStart.<AllVocabActivity>open(
                new Intent(RuntimeEnvironment.getApplication(), AllVocabActivity.class)).get();
        list = activity.findViewById(R.id.all_vocab_recycler_view);
        // Lets the first load of words and its layout finish before any test reads the list.
        settle();
    }

    @After
    public void tearDown() {
        AppStart.closeAll();
    }

    private static void settle() {
        // Advances the device clock by 2 seconds and runs every main-looper task due by then, so
        // posted or delayed work such as filtering and scrolling has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The titles of the rows on screen, top to bottom. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A RecyclerView can keep laid-out children outside its bounds, so a row counts only
            // if it overlaps the band from 0 to getHeight(); a row whose top sits at or below the
            // bottom edge is left out.
            if (row.getBottom() > 0 && row.getTop() < list.getHeight()) {
                titles.add(((TextView) row.findViewById(R.id.holder_vocab_title)).getText().toString());
            }
        }
        return titles;
    }

    private List<String> allRows() {
        List<String> titles = new ArrayList<>();
        // Starting from the top keeps the order of reads fixed, whatever scroll position came
        // before.
        list.scrollToPosition(0);
        settle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so each position is scrolled into view and settled before its holder is read; titles
            // come out in adapter order, not screen order.
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.holder_vocab_title)).getText().toString());
        }
        return titles;
    }

    private void typeInSearch(SearchView searchView, String text) {
        EditText box = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // Each prefix is set in turn, for "gr" first "g" and then "gr", with a settle after each,
        // so the query listener sees every keystroke as it would from a keyboard.
        for (int end = 1; end <= text.length(); end++) {
            box.setText(text.substring(0, end));
            settle();
        }
    }

    /** The middle height of the letter as the A-Z list draws it. */
    private float drawn(char letter) {
        ListView letters = activity.findViewById(R.id.alphabet_scroller);
        // Letters are read by index, for example 'T' - 'A' = 19, which holds only when all 26
        // letters are laid out from child 0; the assertion catches a shifted or clipped list.
        TextView view = (TextView) letters.getChildAt(letter - 'A');
        assertEquals(String.valueOf(letter), view.getText().toString());
        // The middle of the letter's view, in the list's own coordinates, is used directly as the
        // touch height on the bar.
        return (view.getTop() + view.getBottom()) / 2f;
    }

    /** Touches the A-Z bar at height y, where the quick scroller takes it; returns the bubble's letter. */
    private String touchBar(float y) {
        View bar = activity.findViewById(R.id.quickscroll);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The bubble is read between the down and the up event, while the touch is still held,
        // from the latest pop-up window the application shadow recorded.
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = ((TextView) bubble.getContentView()).getText().toString();
        // Lifting the finger 50 ms later ends the touch, and the settle after it lets the jump
        // land before the caller reads rows.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        settle();
        return shown;
    }

    @Test
    public void everyWordByEnglishSearchedAndClosed() {
        // With no query, the adapter holds all 15 words sorted by English title.
        assertEquals(List.of("blue", "circle", "friend", "goodbye", "green", "hello", "name",
                "nice to meet you", "one", "red", "square", "thank you", "three", "triangle", "two"),
                allRows());

        Toolbar toolbar = activity.findViewById(R.id.all_vocab_toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.searchview);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        View close = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        // English "green", Spanish "gracias"
        typeInSearch(searchView, "gr");
        // Rows still show English titles in English order, even though one of the matches came
        // from the Spanish.
        assertEquals(List.of("green", "thank you"), rows());
        close.performClick();
        settle();
        // Clicking the close button while the box holds text clears it, which brings back the full
        // list of 15.
        assertEquals(15, list.getAdapter().getItemCount());
        // inside the Spanish "mucho gusto"
        typeInSearch(searchView, "gusto");
        assertEquals(List.of("nice to meet you"), rows());
        close.performClick();
        // the second Spanish form, "cuadrado (kwah-DRAH-doh)"
        typeInSearch(searchView, "DRAH");
        assertEquals(List.of("square"), rows());
        close.performClick();
        settle();
        // This second click acts on a box that is already empty; the list must still hold all 15
        // with "blue" on top.
        close.performClick();
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("blue", rows().get(0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // where all 26 letters fit
    public void lettersJumpAndTheToggleSortsBySpanish() {
        // T must be both the letter the bubble shows and the place the list jumps to: "thank you"
        // on screen and "blue" scrolled away.
        assertEquals("T", touchBar(drawn('T')));
        assertTrue(rows().toString(), rows().contains("thank you"));
        assertTrue(rows().toString(), !rows().contains("blue"));
        ListView letters = activity.findViewById(R.id.alphabet_scroller);
        // Index 2 is passed as both position and id, as a tap on the third letter row would pass
        // them.
        int c = 'C' - 'A';
        letters.performItemClick(letters.getChildAt(c), c, c);
        settle();
        assertTrue(rows().toString(), rows().contains("circle"));
        assertTrue(rows().toString(), !rows().contains("thank you"));
        // A touch one pixel above the bar's bottom edge lands on the last letter.
        assertEquals("Z", touchBar(activity.findViewById(R.id.quickscroll).getHeight() - 1));

        shadowOf(activity).clickMenuItem(R.id.hiragana_toggle);
        settle();
        List<String> spanish = allRows();
        // After the toggle, titles are the Spanish forms sorted by Spanish, so "adiós" leads where
        // English had "blue".
        assertEquals(List.of("adiós", "amigo", "azul"), spanish.subList(0, 3));
        assertTrue(spanish.toString(), spanish.containsAll(List.of("verde", "mucho gusto", "uno")));
        assertEquals("V", touchBar(drawn('V')));
        assertTrue(rows().toString(), rows().contains("verde"));
    }
}
