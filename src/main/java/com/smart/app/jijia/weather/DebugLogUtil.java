/*
 * Wraps android.util.Log so every message goes out under one fixed Android tag built from logTag
 * and version, with the caller's tag moved into the message text. All output depends on the static
 * enabled flag, which is set once at class load from a file check. debug and debugFormat test the
 * flag before building a message, and printLog tests it again for every level, so info, warn and
 * error are silent too when it is off.
 */
package com.smart.app.jijia.weather;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 调试日志管理类，方便控制调试日志的输出和管控
 */

public class DebugLogUtil {
    /**
     * buildTag joins these two values into "SmartWeather --> 1.0.0.b", the tag that every call to
     * Log receives.
     */
    private static String logTag = "SmartWeather";
    private static String version = "1.0.0.b";
    private static boolean enabled;

    private enum LOG_LEVEL {
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }
    static {
        // Logging is on when the marker file exists on external storage. File.exists returns false
        // when external storage cannot be read, so logging stays off then.
        enabled = new File(Environment.getExternalStorageDirectory(),
                "Smart_System_Environment_Config/Jijia_JJNovel_Debug").exists();
    }

    public static void debug(String tag, String s) {
        if (enabled) {
            log(tag, s, LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * Formatting happens only when logging is enabled, so disabled calls skip String.format and
     * any exception a bad format string would raise.
     */
    public static void debugFormat(String tag, String s, Object... args) {
        if (enabled) {
            log(tag, String.format(s, args), LOG_LEVEL.DEBUG, "");
        }
    }

    public static void error(String tag, String s) {
        errorWithDetail(tag, s, "");
    }

    public static void errorWithDetail(String tag, String s, String detail) {
        log(tag, s, LOG_LEVEL.ERROR, detail);
    }

    private static String buildMessage(String tag, String msg) {
        StringBuilder message = new StringBuilder(tag);
        message.append(" --> ").append(msg);
        return message.toString();
    }

    private static String buildTag() {
        StringBuilder sb = new StringBuilder(logTag);
        sb.append(" --> ").append(version);
        return sb.toString();
    }

    public static void info(String tag, String s) {
        log(tag, s, LOG_LEVEL.INFO, "");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void log(String tag, String s, LOG_LEVEL level, String detail) {
        String androidTag = buildTag();
        // detail is appended after a space only when it is non-empty. For example, tag "Net", s
        // "fail" and detail "timeout" log "Net --> fail timeout".
        String msg = buildMessage(tag, detail.isEmpty() ? s : s + " " + detail);
        printLog(androidTag, msg, level);
    }

    public static void warn(String tag, String s) {
        log(tag, s, LOG_LEVEL.WARN, "");
    }

    private static void printLog(String tag, String msg, LOG_LEVEL logLevel) {
        switch (logLevel) {
            case DEBUG:
                if (enabled) {
                    Log.d(tag, msg);
                }
                break;
            case INFO:
                if (enabled) {
                    Log.i(tag, msg);
                }
                break;
            case WARN:
                if (enabled) {
                    Log.w(tag, msg);
                }
                break;
            case ERROR:
                if (enabled) {
                    Log.e(tag, msg);
                }
                break;
            default:
                break;
        }
    }
}
