/*
 * Positions a button by translationY so that its top edge sits at a requested y in its parent,
 * never above a floor. setOffset and setMinOffset each store their value and reapply the same max
 * of the two. Until setMinOffset is called there is in effect no floor.
 */
package com.valrovex.miraispanish.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The favourite button over the vocabulary header. It follows the scroll through setOffset, the
 * y position of its top edge in its parent, and never goes above the minimum offset, where it
 * stays over the pinned header.
 */
public class FABToggle extends ImageButton {

    private int offset;
    /**
     * Integer.MIN_VALUE means there is no floor until one is set, since max() then always picks
     * offset.
     */
    private int minOffset = Integer.MIN_VALUE;

    public FABToggle(Context context) {
        super(context);
    }

    public FABToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FABToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the button so that its top edge is at offset, but not above the minimum offset. */
    public void setOffset(int offset) {
        this.offset = offset;
        applyOffset();
    }

    /** The highest position (y of the top edge) the button may take. */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        applyOffset();
    }

    private void applyOffset() {
        // The translation is measured from the laid-out top. For example, with top 400, offset 150
        // and minimum 80, translationY is -250; at offset 50 the floor wins and it is -320.
        setTranslationY(Math.max(offset, minOffset) - getTop());
    }
}
