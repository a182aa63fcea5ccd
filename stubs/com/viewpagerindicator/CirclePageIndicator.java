// Stands in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), on the androidx
// ViewPager: one circle per page of the pager's adapter, the current page's circle filled, following
// the pager as it moves.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius, stroke width and colours are fixed, and attrs is ignored; the library reads them
        // from XML attributes and style, with these values as defaults.
        radius = 3 * getResources().getDisplayMetrics().density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(radius / 3);
        stroke.setColor(0xFFDDDDDD);
        fill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = view.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + count() * 2 * radius + Math.max(0, count() - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float step = 3 * radius;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - radius)) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) canvas.drawCircle(left + i * step, cy, radius, stroke);
        // The fill slides with the scroll offset, as in the library without snap; its snap and
        // vertical modes are absent here.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, fill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
