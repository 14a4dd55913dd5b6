/*
 * Debug-gated logging wrapper. Each public method prefixes the caller's tag onto the message, then
 * logs under the shared TAG, splitting long text into 2000-character pieces. Nothing is written
 * until DEBUG is set true, since it defaults to false.
 */
package com.smart.system.commonlib.util;

import android.util.Log;

public class LogUtil {

    public static String TAG = "CommonLib-2.1.13";
    public static boolean DEBUG;

    /**
     * Formats msg with String.format, so `d("Net", "code=%d", 404)` logs "Net -> code=404". A
     * Throwable third argument selects the Throwable overload instead.
     */
    public static void d(String TAG, String msg, Object... args) {
        if (DEBUG) {
            msg = TAG + " -> " + String.format(msg, args);
            log(Log.DEBUG, LogUtil.TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (DEBUG) {
            msg = TAG + " -> " + msg;
            log(Log.DEBUG, LogUtil.TAG, msg);
        }
    }

    public static void d(String TAG, String msg, Throwable throwable) {
        if (DEBUG) {
            msg = TAG + " -> " + msg + "\n" + Log.getStackTraceString(throwable);
            log(Log.DEBUG, LogUtil.TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (DEBUG) {
            msg = TAG + " -> " + msg;
            log(Log.ERROR, LogUtil.TAG, msg);
        }
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        if (DEBUG) {
            msg = TAG + " -> " + msg + "\n" + Log.getStackTraceString(throwable);
            log(Log.ERROR, LogUtil.TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (DEBUG) {
            msg = TAG + " -> " + msg;
            log(Log.WARN, LogUtil.TAG, msg);
        }
    }

    /**
     * log long string msg
     * MAX_LOG_LENGTH = 2000
     */
    private static void log(int logType, String tag, String message) {
        // A 4500-character message prints three pieces covering 0–1999, 2000–3999 and 4000–4499.
        // Each piece is trimmed, so whitespace at a cut is lost, and an empty or blank message
        // prints nothing.
        int MAX_LOG_LENGTH = 2000;
        int i = 0;
        String trimmed = message.trim();
        int length = trimmed.length();
        while (i < length) {
            if (length <= i + MAX_LOG_LENGTH) {
                println(logType, tag, trimmed.substring(i).trim());
            } else {
                println(logType, tag, trimmed.substring(i, i + MAX_LOG_LENGTH).trim());
            }
            i += MAX_LOG_LENGTH;
        }
    }

    private static void println(int logType, String tag, String message) {
        // Any level other than these five is silently dropped.
        if (logType == Log.ERROR) {
            Log.e(tag, message);
        } else if (logType == Log.WARN) {
            Log.w(tag, message);
        } else if (logType == Log.INFO) {
            Log.i(tag, message);
        } else if (logType == Log.DEBUG) {
            Log.d(tag, message);
        } else if (logType == Log.VERBOSE) {
            Log.v(tag, message);
        }
    }

}
