package com.lorlatra.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles, with a line under the
 * current tab that follows the pager while it scrolls. Tapping a tab opens its page.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageListener;
	private int position;
	private float offset;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default, and the indicator line is drawn there.
		setWillNotDraw(false);
		indicatorPaint.setColor(0xffff6401);
		// The indicator line is 2dp tall.
		indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// This takes the pager's one listener slot. Other code listens through this strip's
		// setOnPageChangeListener, which gets every callback forwarded.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// The pager must already have its adapter. Tabs are built once from its count, so a new
		// page count needs another setViewPager call.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the strip.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		position = pager.getCurrentItem();
		select(position);
	}

	/**
	 * Only tabs that already exist are coloured, so call this after setViewPager.
	 */
	public void setTextColor(ColorStateList colors) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(colors);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page at the left edge and offset runs from 0 to 1 toward the next page.
		this.position = position;
		offset = positionOffset;
		invalidate();
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	private void select(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == page);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn while there are no tabs, or when the position lies beyond them.
		if (position >= getChildCount()) {
			return;
		}
		View tab = getChildAt(position);
		float left = tab.getLeft();
		float right = tab.getRight();
		// The line slides between the two tabs. With tab 0 at 0..100, tab 1 at 100..200 and offset
		// 0.25, it spans 25..125.
		if (offset > 0 && position + 1 < getChildCount()) {
			View next = getChildAt(position + 1);
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
