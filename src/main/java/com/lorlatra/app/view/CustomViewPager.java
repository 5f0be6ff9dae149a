/*
 * A ViewPager whose touch handling swallows any IllegalArgumentException thrown by the base class.
 * A bad touch event is then logged instead of crashing the app.
 */
package com.lorlatra.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try{
            return super.onTouchEvent(ev);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }

        // false tells the caller the event was not consumed; in the intercept override it means
        // the children keep the gesture.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
