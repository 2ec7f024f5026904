// Stand-in for the QuickScroll library (com.andraskindler.quickscroll), which is not served: a bar
// laid out beside a list. Dragging on it picks the list item at the same height, scrolls the list
// to the position the Scrollable gives for it and shows the Scrollable's indicator text in a
// bubble to the left of the bar.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickScroll extends View {

    /** The only type: dragging shows an indicator with the item's text. */
    public static final int TYPE_INDICATOR = 1;
    /** The only style: the bar draws nothing until it is touched. */
    public static final int STYLE_NONE = 0;

    private ListView listView;
    private Scrollable scrollable;
    private TextView indicator;
    private PopupWindow popup;
    /** Drawn over the bar while it is dragged. */
    private int barColor = Color.TRANSPARENT;
    private boolean dragging;

    public QuickScroll(Context context) {
        super(context);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Links the bar to listView. type must be TYPE_INDICATOR and style STYLE_NONE; scrollable
     * supplies the indicator text and the scroll position of each item of listView's adapter.
     */
    public void init(int type, ListView listView, Scrollable scrollable, int style) {
        // Only TYPE_INDICATOR and STYLE_NONE are accepted here. The library also offers popup and
        // handle types and a holo style, all of which throw in this stub.
        if (type != TYPE_INDICATOR) {
            throw new IllegalArgumentException("Unsupported type " + type);
        }
        if (style != STYLE_NONE) {
            throw new IllegalArgumentException("Unsupported style " + style);
        }
        this.listView = listView;
        this.scrollable = scrollable;
        indicator = new TextView(getContext());
        indicator.setGravity(Gravity.CENTER);
        popup = new PopupWindow(indicator, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(false);
        popup.setClippingEnabled(false);
    }

    /** The indicator's text size, in the given TypedValue unit. Call after init. */
    public void setTextSize(int unit, float size) {
        indicator.setTextSize(unit, size);
    }

    /** The padding around the indicator's text, in dp. Call after init. */
    public void setTextPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    /**
     * The indicator's background drawable resource, the colour drawn over the bar while it is
     * dragged, and the indicator's text colour. Call after init.
     */
    public void setIndicatorColor(int backgroundResource, int barColor, int textColor) {
        indicator.setBackgroundResource(backgroundResource);
        indicator.setTextColor(textColor);
        this.barColor = barColor;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listView == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragging) {
            canvas.drawColor(barColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endDrag();
        super.onDetachedFromWindow();
    }

    /** Picks the item at height y of the bar, scrolls the list for it and shows its indicator. */
    private void scrollTo(float y) {
        ListAdapter adapter = listView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || getHeight() == 0) {
            return;
        }
        int[] bar = new int[2];
        int[] list = new int[2];
        getLocationOnScreen(bar);
        listView.getLocationOnScreen(list);
        int position = listView.pointToPosition(listView.getWidth() / 2, (int) y + bar[1] - list[1]);
        if (position == ListView.INVALID_POSITION) {
            // Above the first drawn item or below the last one.
            position = y < 0 ? 0 : count - 1;
        }
        listView.setSelection(scrollable.getScrollPosition(position, 0));
        indicator.setText(scrollable.getIndicatorForPosition(position, 0));
        showIndicator(y);
    }

    /** Shows the indicator left of the bar, centred on height y. */
    private void showIndicator(float y) {
        if (getWindowToken() == null) {
            return;
        }
        indicator.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        getLocationOnScreen(location);
        int x = location[0] - indicator.getMeasuredWidth() - dp(8);
        int top = location[1] + (int) y - indicator.getMeasuredHeight() / 2;
        if (popup.isShowing()) {
            popup.update(x, top, -1, -1);
        } else {
            popup.showAtLocation(this, Gravity.NO_GRAVITY, x, top);
        }
    }

    private void endDrag() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (dragging) {
            dragging = false;
            invalidate();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
