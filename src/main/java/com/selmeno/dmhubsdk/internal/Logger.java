/*
 * Gates calls to android.util.Log behind one static minimum level, so each log method writes only
 * when its own level is at or above logLevel.
 */
package com.selmeno.dmhubsdk.internal;

import android.util.Log;

public class Logger {

    /**
     * Defaults to WARN, so verbose, debug and info output is dropped until setLogLevel lowers the
     * level.
     */
    public static int logLevel = Log.WARN;

    /**
     * Compares the numeric Log constants: with the default WARN (5), an INFO (4) message gives 5
     * <= 4, which is false, so it is dropped.
     */
    public static boolean isLoggable(int level){
        return logLevel <= level;
    }

    /**
     * 设置日志级别
     * @param level
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void logError(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg, tr);
    }

    public static void logDebug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (isLoggable(Log.INFO)) Log.i(tag, msg);
    }

    /**
     * At the default level the warning is printed, but the manifest hint is sent at INFO and is
     * not.
     */
    public static void logPermissionMissing(String permission, String extraMessage) {
        logWarning("DMHubSDK.Permission", "Package does not have permission " +
                permission + " - " + extraMessage);
        logInfo("DMHubSDK.Permission", "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                "<uses-permission android:name=\"" + permission + "\" />");
    }

    public static void logVerbose(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        if (isLoggable(Log.WARN)) Log.w(tag, msg);
    }

}
