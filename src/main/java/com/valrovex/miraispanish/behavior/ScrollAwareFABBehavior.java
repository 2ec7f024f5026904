/*
 * Hides a floating action button while nested content scrolls toward its end and shows it again
 * when the content scrolls back. onStartNestedScroll accepts vertical scrolls so that
 * CoordinatorLayout then delivers onNestedScroll, which picks hide or show from the sign of the
 * consumed vertical distance.
 */
package com.valrovex.miraispanish.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    private boolean mIsAnimatingOut = false;

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create a behavior that a
     * layout names by class.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View
            directTargetChild, View target, int nestedScrollAxes) {
        // Returning true for a vertical scroll is what subscribes this button to the
        // onNestedScroll calls that follow; other axes are left to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout,
                child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int
            dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed means the content moved toward its end, so the button is hidden,
        // and only while it is still visible.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // Left invisible rather than gone: CoordinatorLayout sends no nested scrolls to gone
            // children, so the upward scroll that shows it again would never arrive.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

}
