package com.lorlatra.app.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page of the bound ViewPager, with the current page's dot filled. The dot
 * follows the pager while it scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final float radius;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius of 3 dp in px; for example 6 px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
        // Page dots are half-transparent white, and the current page's dot is drawn over them in
        // solid white.
        pagePaint.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Binds the pager and becomes its page change listener, replacing the one it had.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, position is the left page and positionOffset runs from 0 toward 1 for
        // the next page, so the filled dot slides between two dots.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One dot's diameter plus padding, with one extra pixel for the fraction the cast drops.
        // With a 6 px radius and no padding this gives 12 + 1 = 13 px.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dot centres are four radii apart, and the row is centred. Three dots of radius 6 px on a
        // 360 px wide view give left = (360 - 2 * 24) / 2 = 156.
        float spacing = 4 * radius;
        float left = (getWidth() - (count - 1) * spacing) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, pagePaint);
        }
        // The modulo keeps the filled dot inside the row if the adapter now has fewer pages than
        // the stored page.
        canvas.drawCircle(left + (currentPage % count + pageOffset) * spacing, cy, radius, fillPaint);
    }
}
