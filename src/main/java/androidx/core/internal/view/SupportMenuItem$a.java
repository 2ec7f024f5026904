/*
 * Static helpers that pass a content description or tooltip text to the given SupportMenuItem's
 * own setter.
 */
package androidx.core.internal.view;

import android.view.MenuItem;

public final /* synthetic */ class SupportMenuItem$a {
    /**
     * Returns whatever MenuItem that setter returns, so any call chaining depends on the item's
     * implementation.
     */
    public static /* synthetic */ MenuItem $default$setContentDescription(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setContentDescription(charSequence);
    }

    public static /* synthetic */ MenuItem $default$setTooltipText(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setTooltipText(charSequence);
    }
}
