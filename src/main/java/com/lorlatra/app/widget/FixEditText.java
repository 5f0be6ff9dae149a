package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText the publish screens' layouts name for the floor fields.
 */
public class FixEditText extends EditText {

	/**
	 * Layout inflation calls this two-argument constructor.
	 */
	public FixEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
