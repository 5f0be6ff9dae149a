/*
 * TextView that sets its text from HTML and, by default, replaces the result of touch handling.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MTextView extends TextView {
	boolean touchConsumed;
	boolean consumeTouches = true;

	public MTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touchConsumed is reset on every event. Unless other code sets it during
		// super.onTouchEvent, the view returns false while the normal TextView handling still
		// runs.
		touchConsumed = false;
		boolean result = super.onTouchEvent(event);
		if (consumeTouches) {
			// 取消长按，返回touchConsumed代替父类结果
			cancelLongPress();
			return touchConsumed;
		} else {
			return result;
		}
	}

	public void setTextViewHTML(String text) {
		Spanned sequence = Html.fromHtml(text);
		// The parsed HTML spans are copied into an editable SpannableStringBuilder before display.
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		setText(strBuilder);
	}
}
