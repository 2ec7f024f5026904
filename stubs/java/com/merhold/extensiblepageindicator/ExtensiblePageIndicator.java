// Stand-in for the ExtensiblePageIndicator library (com.merhold.extensiblepageindicator), which is
// not served: a row of dots, one per page of a ViewPager, the selected page's dot drawn wide and in
// full colour, following the pager's page changes. The colour is the theme's colorAccent.
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ExtensiblePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dot = new RectF();
    private final float dotSize;
    private final float gap;
    private final int selectedColor;
    private final int otherColor;
    private ViewPager viewPager;
    private int selectedPage;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        gap = dotSize;
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        selectedColor = theme.getColor(0, Color.WHITE);
        theme.recycle();
        otherColor = Color.argb(Color.alpha(selectedColor) * 2 / 5, Color.red(selectedColor),
                Color.green(selectedColor), Color.blue(selectedColor));
    }

    /**
     * Draws one dot per page of viewPager's adapter (set it first) and follows the selected page.
     */
    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        selectedPage = viewPager.getCurrentItem();
        // Only completed page selections are followed here, so the wide dot jumps between pages,
        // whereas the library's indicator stretches it along with the scroll.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The width of all the dots: the selected one is two dots wide. */
    private float rowWidth(int count) {
        return count == 0 ? 0 : (count + 1) * dotSize + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth(pageCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        int paddedWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int paddedHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + (paddedWidth - rowWidth(count)) / 2;
        float top = getPaddingTop() + (paddedHeight - dotSize) / 2;
        for (int page = 0; page < count; page++) {
            boolean selected = page == selectedPage;
            float width = selected ? 2 * dotSize : dotSize;
            dot.set(left, top, left + width, top + dotSize);
            paint.setColor(selected ? selectedColor : otherColor);
            canvas.drawRoundRect(dot, dotSize / 2, dotSize / 2, paint);
            left += width + gap;
        }
    }
}
