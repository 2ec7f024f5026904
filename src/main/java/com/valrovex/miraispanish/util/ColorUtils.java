/*
 * Judges whether colours are dark and shifts their lightness, for tinting chrome from an image's
 * palette. Palette results go through getMostPopulousSwatch and then the luminance test in
 * isDark(int). A Bitmap pixel uses the same test. scrimify works separately in HSL and keeps the
 * input's alpha.
 */
package com.valrovex.miraispanish.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

/**
 * Colour helpers for tinting the status bar and ripples from an image's palette.
 */
public class ColorUtils {

    /**
     * The results of isDark(Palette).
     */
    public static final int LIGHT = 0;
    public static final int DARK = 1;
    public static final int UNKNOWN = 2;

    /**
     * Relative luminance below which white text contrasts better than black (the point where both
     * contrast ratios are equal).
     */
    private static final double DARK_LUMINANCE = 0.179;

    private ColorUtils() {
    }

    /**
     * Whether the palette's most populous colour is dark: 1 dark, 0 light, 2 unknown (the palette
     * has no swatches).
     */
    public static int isDark(Palette palette) {
        Palette.Swatch swatch = getMostPopulousSwatch(palette);
        if (swatch == null) {
            return UNKNOWN;
        }
        // Only the most populous swatch is judged, not the palette as a whole.
        return isDark(swatch.getRgb()) ? DARK : LIGHT;
    }

    /** Whether the bitmap's pixel at (x, y) is dark. */
    public static boolean isDark(Bitmap bitmap, int x, int y) {
        return isDark(bitmap.getPixel(x, y));
    }

    /** The swatch covering the most pixels, or null when the palette has none. */
    public static Palette.Swatch getMostPopulousSwatch(Palette palette) {
        Palette.Swatch best = null;
        if (palette != null) {
            // Uses the strict > so that, when two swatches tie, the first in the palette's order
            // is kept.
            for (Palette.Swatch swatch : palette.getSwatches()) {
                if (best == null || swatch.getPopulation() > best.getPopulation()) {
                    best = swatch;
                }
            }
        }
        return best;
    }

    /**
     * The colour with its HSL lightness moved by amount (0..1): darkened when isDark, so light
     * icons stay readable on it, lightened otherwise. The alpha is kept.
     */
    public static int scrimify(int colour, boolean isDark, float amount) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(colour, hsl);
        // Moves the HSL lightness, which ranges 0 to 1. For example, a light colour at 0.7 with
        // amount 0.2 goes to 0.9; a dark one at 0.1 would go below 0 and is limited to the 0..1
        // range.
        float lightness = isDark ? hsl[2] - amount : hsl[2] + amount;
        hsl[2] = MathUtils.constrain(lightness, 0f, 1f);
        int rgb = androidx.core.graphics.ColorUtils.HSLToColor(hsl);
        // The HSL round trip yields an opaque colour, so the input's alpha is put back.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(rgb, Color.alpha(colour));
    }

    /** Whether a colour is dark, judged on its opaque RGB. */
    static boolean isDark(int colour) {
        // Setting the alpha byte to full keeps translucency from affecting the luminance check.
        return androidx.core.graphics.ColorUtils.calculateLuminance(colour | 0xFF000000)
                < DARK_LUMINANCE;
    }
}
