// Stand-in for Umeng update's UmengUpdateAgent: no update service is rebuilt, so a check always
// reports "no update" (status 1, no response) to the listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    /**
     * Ignored in this stub; the library applies this setting to its update checks.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    // Nothing is ever downloaded, so there is nothing to install either.
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }

    public static void startInstall(Context context, File file) {
    }
}
