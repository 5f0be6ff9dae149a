package com.lorlatra.app.util2;

import android.util.Log;

/**
 * Logs through android.util.Log, using the caller's file name as the tag and "[method:line]" in
 * front of the message. The caller fields are static and are overwritten on every call.
 */
public class Logger {

    static String callerFile;
    static String callerMethod;
    static int callerLine;

    // Logging is switched off.
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Example: method "onCreate", line 42 and "hi" give "[onCreate:42]hi". A null message leaves
     * just the prefix.
     */
    private static String buildMessage(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(callerMethod);
        sb.append(":");
        sb.append(callerLine);
        sb.append("]");
        if (message != null) {
            sb.append(message);
        }
        return sb.toString();
    }

    /**
     * The Throwable is created inside the public log method, so index 0 is that method and index 1
     * is the code that called it.
     */
    private static void recordCaller(StackTraceElement[] stackTraceElements) {
        callerFile = stackTraceElements[1].getFileName();
        callerMethod = stackTraceElements[1].getMethodName();
        callerLine = stackTraceElements[1].getLineNumber();
    }

    public static void error(String message) {
        if (isEnabled()) {
            // The stack trace is taken here, not in recordCaller, so that index 1 in recordCaller
            // is still the caller.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            recordCaller(stackTraceElements);
            Log.e(callerFile, buildMessage(message));
        }
    }

    public static void info(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            recordCaller(stackTraceElements);
            Log.i(callerFile, buildMessage(message));
        }
    }

    public static void debug(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            recordCaller(stackTraceElements);
            Log.d(callerFile, buildMessage(message));
        }
    }

    public static void verbose(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            recordCaller(stackTraceElements);
            Log.v(callerFile, buildMessage(message));
        }
    }

    public static void warn(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            recordCaller(stackTraceElements);
            Log.w(callerFile, buildMessage(message));
        }
    }
}
