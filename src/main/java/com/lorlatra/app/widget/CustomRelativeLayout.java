package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports its size changes, which is how a screen sees the soft keyboard open
 * or close.
 */
public class CustomRelativeLayout extends RelativeLayout {

	public interface OnKeyboardChangeListener {
		void onKeyboardChanged(int oldw, int oldh, int w, int h);
	}

	private OnKeyboardChangeListener listener;

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			// This fires on every size change, including the first layout with oldw and oldh 0.
			// The listener has to tell a keyboard from other changes itself.
			listener.onKeyboardChanged(oldw, oldh, w, h);
		}
	}
}
