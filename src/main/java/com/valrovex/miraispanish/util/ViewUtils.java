/*
 * Static view helpers for window insets, the status bar's icon colour and palette-coloured
 * ripples. enableEdgetoEdge installs an insets listener and asks for the insets again.
 * setLightStatusBar finds the hosting activity by unwrapping the view's context chain.
 * createRipple picks the first available swatch in a fixed order and sets its alpha by whether
 * that colour is dark.
 */
package com.valrovex.miraispanish.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.palette.graphics.Palette;

/**
 * View helpers: edge-to-edge padding, status bar icon colour and palette-coloured ripples.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Pads the view by the system bars' insets, so that nothing in it sits under the status or
     * navigation bar once the window draws edge to edge. The insets are consumed, so views inside
     * do not pad again.
     */
    public static void enableEdgetoEdge(View view) {
        // The listener stays on the view and runs again on every later inset change, such as
        // rotation.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces the view's own padding with the bar insets on each pass.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Consuming the insets stops them reaching child views.
            return WindowInsetsCompat.CONSUMED;
        });
        // Callers run after the first layout, when the insets were already dispatched once.
        ViewCompat.requestApplyInsets(view);
    }

    /** Switches the status bar to dark icons, for a light image under it. */
    public static void setLightStatusBar(View view) {
        // A view's context may be wrapped, e.g. by a themed wrapper, so it is unwrapped until an
        // Activity is found.
        Activity activity = findActivity(view.getContext());
        if (activity != null) {
            // A context without an activity leaves the status bar unchanged.
            WindowCompat.getInsetsController(activity.getWindow(), view)
                    .setAppearanceLightStatusBars(true);
        }
    }

    /**
     * A ripple coloured from the palette: the first of its vibrant then muted swatches, at
     * darkAlpha when that colour is dark and lightAlpha when it is light; the fallback colour
     * when the palette has none of those swatches. A bounded ripple stays within the view's
     * bounds.
     */
    public static RippleDrawable createRipple(Palette palette, float darkAlpha, float lightAlpha,
                                              int fallbackColour, boolean bounded) {
        // The fallback colour is used as given, alpha included.
        int colour = fallbackColour;
        if (palette != null) {
            // Swatches are tried in this order, the vibrant ones before the muted ones; the first
            // non-null one wins.
            Palette.Swatch[] candidates = {
                    palette.getVibrantSwatch(), palette.getLightVibrantSwatch(),
                    palette.getDarkVibrantSwatch(), palette.getMutedSwatch(),
                    palette.getLightMutedSwatch(), palette.getDarkMutedSwatch()};
            for (Palette.Swatch swatch : candidates) {
                if (swatch != null) {
                    int rgb = swatch.getRgb();
                    // Dark and light colours get different strengths, through the same luminance
                    // test ColorUtils uses.
                    float alpha = ColorUtils.isDark(rgb) ? darkAlpha : lightAlpha;
                    // For example, a darkAlpha of 0.25 gives an alpha of round(63.75) = 64.
                    colour = androidx.core.graphics.ColorUtils.setAlphaComponent(rgb,
                            Math.round(alpha * 255));
                    break;
                }
            }
        }
        // An opaque white mask limits the ripple to the view's bounds; a null mask lets it spread
        // past them.
        return new RippleDrawable(ColorStateList.valueOf(colour), null,
                bounded ? new ColorDrawable(Color.WHITE) : null);
    }

    /** The activity a view's context belongs to, or null. */
    private static Activity findActivity(Context context) {
        // Follows getBaseContext through the wrappers, and stops with null at the first context
        // that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
