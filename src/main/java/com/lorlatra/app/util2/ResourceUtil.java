package com.lorlatra.app.util2;

import android.content.Context;

import com.lorlatra.app.app.TorchApplication;

public class ResourceUtil {

    /**
     * Uses the application context, so callers do not need a Context of their own.
     */
    public static String getString(int resourceId) {
        return getString(TorchApplication.getAppContext(), resourceId);
    }

    public static String getString(Context context, int resourceId) {
        // A null context gives an empty string instead of a lookup.
        return context != null ? context.getString(resourceId) : "";
    }
}
