/*
 * Adds a divider below every row except the last in a vertical RecyclerView. getItemOffsets
 * reserves the divider's height under each such row, and onDraw paints the drawable into that
 * space. It is inset on the start side, moved with each row's translation and faded with its
 * alpha. hasDividerBelow is the one rule both passes share, so the space reserved and the dividers
 * drawn always match.
 */
package com.valrovex.miraispanish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a vertical list, inset from the start edge.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int insetPx;

    /**
     * @param drawableRes the divider; its intrinsic height is the divider's height (1px if none)
     * @param insetDp     how far the divider starts from the list's start edge, in dp
     */
    public SimpleDividerItemDecoration(Context context, int drawableRes, int insetDp) {
        // Mutated, because its alpha follows each row's.
        divider = ContextCompat.getDrawable(context, drawableRes).mutate();
        // The inset is rounded to whole pixels once, as the bounds need ints.
        insetPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, insetDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Space below the row keeps the divider from being drawn over the next row.
        outRect.set(0, 0, 0, hasDividerBelow(view, parent, state) ? dividerHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The inset goes on the start side: on the left in left-to-right layouts and on the right
        // in right-to-left ones, within the list's padding.
        int left = parent.getPaddingLeft() + (rtl ? 0 : insetPx);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? insetPx : 0);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerBelow(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the divider under a row while the row is animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            // Matches the row's alpha, so the divider fades in and out with rows that are
            // appearing or disappearing.
            divider.setAlpha(Math.round(child.getAlpha() * 255));
            divider.draw(canvas);
        }
    }

    /** Every row but the last has a divider below it. */
    private boolean hasDividerBelow(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // Rows without an adapter position (NO_POSITION) and the last item get no divider.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    private int dividerHeight() {
        // A drawable without an intrinsic height reports -1 or 0, so the divider is at least 1px.
        return Math.max(1, divider.getIntrinsicHeight());
    }
}
