/*
 * Converts dp to pixels and reads the screen height, all from the Context's current display
 * metrics.
 */
package com.lorlatra.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * 获取手机屏幕密度
     * 
     * @param mContext
     * @return
     */
    public static float getScreenDensity(Context mContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; for example 10.3 dp at density 2.0 gives 20.6, which is
        // returned as 21.
        return Math.round(dp * getScreenDensity(context));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
