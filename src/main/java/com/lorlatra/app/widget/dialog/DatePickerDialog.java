package com.lorlatra.app.widget.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Dialog around a date picker view: a title with a smaller note below it, the picker and
 * cancel/confirm buttons.
 */
public class DatePickerDialog extends DialogBuilder {

	protected DatePickerDialog(Context context) {
		super(context);
	}

	public static DatePickerDialog getInstance(Context context) {
		return replace(DatePickerDialog.class, new DatePickerDialog(context));
	}

	public DialogBuilder withTitle(CharSequence title, CharSequence note) {
		// The title and note go on separate lines. The note is drawn at 80% size: 13.6sp under the
		// 17sp title.
		SpannableStringBuilder text = new SpannableStringBuilder(title).append('\n');
		int start = text.length();
		text.append(note);
		text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return withTitle(text);
	}
}
