// Small replacement for the iwf PhotoPicker library's intent, written from the app's calls: opens
// the picker with its options; the chosen paths come back as the "SELECTED_PHOTOS" extra.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /** Most photos that may be chosen. */
    public void a(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Whether a camera entry is offered. */
    public void a(boolean showCamera) {
        // Ignored by this picker; the library then offers a camera.
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** Whether GIF files are listed. */
    public void b(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
