package com.lorlatra.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages up and down. The pages keep their side-by-side layout, but each is shown
 * (and touched) as far below the top as it lies right of the scroll position, and vertical drags
 * are handed to the pager as horizontal ones.
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		placePages();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		placePages();
	}

	private void placePages() {
		// Avoids dividing by zero before the first layout.
		if (getWidth() == 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			// A page laid out at left 1080, with scroll 0 and a 1080x1920 view, gets translationX
			// -1080 and translationY 1920. It sits one screen below at x 0.
			float offset = page.getLeft() - getScrollX();
			page.setTranslationX(-offset);
			page.setTranslationY(offset * getHeight() / getWidth());
		}
	}

	/** Swaps the event's x and y, scaled to the view's sides; swapping twice restores it. */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		ev.setLocation(ev.getY() * width / height, ev.getX() * height / width);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swaps back, because the same event object goes on to a child or to onTouchEvent.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
