/*
 * Snaps a TextView to a grid of 4 density-independent pixels: before each measure it pads the line
 * spacing so every line is a whole number of grid steps, and after measuring it rounds the height
 * up to the grid unless the parent fixed it.
 */
package com.valrovex.miraispanish.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView the layouts use for titles and scores. It keeps text on a 4dp baseline grid: the
 * line height is rounded up to a multiple of 4dp and so is the view's height (unless the height is
 * fixed), so stacked texts line up.
 */
public class BaselineGridTextView extends AppCompatTextView {

    private static final float GRID_DP = 4f;

    private final float grid;

    public BaselineGridTextView(Context context) {
        this(context, null);
    }

    public BaselineGridTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BaselineGridTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The grid in pixels for this screen: 4dp is 8px at density 2.
        grid = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GRID_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Snapped here so that any change of size, typeface or appearance is followed. It only
        // requests another layout when the spacing actually changes.
        snapLineHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With EXACTLY the parent's size stands, while AT_MOST caps the rounded height: on an 8px
        // grid a measured 117 rounds to 120, and a 118 limit brings it back to 118.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = roundUp(getMeasuredHeight());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /** Adds the extra line spacing that brings the line height to the next multiple of the grid. */
    private void snapLineHeight() {
        // getFontMetricsInt(null) gives the font's line spacing in pixels; with 37 and multiplier
        // 1 on an 8px grid, rounding up gives 40, so the extra is 3.
        float naturalHeight = getPaint().getFontMetricsInt(null) * getLineSpacingMultiplier();
        float extra = roundUp(naturalHeight) - naturalHeight;
        if (extra != getLineSpacingExtra()) {
            setLineSpacing(extra, getLineSpacingMultiplier());
        }
    }

    private int roundUp(float value) {
        return (int) (Math.ceil(value / grid) * grid);
    }
}
