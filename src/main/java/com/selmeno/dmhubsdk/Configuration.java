/*
 * Holds the settings an SDK setup reads: the tracking endpoint, the app identity, a tracking id
 * derived from the endpoint, upload and session timing values, and an optional SSL socket factory.
 * The static create method checks its three strings and the derived id before building an
 * instance, and returns null instead of throwing. The public constructor skips that check. Each
 * setter assigns one field and returns the same instance, so calls can be chained after create.
 */
package com.selmeno.dmhubsdk;

import com.selmeno.dmhubsdk.internal.ConfigUtils;
import com.selmeno.dmhubsdk.internal.Logger;

import javax.net.ssl.SSLSocketFactory;

public class Configuration {

    public static final String LOGTAG = "DMHubSDK.Config";

    public boolean enableDebugLogging;
    public int maximumBackgroundDuration;
    public int minimumActiveDuration;
    public int activeTimeoutDuration;
    public int dataExpiration;
    public int flushInterval;
    public int bulkUploadLimit;
    public boolean uploadOnlyWifi;
    public boolean autoTrackOpenAppEvent;
    public String appId;
    public String appName;
    public String trackUrl;
    public long tid;
    public SSLSocketFactory socketFactory;

    /**
     * Logs and returns null when ConfigUtils.anyBlank flags any of the three arguments, or when
     * the id parsed from trackUrl is zero or negative. Callers must null-check the result before
     * chaining setters on it.
     */
    public static Configuration create(String trackUrl, String appId, String appName) {
        if (ConfigUtils.anyBlank(trackUrl, appId, appName)) {
            Logger.logError(LOGTAG, "Could not create configuration with illegal parameters!");
            return null;
        } else {
            long tid = ConfigUtils.trackingIdFromUrl(trackUrl);
            if (tid > 0) {
                return new Configuration(trackUrl, appId, appName, tid);
            } else {
                Logger.logError(LOGTAG, "Could not create configuration with illegal trackUrl: " + trackUrl);
                return null;
            }
        }
    }

    /**
     * Sets the defaults before storing the caller's values. Debug logging, Wi-Fi-only upload and
     * automatic open-app tracking start off, and activeTimeoutDuration starts at Integer.MAX_VALUE
     * so no upper bound applies unless one is set. tid is stored as given, without the positivity
     * check that create performs.
     */
    public Configuration(String trackUrl, String appId, String appName, long tid) {
        this.enableDebugLogging = false;
        this.flushInterval = 30000;
        this.bulkUploadLimit = 40;
        this.uploadOnlyWifi = false;
        this.autoTrackOpenAppEvent = false;
        this.maximumBackgroundDuration = 30000;
        this.minimumActiveDuration = 10000;
        this.activeTimeoutDuration = Integer.MAX_VALUE;
        this.dataExpiration = 432000000;
        this.appId = appId;
        this.appName = appName;
        this.trackUrl = trackUrl;
        this.tid = tid;
    }

    public Configuration enableDebugLogging(boolean enableDebugLogging) {
        this.enableDebugLogging = enableDebugLogging;
        return this;
    }

    public Configuration setActiveTimeoutDuration(int activeTimeoutDuration) {
        this.activeTimeoutDuration = activeTimeoutDuration;
        return this;
    }

    public Configuration setAutoTrackOpenAppEvent(boolean autoTrackOpenAppEvent) {
        this.autoTrackOpenAppEvent = autoTrackOpenAppEvent;
        return this;
    }

    public Configuration setBulkUploadLimit(int bulkUploadLimit) {
        this.bulkUploadLimit = bulkUploadLimit;
        return this;
    }

    public Configuration setDataExpiration(int dataExpiration) {
        this.dataExpiration = dataExpiration;
        return this;
    }

    public Configuration setFlushInterval(int flushInterval) {
        this.flushInterval = flushInterval;
        return this;
    }

    public Configuration setMaximumBackgroundDuration(int maximumBackgroundDuration) {
        this.maximumBackgroundDuration = maximumBackgroundDuration;
        return this;
    }

    public Configuration setMinimumActiveDuration(int minimumActiveDuration) {
        this.minimumActiveDuration = minimumActiveDuration;
        return this;
    }

    /**
     * Stays null unless set here, because the constructor never assigns it.
     */
    public Configuration setSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
        return this;
    }

    public Configuration setUploadOnlyWifi(boolean uploadOnlyWifi) {
        this.uploadOnlyWifi = uploadOnlyWifi;
        return this;
    }
}
