/*
 * Builds and holds one analytics core per app process, reachable through the static instance
 * field. create rejects null input, any process whose command line differs from the package name,
 * and apps without internet permission. It then sets up the shared SdkConfig once and runs the
 * constructor. The constructor wires the preference store and message dispatcher, records first
 * open, queues startup events, registers activity callbacks and installs the exception handler.
 * Tracking methods wrap their data in description objects and pass them to the worker as Messages,
 * whose what code picks the work.
 */
package com.selmeno.dmhubsdk.internal;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.selmeno.dmhubsdk.AnalyticsMessages;
import com.selmeno.dmhubsdk.Configuration;
import com.selmeno.dmhubsdk.DMHubActivityLifecycleCallbacks;
import com.selmeno.dmhubsdk.DMHubDbAdapter;
import com.selmeno.dmhubsdk.DMHubSDK;
import com.selmeno.dmhubsdk.ExceptionHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBuilder {

    /**
     * Receives the live core from withInstance; it is never called while no instance exists.
     */
    public interface CoreCallback {
        void onCoreReady(SdkBuilder core);
    }

    /**
     * Guards creation of instance in create and the callback in withInstance.
     */
    public static final Object instanceLock = new Object();
    /**
     * Must be assigned before the constructor runs, because PreferenceStore.getInstance and the
     * track methods read it; create assigns it just before constructing.
     */
    public static SdkConfig config;
    public static SdkBuilder instance;

    public final Context context;
    public final PreferenceStore eventStore;
    public final AnalyticsMessages messages;
    public DMHubActivityLifecycleCallbacks lifecycleCallbacks;

    public static SdkBuilder create(Context context, Configuration configuration) {
        if (context == null || configuration == null) {
            return null;
        }
        // The application context is stored in the singleton and later tested for being an
        // Application in registerLifecycleCallbacks.
        Context ctx = context.getApplicationContext();
        // allow sdk used only in main process
        File cmdLineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
        // /proc/<pid>/cmdline holds the process name, which for the main process equals the
        // package name.
        String processName = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(cmdLineFile));
            processName = reader.readLine();
            // An empty file makes readLine return null, so trim throws and the catch leaves
            // processName null; trim also strips the trailing NUL bytes that end cmdline.
            processName = processName.trim();
            reader.close();
        } catch (Exception e) {
            // There is nothing we can do here
            processName = null;
        }
        // A secondary process such as "com.app:push" fails the comparison with "com.app", so the
        // SDK stays off there.
        if (null == processName || !processName.equals(ctx.getPackageName())) {
            return null;
        }

        // The outer check skips the lock once the core exists; the inner check stops two racing
        // threads from each building one.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // Returning here leaves instance null, so a later create call tries again.
                    if (!SdkConfig.hasInternetPermission(ctx)) {
                        return null;
                    }

                    // If SdkConfig.instance was already built, it is reused and this configuration
                    // argument has no effect.
                    if (config == null) {
                        synchronized (SdkConfig.instanceLock) {
                            if (SdkConfig.instance == null) {
                                SdkConfig.instance = new SdkConfig(configuration);
                            }
                        }
                        config = SdkConfig.instance;
                    }
                    instance = new SdkBuilder(ctx);
                }
            }
        }

        return instance;
    }

    public SdkBuilder(Context context) {
        this.context = context;
        this.eventStore = PreferenceStore.getInstance(context, config);
        this.messages = AnalyticsMessages.getInstance(this);

        // Whether the database file already exists is passed to the store, which decides if this
        // launch counts as a first open.
        DMHubDbAdapter dbAdapter = DMHubDbAdapter.getInstance(context);
        boolean databaseExists = dbAdapter.getDatabaseFile().exists();
        if (this.eventStore.isFirstOpen(databaseExists)) {
            trackFirstOpen();
            // Marking it tracked keeps later launches from sending first_open_mobile_app again.
            this.eventStore.setFirstOpenTracked();
        }
        // Put at the front of the worker queue so it runs before the events queued on the next
        // lines.
        scheduleFlushAtFront();
        trackAppUpdated();
        trackDeviceInfo();
        registerLifecycleCallbacks();
        ExceptionHandler.install();
    }

    public Context getContext() {
        return context;
    }

    public PreferenceStore getEventStore() {
        return eventStore;
    }

    public SdkConfig getConfig() {
        return config;
    }

    /**
     * The callback runs while instanceLock is held, so a concurrent create waits until it returns.
     */
    public static void withInstance(CoreCallback callback) {
        synchronized (instanceLock) {
            if (instance != null) {
                callback.onCoreReady(instance);
            }
        }
    }

    /**
     * Returns an empty string for a null context or when DeviceInfo throws, never null.
     */
    public static String getDeviceId(Context context) {
        if (null == context) {
            return "";
        }
        try {
            DeviceInfo ins = DeviceInfo.getInstance(context);
            return ins.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static void setPushParams(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Each non-null entry goes to SdkConfig.setPushParam; a null map does nothing.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            SdkConfig.setPushParam(entry.getKey(), entry.getValue());
        }
    }

    public static void setPushParam(String key, Object param) {
        SdkConfig.setPushParam(key, param);
    }

    /**
     * An identity with an empty type or value counts as unset and is reported as null.
     */
    public DMHubSDK.DMHubIdentity getIdentity() {
        DMHubSDK.DMHubIdentity identity = eventStore.getIdentity();
        if (identity.getType().isEmpty() || identity.getValue().isEmpty()) {
            return null;
        }
        return identity;
    }

    public void setIdentity(String type, String value) {
        // Limits are 64 characters for type and 128 for value; null type or value passes these
        // checks.
        if (type != null && type.length() > 64) {
            Logger.logWarning("DMHubSDK.Core", "The length of identityType can't exceed 64!");
            return;
        }
        if (value != null && value.length() > 128) {
            Logger.logWarning("DMHubSDK.Core", "The length of identityValue can't exceed 128!");
            return;
        }
        // Push params win: if identityType or identityValue was set through setPushParam(s), this
        // call is refused with a warning. Each read locks pushParams, the map
        // SdkConfig.setPushParam writes.
        if (config != null) {
            Object identityType;
            synchronized (SdkConfig.pushParams) {
                identityType = SdkConfig.pushParams.get("identityType");
            }
            if (identityType != null) {
                Logger.logWarning("DMHubSDK.Core", "Push param identityType has set! setIdentity fail");
                return;
            }
        }
        if (config != null) {
            Object identityValue;
            synchronized (SdkConfig.pushParams) {
                identityValue = SdkConfig.pushParams.get("identityValue");
            }
            if (identityValue != null) {
                Logger.logWarning("DMHubSDK.Core", "Push param identityValue has set! setIdentity fail");
                return;
            }
        }
        // The timestamp is taken here, when the call is made, not when the worker runs.
        AnalyticsMessages.SetIdentityDescription description =
                new AnalyticsMessages.SetIdentityDescription(System.currentTimeMillis(), type, value, false);
        messages.setIdentity(description);
    }

    /**
     * Code 8 asks the worker to flush to the configured trackUrl, with no delay.
     */
    public void flush() {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = messages.mConfig.trackUrl;
        messages.mWorker.enqueue(message, 0L);
    }

    /**
     * Code 5 queues a device-info snapshot stamped with the current time.
     */
    public void trackDeviceInfo() {
        AnalyticsMessages.DeviceInfoDescription description = new AnalyticsMessages.DeviceInfoDescription(System.currentTimeMillis());
        Message message = Message.obtain();
        message.what = 5;
        message.obj = description;
        messages.mWorker.enqueue(message, 0L);
    }

    /**
     * Code 1 queues a normal event; delayedSending travels with the description for the worker to
     * honour.
     */
    public void track(String eventName, JSONObject properties, boolean delayedSending) {
        AnalyticsMessages.EventDescription eventDescription =
                new AnalyticsMessages.EventDescription(System.currentTimeMillis(), eventName, properties, delayedSending);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = eventDescription;
        messages.mWorker.enqueue(message, 0L);
    }

    /**
     * Both values must be non-empty; the registration is saved to the store before it is sent, and
     * setJpushInfo follows the same pattern for jpush.
     */
    public void setGetuiInfo(String appId, String clientId) {
        if ((appId != null && !appId.isEmpty()) && (clientId != null && !clientId.isEmpty())) {
            eventStore.savePushRegistration("getui", appId, clientId);
            AnalyticsMessages.PushInfoDescription description = new AnalyticsMessages.PushInfoDescription(System.currentTimeMillis(), "getui", appId, clientId);
            messages.sendPushInfo(description);
        }
    }

    public void setJpushInfo(String appKey, String registrationId) {
        if ((appKey != null && !appKey.isEmpty()) && (registrationId != null && !registrationId.isEmpty())) {
            eventStore.savePushRegistration("jpush", appKey, registrationId);
            AnalyticsMessages.PushInfoDescription description = new AnalyticsMessages.PushInfoDescription(System.currentTimeMillis(), "jpush", appKey, registrationId);
            messages.sendPushInfo(description);
        }
    }

    /**
     * Unlike the other senders this skips enqueue and posts straight to the handler, so code 10
     * runs before anything already queued.
     */
    public void scheduleFlushAtFront() {
        Message message = Message.obtain();
        message.what = 10;
        AnalyticsMessages.Worker worker = messages.mWorker;
        // the handler is created lazily under the worker's lock
        synchronized (worker.mHandlerLock) {
            // If no handler exists yet, one is built here so the message has somewhere to go.
            if (worker.mHandler == null) {
                worker.mHandler = worker.createHandler();
            }
            worker.mHandler.sendMessageAtFrontOfQueue(message);
        }
    }

    /**
     * System events carry config.appName as targetName and are queued with delayedSending true.
     */
    public final void trackFirstOpen() {
        trackSystemEvent("first_open_mobile_app", config.appName);
    }

    public final void trackAppUpdated() {
        trackSystemEvent("mobile_app_updated", config.appName);
    }

    public final void trackGetuiNotification(String appId, String taskId, String messageId) {
        AnalyticsMessages.GetuiNotiDescription description = new AnalyticsMessages.GetuiNotiDescription(System.currentTimeMillis(), appId, taskId, messageId);
        Message message = Message.obtain();
        message.what = 4;
        message.obj = description;
        messages.mWorker.enqueue(message, 0L);
    }

    /**
     * With autoTrackOpenAppEvent true only automatic calls record the event and manual calls get a
     * warning; with it false only manual calls record it and automatic calls return silently.
     */
    public void trackOpenApp(boolean auto) {
        if (auto && config.autoTrackOpenAppEvent) {
            trackSystemEvent("open_mobile_app", config.appName);
        } else if (!auto && !config.autoTrackOpenAppEvent) {
            trackSystemEvent("open_mobile_app", config.appName);
        } else if (auto && !config.autoTrackOpenAppEvent) {
            return;
        } else {
            //自动跟踪open-now事件打开
            Logger.logWarning("DMHubSDK.Core", "The current configuration of autoTrackOpenAppEvent is true, manually track open app event will be ignored!");
        }
    }

    /**
     * put with a String value under a fixed key does not throw in practice, so the catch leaves
     * the event untracked without logging.
     */
    public final void trackSystemEvent(String eventName, String targetName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("targetName", targetName);
            track(eventName, properties, true);
        } catch (JSONException e) {
            //unreachable
        }
    }

    /**
     * Callbacks need API 14 or later and an Application context; otherwise lifecycleCallbacks
     * stays null.
     */
    public final void registerLifecycleCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (context instanceof Application) {
                final Application app = (Application) context;
                lifecycleCallbacks = new DMHubActivityLifecycleCallbacks(this);
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            } else {
                Logger.logInfo("DMHubSDK.Core", "Context is not an Application, Can't register ActivityLifecycleCallbacks");
            }
        }
    }

}
