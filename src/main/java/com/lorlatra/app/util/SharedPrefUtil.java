/*
 * Wraps SharedPreferences reads and writes of strings, longs and booleans. Each save opens its own
 * editor and commits a single key synchronously.
 */
package com.lorlatra.app.util;

import android.content.SharedPreferences;

public class SharedPrefUtil {
    /*缓存方法*/
    public static void saveString(SharedPreferences preferences,String key,String value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(key,value);
        // commit() writes to disk before it returns, but its success flag is dropped, so callers
        // cannot tell whether the value was stored.
        editor.commit();
    }
    public static String getString(SharedPreferences preferences,String key,String def){
        String ret=preferences.getString(key,def);
        return ret;
    }

    public static Long getLong(SharedPreferences preferences,String key,long def){
        // The primitive read is boxed into a Long, so the result is never null.
        Long lRet=preferences.getLong(key,def);
        return lRet;
    }

    public static void saveLong(SharedPreferences preferences,String key,long value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putLong(key,value);
        editor.commit();
    }

    public static void saveBoolean(SharedPreferences preferences,String key,boolean value){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }
    public static boolean getBoolean(SharedPreferences preferences,String key,boolean def){
        boolean bRet=preferences.getBoolean(key,def);
        return bRet;
    }
}
