package com.lorlatra.app.widget.dialog;

import android.view.View;

/**
 * How a dialog's panel enters when it is shown.
 */
public enum DialogAnimation {
	Fadein, SlideBottom;

	void start(View panel, int duration) {
		if (this == SlideBottom) {
			// Starts one screen height below its place and slides up over duration ms.
			panel.setTranslationY(panel.getResources().getDisplayMetrics().heightPixels);
			panel.animate().translationY(0).setDuration(duration).start();
		} else {
			panel.setAlpha(0f);
			panel.animate().alpha(1f).setDuration(duration).start();
		}
	}
}
