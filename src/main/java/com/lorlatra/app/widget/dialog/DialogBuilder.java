package com.lorlatra.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog with a title, a message, a custom view and two buttons (cancel on the left, confirm on
 * the right). Each part shows only once it is given. A screen keeps one dialog of each kind:
 * getInstance dismisses the one it still shows, so onPause can close it the same way.
 */
public class DialogBuilder extends Dialog {

	/**
	 * One entry per dialog class across all screens. Weak references let a closed screen's dialog
	 * be collected.
	 */
	private static final Map<Class<?>, WeakReference<DialogBuilder>> current = new HashMap<Class<?>, WeakReference<DialogBuilder>>();

	private final Context owner;
	private final float density;
	protected final LinearLayout panel;
	private final TextView titleView;
	private final TextView messageView;
	private final FrameLayout customPanel;
	private final View buttonDivider;
	private final LinearLayout buttonBar;
	private final TextView cancelButton;
	private final TextView confirmButton;

	protected int width;
	private int duration = 300;
	private DialogAnimation effect = DialogAnimation.Fadein;

	protected DialogBuilder(Context context) {
		super(context);
		// Compared in replace, so a dialog from another screen is never dismissed.
		owner = context;
		density = context.getResources().getDisplayMetrics().density;
		// Default width 280dp, e.g. 420 px at density 1.5.
		width = dp(280);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(6));
		panel.setBackground(background);

		titleView = text(context, 17, 0xff333333);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setPadding(dp(16), dp(18), dp(16), dp(4));
		messageView = text(context, 15, 0xff666666);
		messageView.setPadding(dp(16), dp(14), dp(16), dp(14));
		customPanel = new FrameLayout(context);
		buttonDivider = new View(context);
		buttonDivider.setBackgroundColor(0xffdddddd);
		buttonBar = new LinearLayout(context);
		cancelButton = text(context, 16, 0xff666666);
		confirmButton = text(context, 16, 0xffff6401);
		// Zero width with weight 1 splits the bar equally between the two buttons.
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, dp(46), 1);
		buttonBar.addView(cancelButton, half);
		// A copy, since each child needs its own LayoutParams object.
		buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(half));

		panel.addView(titleView);
		panel.addView(messageView);
		panel.addView(customPanel);
		// One pixel tall on every density.
		panel.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		panel.addView(buttonBar);
		// Starts with every text part hidden; with no buttons, the button bar and divider hide
		// too.
		withTitle(null).withMessage(null).withCancelText(null).withConfirmText(null);
		customPanel.setVisibility(View.GONE);
		setContentView(panel);
	}

	public static DialogBuilder getInstance(Context context) {
		return replace(DialogBuilder.class, new DialogBuilder(context));
	}

	/** Makes the dialog the screen's current one of its kind, dismissing the previous one. */
	static <T extends DialogBuilder> T replace(Class<T> kind, T dialog) {
		DialogBuilder fresh = dialog;
		// put returns the entry this one replaces, if any.
		WeakReference<DialogBuilder> last = current.put(kind, new WeakReference<DialogBuilder>(fresh));
		DialogBuilder previous = last == null ? null : last.get();
		// Dismissed only when the previous dialog belongs to the same context and is still
		// showing.
		if (previous != null && previous.owner == fresh.owner && previous.isShowing()) {
			previous.dismiss();
		}
		return dialog;
	}

	public DialogBuilder withTitle(CharSequence title) {
		show(titleView, title);
		return this;
	}

	public DialogBuilder withMessage(CharSequence message) {
		show(messageView, message);
		return this;
	}

	public DialogBuilder withCustomView(View view, Context context) {
		// Replaces any custom view given earlier.
		customPanel.removeAllViews();
		customPanel.addView(view);
		customPanel.setVisibility(View.VISIBLE);
		return this;
	}

	/** Fixes the custom view's height, in dp. */
	public DialogBuilder withContentHeight(int height) {
		// customPanel already has LayoutParams, because the constructor added it to panel.
		customPanel.getLayoutParams().height = dp(height);
		customPanel.requestLayout();
		return this;
	}

	/** Width of the dialog in dp. */
	public DialogBuilder withDialogWidth(int dialogWidth) {
		width = dp(dialogWidth);
		return this;
	}

	/** Length of the entry animation in ms. */
	public DialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public DialogBuilder withEffect(DialogAnimation effect) {
		this.effect = effect;
		return this;
	}

	public DialogBuilder withCancelText(CharSequence text) {
		show(cancelButton, text);
		return refreshButtons();
	}

	public DialogBuilder withConfirmText(CharSequence text) {
		show(confirmButton, text);
		return refreshButtons();
	}

	public DialogBuilder setCancelClick(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
		return this;
	}

	public DialogBuilder setConfirmClick(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
		return this;
	}

	@Override
	public void show() {
		super.show();
		// The width is applied on every show, so withDialogWidth must come before show. Height
		// wraps the content.
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		effect.start(panel, duration);
	}

	private DialogBuilder refreshButtons() {
		// The bar and divider hide only when both buttons are hidden.
		boolean any = cancelButton.getVisibility() == View.VISIBLE || confirmButton.getVisibility() == View.VISIBLE;
		buttonBar.setVisibility(any ? View.VISIBLE : View.GONE);
		buttonDivider.setVisibility(buttonBar.getVisibility());
		return this;
	}

	private static void show(TextView view, CharSequence text) {
		view.setText(text);
		// Null or empty text hides the part.
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	private static TextView text(Context context, int sp, int color) {
		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 6dp at density 1.75 is 10.5, which becomes 11.
		return (int) (value * density + 0.5f);
	}
}
