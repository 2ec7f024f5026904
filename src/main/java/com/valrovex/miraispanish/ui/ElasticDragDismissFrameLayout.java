/*
 * Lets a scrolling child drag this layout past its top or bottom edge, then on release either
 * dismisses it or springs it back. The nested-scroll callbacks turn overscroll into a signed pixel
 * drag in rawDrag. drag() turns that into a damped translation and a slight shrink, and reports
 * all four measures to the listeners. onStopNestedScroll decides between dismissal and settling.
 * SystemChromeFader is a ready-made listener: it fades the system bar beside the opening gap,
 * restores the saved bar colours on spring-back and finishes the activity on dismissal.
 */
package com.valrovex.miraispanish.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.valrovex.miraispanish.util.AnimUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout around a scrolling view. Scrolling past the child's top or bottom edge pulls this
 * layout along with growing resistance; letting go past the dismiss distance dismisses it
 * (through the listeners' onDragDismissed), anywhere short of it springs back. The child must
 * scroll with nested scrolling enabled (NestedScrollView does by default).
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    /**
     * The release distance for dismissal, converted once to pixels in dismissDistance; it also
     * scales the damping curve in drag().
     */
    private static final float DISMISS_DISTANCE_DP = 112f;
    /** The content follows the drag less and less, and never goes past this share of the dismiss distance. */
    private static final float ELASTICITY = 0.8f;
    /** The scale the content shrinks towards as it is pulled. */
    private static final float DRAG_SCALE = 0.95f;
    /**
     * How long the spring-back animation runs, in milliseconds.
     */
    private static final long SETTLE_DURATION = 200L;

    /**
     * Fixed at construction from the display density, e.g. 224px at density 2.
     */
    private final float dismissDistance;
    /**
     * Listeners in the order they were added; addListener keeps each one only once.
     */
    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();
    /** The scroll turned into drag, in pixels: positive when pulled down, negative when up. */
    private int rawDrag;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once, so later density changes do not move the threshold of a live view.
        dismissDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DISMISS_DISTANCE_DP, getResources().getDisplayMetrics());
    }

    /**
     * Ignores a listener that is already registered, so each one hears every drag and dismissal
     * only once.
     */
    public void addListener(ElasticDragDismissCallback listener) {
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public void removeListener(ElasticDragDismissCallback listener) {
        callbacks.remove(listener);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Claims every vertical nested scroll, so the child reports its leftover scroll here even
        // when no drag is in progress.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling back towards the rest position undoes the drag before the child scrolls.
        if ((rawDrag > 0 && dy > 0) || (rawDrag < 0 && dy < 0)) {
            // Takes only as much of dy as the drag holds and leaves the rest to the child. For
            // example, with rawDrag 30 and dy 50, taken is 30: the drag returns to 0 and the child
            // scrolls the other 20.
            int taken = dy > 0 ? Math.min(dy, rawDrag) : Math.max(dy, rawDrag);
            consumed[1] = taken;
            // Passing the reduced drag through drag() updates the transform and the listeners in
            // one step, as any other drag change does.
            drag(rawDrag - taken);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        // What the child could not scroll, past its top or bottom edge, becomes drag.
        if (dyUnconsumed != 0) {
            // At the top edge a downward pull gives a negative dyUnconsumed, so rawDrag grows
            // positive (pulled down); at the bottom edge the sign is reversed.
            drag(rawDrag - dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // No fling while pulled: letting go settles or dismisses instead.
        return rawDrag != 0;
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (rawDrag == 0) {
            return;
        }
        // Dismisses only when at least one listener is registered; with none, a long pull springs
        // back like a short one.
        if (Math.abs(rawDrag) >= dismissDistance && !callbacks.isEmpty()) {
            // Iterates over a copy, so a listener may add or remove listeners inside its callback
            // without breaking the loop.
            for (ElasticDragDismissCallback callback : new ArrayList<>(callbacks)) {
                callback.onDragDismissed();
            }
        } else {
            rawDrag = 0;
            // Animates from wherever drag() left the view back to no translation and full scale;
            // setListener(null) clears any listener still attached to the view's shared animator.
            animate().translationY(0f).scaleX(1f).scaleY(1f)
                    .setDuration(SETTLE_DURATION)
                    .setInterpolator(AnimUtils.getFastOutSlowInInterpolator(getContext()))
                    .setListener(null)
                    .start();
            // The all-zero report tells listeners the drag is over, e.g. so SystemChromeFader
            // restores the bar colours.
            dispatchDrag(0f, 0f, 0f, 0f);
        }
    }

    /** Moves and shrinks the content for a drag of raw pixels. */
    private void drag(int raw) {
        rawDrag = raw;
        // Damping uses 1 - e^(-distance/dismissDistance). At a drag equal to the dismiss distance
        // this is about 0.63, so the content moves about 0.63 × 0.8 ≈ 0.51 of the dismiss distance
        // and scales to about 0.968.
        float distance = Math.abs(raw);
        // Approaches 1 ever more slowly as the drag grows.
        float elasticOffset = 1f - (float) Math.exp(-distance / dismissDistance);
        float elasticPixels = Math.signum(raw) * elasticOffset * ELASTICITY * dismissDistance;
        float scale = 1f - (1f - DRAG_SCALE) * elasticOffset;
        // Shrinks towards the edge away from the gap that opens.
        setPivotX(getWidth() / 2f);
        // The pivot is the bottom edge when pulled down and the top edge when pulled up, so the
        // shrink pulls the content away from the gap.
        setPivotY(raw > 0 ? getHeight() : 0f);
        setTranslationY(elasticPixels);
        setScaleX(scale);
        setScaleY(scale);
        // rawOffset is capped at 1, so listeners see 1 for any drag at or past the dismiss
        // distance.
        dispatchDrag(elasticOffset, elasticPixels, Math.min(1f, distance / dismissDistance), raw);
    }

    private void dispatchDrag(float elasticOffset, float elasticOffsetPixels,
                              float rawOffset, float rawOffsetPixels) {
        for (ElasticDragDismissCallback callback : new ArrayList<>(callbacks)) {
            callback.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels);
        }
    }

    /** Listener for drags and dismissal; override the methods needed. */
    public abstract static class ElasticDragDismissCallback {

        /**
         * Called as the content is pulled, and with all zeros when it springs back.
         *
         * @param elasticOffset       how far the content moved, 0 to 1 of the furthest it can go
         * @param elasticOffsetPixels how far it moved in pixels; positive when pulled down
         * @param rawOffset           the drag as a share of the dismiss distance, 0 to 1
         * @param rawOffsetPixels     the drag in pixels; positive when pulled down
         */
        public void onDrag(float elasticOffset, float elasticOffsetPixels,
                           float rawOffset, float rawOffsetPixels) {
        }

        /** Called when the content is let go past the dismiss distance. */
        public void onDragDismissed() {
        }
    }

    /**
     * Fades the status bar (content pulled down) or the navigation bar (pulled up) as the drag
     * nears the dismiss distance, and finishes the activity after its transition on dismissal.
     */
    public static class SystemChromeFader extends ElasticDragDismissCallback {

        /**
         * Its window's bar colours are read and written on each drag report.
         */
        private final Activity activity;
        /**
         * The status bar colour captured at the start of a drag, restored on spring-back.
         */
        private int statusBarColor;
        private int navigationBarColor;
        /**
         * True from the first non-zero drag report until the zero report, so the colours are
         * captured once per drag.
         */
        private boolean fading;

        public SystemChromeFader(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrag(float elasticOffset, float elasticOffsetPixels,
                           float rawOffset, float rawOffsetPixels) {
            Window window = activity.getWindow();
            // A zero pixel offset only comes from the spring-back report, so the saved colours go
            // back once and the fading ends.
            if (elasticOffsetPixels == 0f) {
                if (fading) {
                    window.setStatusBarColor(statusBarColor);
                    window.setNavigationBarColor(navigationBarColor);
                    fading = false;
                }
                return;
            }
            if (!fading) {
                // The colours at the start of the drag, restored when it springs back.
                statusBarColor = window.getStatusBarColor();
                navigationBarColor = window.getNavigationBarColor();
                fading = true;
            }
            // The share of the bar's alpha to keep. For example, at rawOffset 0.5 an opaque bar's
            // alpha becomes 128.
            float keep = 1f - rawOffset;
            // Only the bar beside the opening gap fades; the other is set back to its saved
            // colour, which covers a drag that changes direction.
            window.setStatusBarColor(elasticOffsetPixels > 0f
                    ? fade(statusBarColor, keep) : statusBarColor);
            window.setNavigationBarColor(elasticOffsetPixels < 0f
                    ? fade(navigationBarColor, keep) : navigationBarColor);
        }

        @Override
        public void onDragDismissed() {
            // Finishes the activity after its exit transition instead of at once.
            activity.finishAfterTransition();
        }

        private static int fade(int color, float keep) {
            // Scales only the alpha byte and keeps the RGB bits under the 0x00FFFFFF mask.
            return (Math.round(Color.alpha(color) * keep) << 24) | (color & 0x00FFFFFF);
        }
    }
}
