/*
 * Holds the tracking settings copied from a Configuration and the process-wide parameters attached
 * to pushes. Building an SdkConfig fills the static reserved-field list, sets the static debug
 * flag and may lower the Logger level. setPushParam then uses that list to reject keys and stores
 * the remaining ones in the shared pushParams map. hasInternetPermission and getSocketFactory
 * support the network side; getSocketFactory chooses between a freshly built SSL factory and the
 * configured one.
 */
package com.selmeno.dmhubsdk.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.selmeno.dmhubsdk.Configuration;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SdkConfig {
    /**
     * Filled only by the constructor, so setPushParam rejects no key before the first SdkConfig
     * exists. Each later construction appends the same seven names again, which contains
     * tolerates.
     */
    public static final List<String> reservedFields = new ArrayList<>();
    /**
     * Shared by all callers; writes lock on the map itself.
     */
    public static final Map<String, Object> pushParams = new HashMap<>();

    public static final Object instanceLock = new Object();
    public static SdkConfig instance;
    public static boolean debugEnabled;

    /**
     * Null or empty keys are ignored without logging. For the key "device", a non-null value that
     * is not a String is refused. Otherwise deviceHash is stored alongside it, set to null when
     * the device is null or empty or when hashing throws. Because deviceHash is reserved, callers
     * can set it only through this path.
     */
    public static void setPushParam(String key, Object param) {
        if (!TextUtils.isEmpty(key)) {
            if (reservedFields.contains(key)) {
                Logger.logError("DMHubSDK", key + " is a reserved field, and push is not allowed");
                return;
            }
            synchronized (pushParams) {
                try {
                    if ("device".equals(key)) {
                        if (param != null && !(param instanceof String)) {
                            Logger.logError("DMHubSDK", " Device param must be string type");
                            return;
                        }
                        String deviceHash = null;
                        String device = param != null ? param.toString() : null;
                        if (!TextUtils.isEmpty(device)) {
                            try {
                                // Hashes the device string's bytes with ConfigUtils.siphash and
                                // passes the 64-bit result to unsignedLongToString.
                                long siphash = ConfigUtils.siphash(device.getBytes(), 0, 0);
                                deviceHash = ConfigUtils.unsignedLongToString(siphash);
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        pushParams.put("deviceHash", deviceHash);
                    }
                    // Runs for every accepted key, including device; a null param is stored as a
                    // null value.
                    pushParams.put(key, param);
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("DMHubSDK", "Set push param fail, detail: " + e.getMessage(), e);
                }
            }
        }
    }

    public String appId;

    public String appName;

    public String trackUrl;

    public long trackingId;

    public final int flushInterval;

    public final int bulkUploadLimit;

    public final boolean uploadOnlyWifi;

    public final boolean autoTrackOpenAppEvent;

    public final int maximumBackgroundDuration;

    public final int minimumActiveDuration;

    public final int activeTimeoutDuration;

    public final int dataExpiration;

    public SSLSocketFactory socketFactory;


    public SdkConfig(Configuration configuration) {
        reservedFields.add("eventId");
        reservedFields.add("event");
        reservedFields.add("targetId");
        reservedFields.add("date");
        reservedFields.add("utma");
        reservedFields.add("utmb");
        reservedFields.add("deviceHash");
        appId = configuration.appId;
        appName = configuration.appName;
        trackUrl = configuration.trackUrl;
        trackingId = configuration.tid;
        // Static, so the most recently built SdkConfig decides it for the whole process. A false
        // value leaves the Logger level as it was instead of raising it.
        debugEnabled = configuration.enableDebugLogging;
        if (debugEnabled) {
            Logger.setLogLevel(Log.VERBOSE);
        }
        flushInterval = configuration.flushInterval;
        bulkUploadLimit = configuration.bulkUploadLimit;
        uploadOnlyWifi = configuration.uploadOnlyWifi;
        autoTrackOpenAppEvent = configuration.autoTrackOpenAppEvent;
        maximumBackgroundDuration = configuration.maximumBackgroundDuration;
        minimumActiveDuration = configuration.minimumActiveDuration;
        activeTimeoutDuration = configuration.activeTimeoutDuration;
        dataExpiration = configuration.dataExpiration;
        final SSLSocketFactory configuredFactory = configuration.socketFactory;
        if (null != configuredFactory) {
            this.socketFactory = configuredFactory;
        }
        Logger.logVerbose("DMHubSDK.Config", this.toString());
    }

    /**
     * Verify that we have permission to use the Internet!
     *
     * @return true if it is all good, false if we can't use the network.
     */
    public static boolean hasInternetPermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        if (null == packageManager || null == packageName) {
            final String packageManagerErrorMessage
                    = "Can't check configuration when using a Context with null packageManager or packageName!";
            Logger.logWarning("DMHubSDK.Config", packageManagerErrorMessage);
            return false;
        }

        // Any result other than PERMISSION_GRANTED returns false after logging the missing
        // permission along with a manifest hint.
        int result = packageManager.checkPermission(Manifest.permission.INTERNET, packageName);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Logger.logPermissionMissing(Manifest.permission.INTERNET,
                    "DMHubSDK will not work at all!");
            return false;
        }

        return true;
    }

    public SSLSocketFactory getSocketFactory() {
        if (trackUrl.startsWith("http://")) {
            SSLSocketFactory socketFactory = null;
            try {
                SSLContext context = SSLContext.getInstance("SSL");
                // 不指定密钥管理器和信任管理器，使用系统默认的证书校验
                context.init(null, null, new SecureRandom());
                socketFactory = context.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                return this.socketFactory;
            } catch (KeyManagementException e) {
                return this.socketFactory;
            }
            return socketFactory;
        }
        return socketFactory;
    }

    @Override
    public String toString() {
        // Prints only part of the settings: trackingId, minimumActiveDuration,
        // activeTimeoutDuration and dataExpiration are left out.
        String version = "3.0.6";
        return "DMHubSDK (" + version + ") configured with:\n" +
                "    TrackUrl: " + trackUrl + "\n" +
                "    AppId: " + appId + "\n" +
                "    AppName: " + appName + "\n" +
                "    EnableDebugLogging: " + debugEnabled + "\n" +
                "    FlushInterval: " + flushInterval + "\n" +
                "    BulkUploadLimit: " + bulkUploadLimit + "\n" +
                "    UploadOnlyWifi: " + uploadOnlyWifi + "\n" +
                "    AutoTrackOpenAppEvent: " + autoTrackOpenAppEvent + "\n" +
                "    MaximumBackgroundDuration: " + maximumBackgroundDuration + "\n";
    }
}
