package com.selmeno.dmhubsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.selmeno.dmhubsdk.internal.ConfigUtils;
import com.selmeno.dmhubsdk.internal.Logger;
import com.selmeno.dmhubsdk.internal.PreferenceStore;
import com.selmeno.dmhubsdk.internal.SdkBuilder;
import com.selmeno.dmhubsdk.internal.SdkConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public API of the DMHub SDK: initialization, event tracking, identities and push callbacks.
 * All calls except {@link #init(Context, Configuration)}, {@link #getDevice(Context)} and
 * {@code push(...)} are ignored until the SDK has been initialized.
 */
public class DMHubSDK {

    public static final String LOGTAG = "DMHubSDK";

    public static SdkBuilder sCore;

    /**
     * Initialize DMHub SDK with configuration object of {@link Configuration} from Context ctx.
     *
     * @param ctx           the context
     * @param configuration the SDK configuration
     */
    public static void init(Context ctx, Configuration configuration) {
        sCore = SdkBuilder.create(ctx, configuration);
    }

    /**
     * GeTui clientId success
     */
    public static void onGeTuiReceiveClientId(String appKey, String clientId) {
        if (null != sCore) {
            sCore.setGetuiInfo(appKey, clientId);
        } else {
            Logger.logError(LOGTAG, "Please don't call onGeTuiReceiveClientId before initialized! Ignore onGeTuiReceiveClientId");
        }
    }

    /**
     * Getui receive message; nothing is tracked without a payload.
     */
    public static void onGeTuiReceiveMessageData(String appKey, String taskId, byte[] payload) {
        if (null != sCore) {
            if (null != payload) {
                sCore.trackGetuiNotification(appKey, taskId, new String(payload));
            }
        } else {
            Logger.logError(LOGTAG, "Please don't call onGeTuiReceiveMessageData before initialized! Ignore onGeTuiReceiveMessageData");
        }
    }

    /**
     * Getui notification message arrived
     */
    public static void onGeTuiNotificationMessageArrived(String appKey, String taskId) {
        if (null != sCore) {
            sCore.trackGetuiNotification(appKey, taskId, null);
        } else {
            Logger.logError(LOGTAG, "Please don't call onGeTuiNotificationMessageArrived before initialized! Ignore onGeTuiNotificationMessageArrived");
        }
    }

    /**
     * JPush Register success
     */
    public static void onJPushRegister(String appKey, String registerId) {
        if (null != sCore) {
            sCore.setJpushInfo(appKey, registerId);
        } else {
            Logger.logError(LOGTAG, "Please don't call onJPushRegister before initialized! Ignore onJPushRegister");
        }
    }

    /**
     * JPush message received
     *
     * @param extraJsonString the message extras as a JSON string
     */
    public static void onJPushMessage(String extraJsonString) {
        if (null != sCore) {
            sCore.messages.sendJpushNoti(new AnalyticsMessages.JpushNotiDescription(System.currentTimeMillis(),
                    null,
                    "mobile_app_notification_received",
                    extraJsonString));
        } else {
            Logger.logError(LOGTAG, "Please don't call onJPushMessage before initialized! Ignore onJPushMessage");
        }
    }

    /**
     * JPush received broadcast
     *
     * @param action the intent's action
     * @param intent the received intent
     */
    public static void onJPushReceiveBroadcast(String action, Intent intent) {
        if (null != sCore) {
            sCore.messages.sendJpushNoti(new AnalyticsMessages.JpushNotiDescription(System.currentTimeMillis(), action, intent));
        } else {
            Logger.logError(LOGTAG, "Please don't call onJPushReceiveBroadcast before initialized! Ignore onJPushReceiveBroadcast");
        }
    }

    /**
     * JPush new notification arrived
     *
     * @param extraJsonString the notification extras as a JSON string
     */
    public static void onJPushNotifyMessageArrived(String extraJsonString) {
        if (null != sCore) {
            sCore.messages.sendJpushNoti(new AnalyticsMessages.JpushNotiDescription(System.currentTimeMillis(),
                    null,
                    "mobile_app_notification_received",
                    extraJsonString));
        } else {
            Logger.logError(LOGTAG, "Please don't call onJPushNotifyMessageArrived before initialized! Ignore onJPushNotifyMessageArrived");
        }
    }

    /**
     * JPush notification show and opened
     *
     * @param extraJsonString the notification extras as a JSON string
     */
    public static void onJPushNotifyMessageOpened(String extraJsonString) {
        if (null != sCore) {
            sCore.messages.sendJpushNoti(new AnalyticsMessages.JpushNotiDescription(System.currentTimeMillis(),
                    null,
                    "click_mobile_app_notification",
                    extraJsonString));
        } else {
            Logger.logError(LOGTAG, "Please don't call onJPushNotifyMessageOpened before initialized! Ignore onJPushNotifyMessageOpened");
        }
    }

    /**
     * Pass a named value to the SDK core.
     */
    public static void push(final String anyName, final Object anyParam) {
        SdkBuilder.setPushParam(anyName, anyParam);
    }

    /**
     * Pass named values to the SDK core.
     */
    public static void push(final Map<String, Object> anyParams) {
        SdkBuilder.setPushParams(anyParams);
    }

    /**
     * Track the open app event.
     */
    public static void trackOpenApp() {
        if (null != sCore) {
            sCore.trackOpenApp(false);
        } else {
            Logger.logError(LOGTAG, "Please don't track event before initialized! Ignore track open app event!");
        }
    }

    /**
     * track event with properties
     *
     * @param eventId    track id
     * @param properties the properties as JSON
     */
    public static void track(final String eventId, final JSONObject properties) {
        if (null != eventId && !eventId.isEmpty()) {
            if (null != sCore) {
                sCore.track(eventId, properties, false);
            } else {
                Logger.logError(LOGTAG, "Please don't track event before initialized! Ignore track event with eventId(" + eventId + ") and properties json: " + properties);
            }
        } else {
            Logger.logWarning(LOGTAG, "Please don't track event with empty eventId!");
        }
    }

    /**
     * track event with properties
     *
     * @param eventId             track id
     * @param propertiesObjectMap any type of Map
     */
    public static void trackMap(final String eventId, final Map<String, Object> propertiesObjectMap) {
        if (null != eventId && !eventId.isEmpty()) {
            if (null != sCore) {
                if (null == propertiesObjectMap) {
                    sCore.track(eventId, null, false);
                } else {
                    try {
                        sCore.track(eventId, new JSONObject(propertiesObjectMap), false);
                    } catch (NullPointerException e) {
                        Logger.logWarning("DMHubSDK.Core", "Can't have null keys in the properties of trackMap!");
                    }
                }
            } else {
                Logger.logError(LOGTAG, "Please don't track event before initialized! Ignore track event with eventId(" + eventId + ") and properties map: " + propertiesObjectMap);
            }
        } else {
            Logger.logWarning(LOGTAG, "Please don't track event with empty eventId!");
        }
    }

    /**
     * track event only with id
     *
     * @param eventId track id
     */
    public static void track(final String eventId) {
        if (null != eventId && !eventId.isEmpty()) {
            if (null != sCore) {
                sCore.track(eventId, null, false);
            } else {
                Logger.logError(LOGTAG, "Please don't track event before initialized! Ignore track event with eventId(" + eventId + ")");
            }
        } else {
            Logger.logWarning(LOGTAG, "Please don't track event with empty eventId!");
        }
    }

    /**
     * Use it to track the action of enter an new activity(page).
     *
     * @param viewName the Activity's name which will show to enter
     */
    public static void trackOpenView(String viewName) {
        if (null != viewName && !viewName.isEmpty()) {
            if (null != sCore) {
                try {
                    sCore.track("open_mobile_view", new JSONObject().put("targetName", viewName), false);
                } catch (JSONException e) {
                    // not thrown for a non-null key
                }
            } else {
                Logger.logError(LOGTAG, "Please don't track open view before initialized! Ignore track open view with viewName(" + viewName + ")");
            }
        } else {
            Logger.logWarning(LOGTAG, "Please don't track open view with empty viewName!");
        }
    }

    /**
     * Use it to track the action of exit the specified activity(page).
     *
     * @param viewName the Activity's name which will show to exit
     */
    public static void trackExitView(String viewName) {
        if (null != viewName && !viewName.isEmpty()) {
            if (null != sCore) {
                try {
                    sCore.track("exit_mobile_view", new JSONObject().put("targetName", viewName), false);
                } catch (JSONException e) {
                    // not thrown for a non-null key
                }
            } else {
                Logger.logError(LOGTAG, "Please don't track exit view before initialized! Ignore track exit view with viewName(" + viewName + ")");
            }
        } else {
            Logger.logWarning(LOGTAG, "Please don't track exit view with empty viewName!");
        }
    }

    /**
     * mark the unique identify with type and value.
     *
     * @param type  the identity type
     * @param value the identity value
     */
    public static void setIdentity(final String type, final String value) {
        if (null != sCore) {
            sCore.setIdentity(type, value);
        } else {
            Logger.logError(LOGTAG, "Please don't set identity before initialized! Ignore set identity with type(" + type + ") and value(" + value + ")");
        }
    }

    /**
     * clear the current identity and return the one that was set before
     */
    public static DMHubIdentity clearIdentity() {
        if (null != sCore) {
            DMHubIdentity identity = sCore.getIdentity();
            sCore.setIdentity(null, null);
            return identity;
        } else {
            return null;
        }
    }

    /**
     * get the current identity for this application
     */
    public static DMHubIdentity currentIdentity() {
        return null != sCore ? sCore.getIdentity() : null;
    }

    /**
     * fetch the identifier of the device which runs this application
     */
    public static String getDevice(final Context aContext) {
        return SdkBuilder.getDeviceId(aContext);
    }


    /**
     * DMHub identity: a type and a value.
     */
    public static class DMHubIdentity {

        public String type;
        public String value;

        public DMHubIdentity(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    public static boolean isAppInForeground() {
        boolean inForeground = false;
        if (null != sCore) {
            DMHubActivityLifecycleCallbacks callbacks;
            // activity lifecycle callbacks are only registered from API 14 on
            if (Build.VERSION.SDK_INT >= 14 && (callbacks = sCore.lifecycleCallbacks) != null) {
                inForeground = callbacks.sessionActive;
            }
        }
        return inForeground;
    }

    /**
     * reset with a new trackUrl, appId, appName
     *
     * @param trackUrl the track server URL
     * @param appId    the app ID connected with DMHub data
     * @param appName  the unique app name which display inside DMHub
     */
    public static void reset(String trackUrl, String appId, String appName) {
        if (null != sCore) {
            sCore.flush();
            SdkConfig config = SdkBuilder.config;
            String[] previousValues = null;
            if (ConfigUtils.anyBlank(trackUrl, appId, appName)) {
                Logger.logError("DMHubSDK.Config", "Could not reset with illegal parameters!");
            } else {
                long trackUrlCode = ConfigUtils.trackingIdFromUrl(trackUrl);
                if (trackUrlCode > 0L) {
                    if (!trackUrl.equals(config.trackUrl) || !appId.equals(config.appId) || !appName.equals(config.appName)) {
                        previousValues = new String[]{config.trackUrl, config.appId, config.appName};
                        config.appId = appId;
                        config.appName = appName;
                        config.trackUrl = trackUrl;
                        config.trackingId = trackUrlCode;
                    }
                } else {
                    Logger.logError("DMHubSDK.Config", "Could not reset with illegal trackUrl: " + trackUrl);
                }
            }
            if (null == previousValues) {
                Logger.logDebug("DMHubSDK.Core", "Reject reset");
            } else {
                Logger.logDebug("DMHubSDK.Core", "Reset with trackUrl: " + trackUrl + ", appId: " + appId + ", appName: " + appName);
                if (null != sCore.eventStore.swapStoredAppKey()) {
                    PreferenceStore eventStore = sCore.eventStore;
                    try {
                        SharedPreferences.Editor editor = eventStore.prefs.edit();
                        editor.remove("g2");
                        editor.remove("h2");
                        editor.remove("i2");
                        editor.apply();
                    } catch (Exception e) {
                        Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
                    }
                    sCore.messages.setIdentity(new AnalyticsMessages.SetIdentityDescription(System.currentTimeMillis(), null, null, true));
                }
            }
        }
    }

    /**
     * flush pending events and clear the identity
     */
    public static void reset() {
        if (null != sCore) {
            sCore.flush();
            sCore.messages.setIdentity(new AnalyticsMessages.SetIdentityDescription(System.currentTimeMillis(), null, null, false));
        }
    }

    /**
     * Set very basic push config
     *
     * @param appKey       the provider account's appKey. For server push matcher and distinct between different provider
     * @param pushId       the push id: register id or clientId, depending on the provider
     * @param providerName "getui" or "jpush", case ignored
     */
    public static void setPushIdentity(final String appKey, final String pushId, final String providerName) {
        if (null != sCore) {
            if (null != providerName) {
                if (providerName.equalsIgnoreCase("getui")) {
                    sCore.setGetuiInfo(appKey, pushId);
                    return;
                }
                if (providerName.equalsIgnoreCase("jpush")) {
                    sCore.setJpushInfo(appKey, pushId);
                    return;
                }
            }
            Logger.logWarning("DMHubSDK.Core", "The push provider is an unknown provider that currently supports  \"jpush\" and \"getui\"");
        } else {
            Logger.logError(LOGTAG, "Please don't set push identity before initialized! Ignore set push identity with provider (" + providerName + ") ");
        }
    }

}
