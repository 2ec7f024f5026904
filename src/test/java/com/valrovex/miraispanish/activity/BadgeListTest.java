/*
 * Stores super quiz scores for a new user's first two chapters, opens the badge list, checks the
 * three chapter cells and then taps each one. A score of 10 unlocks chapter 1's badge, 9 leaves
 * chapter 2 locked, and chapter 3 has no score. So only the first cell shows its picture from the
 * chapter's folder and opens the zoom dialog, while the others show the default badge and a "Badge
 * Locked" alert.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.ImageSource;
import com.valrovex.miraispanish.testing.SignedInStart;
import com.valrovex.miraispanish.testing.StoredScores;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: one badge per chapter, unlocked by a super score of 10 or more. */
@RunWith(RobolectricTestRunner.class)
public class BadgeListTest {

    @Test
    public void everyChapterHasABadgeThatItsSuperScoreUnlocks() throws Exception {
        SignedInStart.newUserStartsTheApp();
        StoredScores.superScore(1, 10);
        // 9 is one below the threshold, so chapter 2 tests the edge from the locked side.
        StoredScores.superScore(2, 9);
        BadgeListActivity screen = Robolectric.buildActivity(BadgeListActivity.class).setup().get();
        idle();
        RecyclerView badges = screen.findViewById(R.id.badge_recycler_view);
        assertEquals(3, badges.getChildCount());
        String unlocked = new File(screen.getExternalFilesDir(null), "iss-chapter001/image/badge001.png").getPath();
        // The locked badge is compared as the resource id in decimal text, the form the test
        // expects ImageSource to report for a drawable.
        String locked = String.valueOf(R.drawable.ic_default_badge);
        String[] images = {unlocked, locked, locked};
        for (int i = 0; i < 3; i++) {
            View cell = badges.getChildAt(i);
            assertEquals("Chapter " + (i + 1), ((TextView) cell.findViewById(R.id.holder_badge_text)).getText().toString());
            assertEquals(images[i], ImageSource.of(cell.findViewById(R.id.holder_badge_image)));
        }

        badges.getChildAt(0).performClick();
        Dialog zoom = latestDialog();
        assertEquals(unlocked, ImageSource.of(zoom.findViewById(R.id.badge_zoom_image)));
        assertEquals("Chapter 1", ((TextView) zoom.findViewById(R.id.badge_zoom_text)).getText().toString());
        ((View) zoom.findViewById(R.id.badge_zoom_image).getParent()).performClick();
        assertFalse(zoom.isShowing());

        for (int chapter = 2; chapter <= 3; chapter++) {
            badges.getChildAt(chapter - 1).performClick();
            Dialog instructions = latestDialog();
            assertEquals("Badge Locked", text(instructions, androidx.appcompat.R.id.alertTitle));
            assertEquals("Score 10/20 or better in the Chapter " + chapter + " Super Quiz to unlock this badge.",
                    text(instructions, android.R.id.message));
            instructions.dismiss();
        }
    }

    private static Dialog latestDialog() {
        // The click posts its dialog on the main looper, so queued tasks run before the latest
        // dialog is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
