package com.lorlatra.app.widget.dialog;

import android.content.Context;

/**
 * Title, message and cancel/confirm buttons: a DialogBuilder under the name the screens use
 * for questions.
 */
public class ConfirmDialog extends DialogBuilder {

	protected ConfirmDialog(Context context) {
		super(context);
	}

	public static ConfirmDialog getInstance(Context context) {
		// Dismisses the ConfirmDialog this screen still shows and returns the new one.
		return replace(ConfirmDialog.class, new ConfirmDialog(context));
	}
}
