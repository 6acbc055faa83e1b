/*
 * Installs a process-wide handler for uncaught exceptions that, on a crash, asks the SDK core to
 * track a crash event and flush. It then hands the throwable on to whatever default handler
 * existed before this one. The install method guards creation with a double-checked lock.
 */
package com.selmeno.dmhubsdk;

import android.os.Process;

import com.selmeno.dmhubsdk.internal.SdkBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static ExceptionHandler instance = null;

    /**
     * The field initializer runs before the constructor body, so this captures the earlier default
     * handler before the constructor replaces it.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static void install() {
        if (null == instance) {
            synchronized (ExceptionHandler.class) {
                if (null == instance) {
                    instance = new ExceptionHandler();
                }
            }
        }
    }

    public ExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        SdkBuilder.withInstance(new SdkBuilder.CoreCallback() {
            @Override
            public void onCoreReady(SdkBuilder core) {
                String reason = throwable.toString();
                try {
                    JSONObject properties = new JSONObject();
                    // the crash reason is cut to 255 characters
                    properties.put("crashedReason", reason.length() > 255 ? reason.substring(0, 255) : reason);
                    properties.put("targetName", SdkBuilder.config.appName);
                    // The event carries the cut reason and the configured app name.
                    core.track("mobile_app_crashed", properties, true);
                } catch (JSONException e) {
                    // not thrown for non-null keys
                }
            }
        });
        SdkBuilder.withInstance(new SdkBuilder.CoreCallback() {
            @Override
            public void onCoreReady(SdkBuilder core) {
                core.flush();
            }
        });
        // Chaining to the earlier handler keeps its crash behaviour. Without one, the thread waits
        // 400 ms and then kills the process, and System.exit(10) runs only if the kill returns.
        if (null != defaultHandler) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Process.killProcess(Process.myPid());

            System.exit(10);
        }
    }

}
