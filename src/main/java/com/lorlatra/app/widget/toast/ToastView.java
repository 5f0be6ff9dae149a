package com.lorlatra.app.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A bar of text shown inside a screen's own container: it fades in, stays for the configured
 * time, fades out and removes itself.
 */
public class ToastView {

	/**
	 * One handler on the main looper for every bar, so the hide step runs on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final ViewGroup container;
	private final ToastConfig config;
	private final TextView bar;

	/**
	 * Fades the bar out, then removes it through dismiss.
	 */
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			bar.animate().alpha(0f).setDuration(config.animationDuration).withEndAction(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}).start();
		}
	};

	private ToastView(Context context, CharSequence text, ToastConfig config, ViewGroup container) {
		this.container = container;
		this.config = config;
		bar = new TextView(context);
		bar.setText(text);
		bar.setBackgroundColor(config.backgroundColor);
		bar.setTextColor(config.textColor);
		bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
		bar.setMaxLines(config.maxLines);
		bar.setEllipsize(TextUtils.TruncateAt.END);
		bar.setGravity(config.gravity);
	}

	public static ToastView make(Context context, CharSequence text, ToastStyle style, ViewGroup container,
			ToastConfig config) {
		// A given config wins over the style. The style is read only when config is null, and in
		// that case it must not be null.
		return new ToastView(context, text, config != null ? config : style.config, container);
	}

	public void show() {
		container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.height));
		bar.setAlpha(0f);
		bar.animate().alpha(1f).setDuration(config.animationDuration).start();
		// Hide starts after the fade-in plus the display time: with the defaults, 300 + 1500 =
		// 1800 ms after show.
		handler.postDelayed(hide, config.animationDuration + config.displayDuration);
	}

	public void dismiss() {
		// Drops a pending hide, so an early dismiss is not followed by a fade and a second
		// removal.
		handler.removeCallbacks(hide);
		container.removeView(bar);
	}
}
