/*
 * Stores one boolean under the key isActive in the "cache" preferences file. keep writes it
 * synchronously with commit(), and read returns true until a value has been stored.
 */
package com.lorlatra.app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ActiveChecker {
    public static void keep(Context context, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences("cache", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isActive", flag);
        editor.commit();
    }

    public static boolean read(Context context) {
        SharedPreferences settings = context.getSharedPreferences("cache", 0);
        return settings.getBoolean("isActive", true);
    }
}
