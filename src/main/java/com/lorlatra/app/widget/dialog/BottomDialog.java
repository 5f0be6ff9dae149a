package com.lorlatra.app.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A custom view held at the bottom of the screen, across its full width.
 */
public class BottomDialog extends DialogBuilder {

	protected BottomDialog(Context context) {
		super(context);
		// Full width instead of the 280dp default.
		width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Drops the white rounded panel, so the custom view draws its own background.
		panel.setBackground(null);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	public static BottomDialog getInstance(Context context) {
		return replace(BottomDialog.class, new BottomDialog(context));
	}
}
