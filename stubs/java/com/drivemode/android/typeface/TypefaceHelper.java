// Stand-in for the TypefaceHelper library (com.drivemode.android.typeface), which is not served:
// sets a typeface loaded from the app's assets on a text view, loading each font file once.
package com.drivemode.android.typeface;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceHelper {

    private static final TypefaceHelper INSTANCE = new TypefaceHelper();

    /** Typefaces already loaded, by asset file name. */
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private TypefaceHelper() {
    }

    /**
     * Needs no earlier initialize call in this stub, unlike the library, whose getInstance throws
     * until TypefaceHelper.initialize has run.
     */
    public static TypefaceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sets on the view the typeface of the font file typefaceName in the app's assets (for example
     * "Avenir-Heavy.ttf"). The file is read once; later calls reuse the loaded typeface.
     */
    public void setTypeface(TextView view, String typefaceName) {
        view.setTypeface(getTypeface(view.getContext().getAssets(), typefaceName));
    }

    private synchronized Typeface getTypeface(AssetManager assets, String typefaceName) {
        Typeface typeface = typefaces.get(typefaceName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, typefaceName);
            typefaces.put(typefaceName, typeface);
        }
        return typeface;
    }
}
