// Stand-in for Umeng analytics' MobclickAgent: no statistics service is rebuilt, so the calls
// only log (in debug mode).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Ignored; in Umeng it switches automatic activity tracking.
     */
    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
        log("resume " + context);
    }

    public static void onPause(Context context) {
        log("pause " + context);
    }

    public static void onPageStart(String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        log("page end " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    private static void log(String text) {
        if (debug) {
            Log.d("MobclickAgent", text);
        }
    }
}
