package com.lorlatra.app.util2;

import android.content.Context;

import com.lorlatra.app.util.ToastUtil;

/**
 * Short messages to the user; they are ToastUtil's toasts.
 */
public class MessageUtil {

    /**
     * No null check here; a null message goes to ToastUtil as it is.
     */
    public static void showMessage(Context context, String message) {
        ToastUtil.showToast(context, message);
    }
}
