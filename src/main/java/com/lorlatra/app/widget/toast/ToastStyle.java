package com.lorlatra.app.widget.toast;

/**
 * Preset look of a ToastView, used where no ToastConfig is given.
 */
public enum ToastStyle {
	/** Grey bar with white text. */
	standard("#8a8a8a", "#FFFFFF");

	final ToastConfig config;

	ToastStyle(String background, String text) {
		// Built once when the enum loads, so every ToastView using this style shares this config.
		config = new ToastConfig.ToastConfigBuilder().setBackgroundColor(background).setTextColor(text).build();
	}
}
