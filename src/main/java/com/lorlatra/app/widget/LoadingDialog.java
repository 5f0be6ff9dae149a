package com.lorlatra.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlatra.app.widget.toast.LoadingDialogManager;

/**
 * Spinner with a line of text, shown while a request runs. Showing dialogs are known to
 * LoadingDialogManager, which closes them when a screen pauses.
 */
public class LoadingDialog extends Dialog {

	private final ProgressBar progressBar;
	private final TextView messageView;

	private LoadingDialog(Context context, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only the rounded box is drawn; the window itself stays see-through.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(cancelable);
		// A touch outside never closes it; the back key closes it only when cancelable is true.
		setCanceledOnTouchOutside(false);

		float density = context.getResources().getDisplayMetrics().density;
		// 16dp in pixels, e.g. 32 px at density 2. Half of it separates the message from the
		// spinner.
		int padding = (int) (16 * density);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(padding, padding, padding, padding);
		box.setMinimumWidth((int) (120 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xcc000000);
		background.setCornerRadius(8 * density);
		box.setBackground(background);

		progressBar = new ProgressBar(context);
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, padding / 2, 0, 0);
		box.addView(progressBar);
		box.addView(messageView);
		setContentView(box);
	}

	public static LoadingDialog create(Context context, boolean cancelable) {
		return new LoadingDialog(context, cancelable);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
		// A null or empty message hides the text line, leaving the spinner alone.
		messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/** The wait is over: the spinner goes and only the message stays. */
	public void finishLoading() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		super.show();
		LoadingDialogManager.getInstance().add(this);
	}

	@Override
	public void dismiss() {
		// Unregisters before closing. dismissAll loops over a copy of its list, so this removal
		// during that loop is allowed.
		LoadingDialogManager.getInstance().remove(this);
		super.dismiss();
	}
}
