/*
 * Waits until the ImageView has a drawable, then reads the Glide request stored in the view's tag
 * and returns the model string between "[model=" and ", transcodeClass=".
 */
package com.valrovex.miraispanish.testing;

import android.widget.ImageView;

import com.valrovex.miraispanish.R;

/** What an image view was given to show through Glide: the file or resource id of its load. */
public final class ImageSource {

    private ImageSource() {
    }

    /** Waits for the image to be shown and returns its source (a path, or a resource id as text). */
    public static String of(ImageView view) {
        // If the image never shows, this throws AssertionError after Wait's 30 s limit.
        Wait.until(() -> view.getDrawable() != null);
        // Glide's request on the view names its model: "...[model=<source>, transcodeClass=...]".
        String request = String.valueOf(view.getTag(R.id.glide_custom_view_target_tag));
        // For "SingleRequest[model=/data/c1/a.png, transcodeClass=...]", start points just past
        // "[model=" and the substring is "/data/c1/a.png".
        int start = request.indexOf("[model=") + "[model=".length();
        return request.substring(start, request.indexOf(", transcodeClass=", start));
    }
}
