/*
 * Offsets a header image with its list's scroll, clamped so that its minimum height stays visible.
 * setOffset stores the clamped value, translates the view, pins it at the lowest offset and
 * redraws. onDraw counter-shifts the bitmap for the parallax effect and draws a scrim whose alpha
 * follows how far the view has moved. Pinning animates a small elevation unless setImmediatePin is
 * on. The OFFSET property lets an ObjectAnimator drive setOffset.
 */
package com.valrovex.miraispanish.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

/**
 * The header image that scrolls with its list. setOffset moves the view up with the scroll, down
 * to its minimum height, where it pins (and rises above the list); the picture inside moves at
 * half that speed for a parallax effect, and a scrim in the scrim colour deepens as it goes up.
 */
public class ParallaxScrimageView extends ImageView {

    /** The offset as a float property, for ObjectAnimator.ofFloat. */
    public static final Property<ParallaxScrimageView, Float> OFFSET =
            new Property<ParallaxScrimageView, Float>(Float.class, "offset") {
                @Override
                public void set(ParallaxScrimageView view, Float value) {
                    // Rounds the animated float to whole pixels, the unit setOffset works in.
                    view.setOffset(Math.round(value));
                }

                @Override
                public Float get(ParallaxScrimageView view) {
                    return (float) view.getOffset();
                }
            };

    /** How far the picture moves for each pixel the view moves. */
    private static final float PARALLAX_FACTOR = 0.5f;
    /**
     * The elevation, in dp, that a pinned image animates to.
     */
    private static final float PINNED_ELEVATION_DP = 4f;
    /**
     * Length of the pin and unpin elevation animation, in milliseconds.
     */
    private static final long PIN_DURATION = 160L;

    private final Paint scrimPaint = new Paint();
    private final float pinnedElevation;
    private int scrimColor = Color.TRANSPARENT;
    private int offset;
    private boolean pinned;
    private boolean immediatePin;
    /**
     * Kept so a running elevation animation can be cancelled when the pin state flips again.
     */
    private ObjectAnimator pinAnimator;

    public ParallaxScrimageView(Context context) {
        this(context, null);
    }

    public ParallaxScrimageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxScrimageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pinnedElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                PINNED_ELEVATION_DP, getResources().getDisplayMetrics());
    }

    /**
     * Moves the view by offset (0 or negative: how far the list scrolled up), no further than
     * leaves its minimum height showing.
     */
    public void setOffset(int offset) {
        // Keeps the offset between minOffset() and 0. For example, with height 600 and minimum
        // height 200 the range is -400..0, so -500 becomes -400 and 20 becomes 0.
        int clamped = Math.max(minOffset(), Math.min(0, offset));
        // An unchanged offset does nothing, which saves a redraw and a pin check on repeated
        // scroll events.
        if (clamped == this.offset) {
            return;
        }
        this.offset = clamped;
        setTranslationY(clamped);
        // Requiring clamped < 0 keeps a view whose minimum height is not below its height
        // (minOffset 0) from pinning at rest.
        setPinned(clamped < 0 && clamped == minOffset());
        invalidate();
    }

    public int getOffset() {
        return offset;
    }

    /** While set (during a fling), pinning and unpinning happen at once instead of animating. */
    public void setImmediatePin(boolean immediatePin) {
        this.immediatePin = immediatePin;
    }

    /** The scrim's colour; it is fully shown when the view is pinned. */
    public void setScrimColor(int scrimColor) {
        if (this.scrimColor != scrimColor) {
            this.scrimColor = scrimColor;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Shifts the picture down by half the upward move, so it rises only half as far on screen.
        // For example, offset -200 draws it 100px lower in the view.
        canvas.translate(0, -offset * PARALLAX_FACTOR);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        int min = minOffset();
        // A minOffset below 0 also keeps the division that follows from dividing by zero.
        if (min < 0 && Color.alpha(scrimColor) > 0) {
            // 0 at rest, 1 when pinned. For example, offset -200 with min -400 gives half the
            // scrim colour's alpha.
            float fraction = offset / (float) min;
            scrimPaint.setColor(scrimColor);
            scrimPaint.setAlpha(Math.round(Color.alpha(scrimColor) * fraction));
            canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
        }
    }

    /** The lowest offset: the one that leaves only the minimum height showing. */
    private int minOffset() {
        // Becomes 0 when the minimum height is not below the height, so the view cannot move.
        return Math.min(0, getMinimumHeight() - getHeight());
    }

    /** A pinned image rises above the list scrolling under it. */
    private void setPinned(boolean pinned) {
        if (this.pinned == pinned) {
            return;
        }
        this.pinned = pinned;
        float z = pinned ? pinnedElevation : 0f;
        // Cancelled first so an older animation cannot overwrite the new target, including an
        // immediate set.
        if (pinAnimator != null) {
            pinAnimator.cancel();
        }
        if (immediatePin) {
            setTranslationZ(z);
        } else {
            pinAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Z, z);
            pinAnimator.setDuration(PIN_DURATION);
            pinAnimator.start();
        }
    }
}
