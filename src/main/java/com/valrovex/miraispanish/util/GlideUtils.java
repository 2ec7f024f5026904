/*
 * Gets a Bitmap out of the drawable types Glide delivers, for palette and colour sampling. Bitmap
 * drawables give their bitmap, GIFs give their first frame, and any other drawable gives null.
 */
package com.valrovex.miraispanish.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Helpers for the drawables Glide hands to request listeners.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * The bitmap behind a drawable Glide loaded: the bitmap of a BitmapDrawable or the first frame
     * of a GIF. Null for any other drawable.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            // Only the first frame is returned, so colours taken from it ignore the GIF's later
            // frames.
            return ((GifDrawable) drawable).getFirstFrame();
        }
        // Callers must handle null for any other drawable type.
        return null;
    }
}
