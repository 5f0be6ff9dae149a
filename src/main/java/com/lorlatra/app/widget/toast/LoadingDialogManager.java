package com.lorlatra.app.widget.toast;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loading dialogs that are showing, so a screen leaving the foreground can close them.
 */
public class LoadingDialogManager {

	private static final LoadingDialogManager instance = new LoadingDialogManager();

	private final List<Dialog> showing = new ArrayList<Dialog>();

	public static LoadingDialogManager getInstance() {
		return instance;
	}

	public void add(Dialog dialog) {
		// A dialog shown twice is kept once.
		if (!showing.contains(dialog)) {
			showing.add(dialog);
		}
	}

	public void remove(Dialog dialog) {
		showing.remove(dialog);
	}

	public void dismissAll() {
		// Loops over a copy, because a LoadingDialog's dismiss removes itself from this list.
		for (Dialog dialog : new ArrayList<Dialog>(showing)) {
			dialog.dismiss();
		}
		// Also drops dialogs whose dismiss does not call remove.
		showing.clear();
	}
}
