/*
 * ViewPager whose page swiping can be switched off, and whose touch interception does not let
 * exceptions escape.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MViewPager extends ViewPager {

	public boolean scrollDisabled = false;
	
	public MViewPager(Context context) {
		super(context);
	}
	
	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setDisableScroll(boolean disable) {
		scrollDisabled = disable;
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the ViewPager is printed, and the event is left to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
	
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Reporting that the child can scroll makes the ViewPager leave the drag to it, so pages
		// do not swipe.
		if (scrollDisabled) {
			return true;
		}
		
		return super.canScroll(v, checkV, dx, x, y);
	}
	
}
