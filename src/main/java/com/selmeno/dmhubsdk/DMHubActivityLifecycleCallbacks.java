/*
 * Tracks app sessions from activity lifecycle events. A pause schedules a delayed resign task on
 * the main thread, and a resume within that delay cancels it, so moving between activities does
 * not end the session. When the task runs, it marks the session inactive, stores the background
 * time under "d1" in the event store's preferences, reports the active duration and flushes. On
 * the next resume, a long enough gap since that stored time enqueues a new session message for the
 * analytics worker. The start and last-session times are static, so every instance in the process
 * shares them.
 */
package com.selmeno.dmhubsdk;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selmeno.dmhubsdk.internal.Logger;
import com.selmeno.dmhubsdk.internal.SdkBuilder;
import com.selmeno.dmhubsdk.internal.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DMHubActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SdkBuilder tracker;
    public final SdkConfig sessionConfig;
    public final Handler mainHandler;
    public boolean sessionActive;
    public boolean isPaused;
    public Runnable pendingResignTask;
    public static Long lastSessionTime;
    public static Long sessionStartTime;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * The static times are filled only while still null, so a later instance keeps the first
     * instance's values. sessionActive starts true so the first resume is not treated as a return
     * from the background.
     */
    public DMHubActivityLifecycleCallbacks(SdkBuilder tracker) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sessionActive = true;
        this.tracker = tracker;
        this.sessionConfig = tracker.getConfig();
        if (sessionStartTime == null) {
            sessionStartTime = Long.valueOf(System.currentTimeMillis());
        }

        if (lastSessionTime == null) {
            lastSessionTime = Long.valueOf(tracker.eventStore.getStoredTimestamp());
            tracker.eventStore.updateSession(System.currentTimeMillis());
        }
    }

    public static boolean setSessionActive(DMHubActivityLifecycleCallbacks callbacks, boolean sessionActive) {
        callbacks.sessionActive = sessionActive;
        return sessionActive;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.isPaused = false;
        // True only after sessionActive has been cleared, which the resign task does once the app
        // has stayed paused.
        boolean wentToForeground = !this.sessionActive;
        this.sessionActive = true;
        if (this.pendingResignTask != null) {
            this.mainHandler.removeCallbacks(this.pendingResignTask);
        }

        if (wentToForeground) {
            sessionStartTime = Long.valueOf(System.currentTimeMillis());
            // "d1" holds the time the app last went to the background
            SharedPreferences preferences = this.tracker.eventStore.prefs;
            long lastSessionTimeRead = 0L;
            try {
                lastSessionTimeRead = preferences.getLong("d1", 0L);
            } catch (Exception ignored) {
            }
            lastSessionTime = Long.valueOf(lastSessionTimeRead);
            // Example: with maximumBackgroundDuration 30000 and a stored background time of
            // 100000, a resume at 140000 gives a gap of 40000 and starts a new session, while a
            // resume at 120000 gives 20000 and continues the old one. If "d1" was never written,
            // the read yields 0 and the gap is the whole current time.
            if (sessionStartTime - lastSessionTime >= sessionConfig.maximumBackgroundDuration) {
                AnalyticsMessages analyticsMessages = tracker.messages;
                AnalyticsMessages.SetUtmDescription description = new AnalyticsMessages.SetUtmDescription(System.currentTimeMillis(), false);
                Message message = Message.obtain();
                message.what = 0;
                message.obj = description;
                analyticsMessages.mWorker.enqueue(message, 0L);
                tracker.eventStore.updateSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.isPaused = true;
        if (this.pendingResignTask != null) {
            this.mainHandler.removeCallbacks(this.pendingResignTask);
        }

        // The 500 ms delay gives the next activity's onActivityResumed time to remove this task.
        // Any earlier task is removed first, so only one is ever pending.
        this.mainHandler.postDelayed(this.pendingResignTask = new Runnable() {
            @Override
            public void run() {
                // isPaused guards against a resume that has already happened. sessionActive keeps
                // the resign from running twice for the same background period.
                if (sessionActive && isPaused) {
                    DMHubActivityLifecycleCallbacks.setSessionActive(DMHubActivityLifecycleCallbacks.this, false);
                    long now = System.currentTimeMillis();
                    SharedPreferences preferences = tracker.eventStore.prefs;
                    try {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("d1", now);
                        editor.apply();
                    } catch (Exception e) {
                        Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
                    }
                    long activeDuration = now - DMHubActivityLifecycleCallbacks.sessionStartTime;
                    // Example: with minimumActiveDuration 10000, a session active for 15000 ms is
                    // tracked and one of 5000 ms is not. The flush below runs in either case.
                    if (activeDuration >= sessionConfig.minimumActiveDuration && activeDuration <  sessionConfig.activeTimeoutDuration) {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("activeDuration", activeDuration);
                            properties.put("targetName", SdkBuilder.config.appName);
                            tracker.track("mobile_app_resign_active", properties, true);
                        } catch (JSONException ignored) {
                        }
                    }
                    tracker.flush();
                }
            }
        }, 500L);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
