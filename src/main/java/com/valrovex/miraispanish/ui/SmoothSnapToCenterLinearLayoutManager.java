/*
 * Replaces the smooth scroller for smoothScrollToPosition with one that ends with the target row
 * centred in the list. Each call builds a fresh LinearSmoothScroller, overrides only its fit
 * calculation and hands it to startSmoothScroll.
 */
package com.valrovex.miraispanish.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition brings the row to the centre of the
 * list rather than just into view.
 */
public class SmoothSnapToCenterLinearLayoutManager extends LinearLayoutManager {

    public SmoothSnapToCenterLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller per call, since a smooth scroller is used for a single run.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                        int snapPreference) {
                // Moves the row's centre onto the list's centre.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        // Without a target position the scroller does not know which row to seek.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
