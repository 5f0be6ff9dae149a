package com.lorlatra.app.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Drives the button that sends a verification code: once started, the button is disabled and
 * shows the seconds left, counting down by the given step each step; at zero it is enabled again
 * with its own text.
 */
public class CountDownButton {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView button;
	private final String text;
	private final int seconds;
	private final int step;
	private int remaining;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// For example, 60 s in steps of 7 shows 60秒, 53秒 … 11秒, 4秒; the next tick goes below
			// 0, is set to 0 and restores the text.
			remaining -= step;
			if (remaining > 0) {
				showRemaining();
			} else {
				remaining = 0;
				button.setText(text);
				button.setEnabled(true);
			}
		}
	};

	/**
	 * @param text the button's text when not counting
	 * @param seconds length of the count
	 * @param step seconds between two updates
	 */
	public CountDownButton(TextView button, String text, int seconds, int step) {
		this.button = button;
		this.text = text;
		this.seconds = seconds;
		this.step = step;
	}

	public void start() {
		// Restarting drops any pending tick, so two counts never run at once.
		handler.removeCallbacks(tick);
		remaining = seconds;
		button.setEnabled(false);
		showRemaining();
	}

	public boolean isCounting() {
		return remaining > 0;
	}

	private void showRemaining() {
		button.setText(remaining + "秒");
		handler.postDelayed(tick, step * 1000L);
	}
}
