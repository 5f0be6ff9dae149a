package com.lorlatra.app.widget.toast;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Look and timing of a ToastView bar. Made with ToastConfigBuilder.
 */
public class ToastConfig {

	/**
	 * Read directly by ToastView in the same package; a built config never changes.
	 */
	final long animationDuration;
	final long displayDuration;
	final int backgroundColor;
	final int textColor;
	final int textSize;
	final int maxLines;
	final int height;
	final int gravity;

	private ToastConfig(ToastConfigBuilder builder) {
		animationDuration = builder.animationDuration;
		displayDuration = builder.displayDuration;
		backgroundColor = builder.backgroundColor;
		textColor = builder.textColor;
		textSize = builder.textSize;
		maxLines = builder.maxLines;
		height = builder.height;
		gravity = builder.gravity;
	}

	public static class ToastConfigBuilder {
		/**
		 * Defaults for any setter not called: a 300 ms fade, shown for 1.5 s, 14 sp text, two
		 * lines, height wrapping the text, and centred text.
		 */
		private long animationDuration = 300;
		private long displayDuration = 1500;
		private int backgroundColor = Color.GRAY;
		private int textColor = Color.WHITE;
		private int textSize = 14;
		private int maxLines = 2;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int gravity = Gravity.CENTER;

		/** Fade in and fade out, in ms. */
		public ToastConfigBuilder setAnimationDuration(long duration) {
			animationDuration = duration;
			return this;
		}

		/** How long the bar stays fully shown, in ms. */
		public ToastConfigBuilder setDisplayDuration(long duration) {
			displayDuration = duration;
			return this;
		}

		/** A colour as Color.parseColor reads it, e.g. "#8a8a8a". */
		public ToastConfigBuilder setBackgroundColor(String color) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
			// bad colour fails at this call.
			backgroundColor = Color.parseColor(color);
			return this;
		}

		public ToastConfigBuilder setTextColor(String color) {
			textColor = Color.parseColor(color);
			return this;
		}

		/** In sp. */
		public ToastConfigBuilder setTextSize(int size) {
			textSize = size;
			return this;
		}

		public ToastConfigBuilder setMaxLines(int lines) {
			maxLines = lines;
			return this;
		}

		/** Height of the bar in px. */
		public ToastConfigBuilder setHeight(int height) {
			this.height = height;
			return this;
		}

		/** Gravity of the text in the bar. */
		public ToastConfigBuilder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public ToastConfig build() {
			// Copies the builder's values, so later setter calls on the same builder leave this
			// config as it is.
			return new ToastConfig(this);
		}
	}
}
