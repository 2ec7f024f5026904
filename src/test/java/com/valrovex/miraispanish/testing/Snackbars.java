/*
 * Finds snackbar texts by walking the activity's whole view tree depth-first from the decor view.
 * Every TextView with the snackbar_text id is collected in tree order.
 */
package com.valrovex.miraispanish.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovex.miraispanish.R;

import java.util.ArrayList;
import java.util.List;

/** The texts of the snackbars an activity's window holds (the newest ones last). */
public final class Snackbars {

    private Snackbars() {
    }

    /**
     * Returns an empty list when no snackbar is shown. Two snackbars with the same text give that
     * text twice.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Whether a snackbar with exactly this text is in the activity's window. */
    public static boolean shown(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    private static void collect(View view, List<String> texts) {
        // The instanceof check guards the cast, so a view with this id that is not a TextView is
        // skipped.
        if (view.getId() == R.id.snackbar_text && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses into every child, so a snackbar nested at any depth is found.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
