/*
 * Keeps an empty-state view's visibility in step with the adapter's row count. An adapter data
 * observer is moved from adapter to adapter in setAdapter. Every count-changing event, every
 * adapter swap and setEmptyView run the same visibility check, so the order in which the view and
 * the adapter are set does not matter.
 */
package com.valrovex.miraispanish.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows an empty view while its adapter has no rows and hides it otherwise,
 * following rows as they are added and removed.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Listens only for full changes, insertions and removals, the events that can change the row
     * count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view shown while there are no rows; it may be set before or after the adapter. */
    public void setEmptyView(View emptyView) {
        // Checked at once, in case the adapter is already set.
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter, so its later changes no longer toggle this empty view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs even for a null adapter, which counts as empty.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            Adapter adapter = getAdapter();
            // A missing adapter and an adapter with no rows both show the empty view; only a row
            // count above zero hides it.
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
