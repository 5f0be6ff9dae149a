/*
 * Shows messages as toasts on the main thread from any caller. Plain messages reuse one shared
 * Toast, resetting its text, duration and centered position on each call, so a new message
 * replaces the current one instead of queueing. Custom toasts inflate a layout each time and reuse
 * a second shared Toast.
 */
package com.lorlatra.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.R;

public class ToastUtil {
    /**
     * Bound to the main looper, so plain toasts are built and shown on the UI thread whatever
     * thread calls showToast.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static Toast customToast = null;
    private static Object lock = new Object();

    public static void showToast(final Context context, final String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(final Context context, final String msg, final int duration) {
        // The worker thread only posts to the main handler; the toast itself is created and shown
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            getSharedToast(context, msg, duration).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static Toast getSharedToast(Context context, String msg, int duration) {
        // Created once with the first caller's context; later calls only update it.
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        }
        toast.setText(msg);
        //设置居中
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    private synchronized static Toast getCustomToast(Context context) {
        if (customToast == null) {
            customToast = new Toast(context);
        }
        return customToast;
    }

    public static void showCustomToast(Context context, String msg) {
        // Runs on the caller's thread, unlike showToast, so the caller must be on a thread that
        // can create a Toast, such as the main thread.
        LayoutInflater inflater = LayoutInflater.from(context);
        View text = inflater.inflate(R.layout.view_maketext, null);
        TextView txt = (TextView) text.findViewById(android.R.id.message);
        txt.setText(msg);
        customToast = getCustomToast(context);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setView(text);
        customToast.show();

    }
}
