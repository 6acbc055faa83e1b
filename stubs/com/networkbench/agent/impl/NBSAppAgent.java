package com.networkbench.agent.impl;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Tingyun's NBSAppAgent (the Tingyun APM agent isn't served): the set-up chain and the event,
 * breadcrumb and error reports are accepted and dropped; nothing is collected or sent.
 */
public class NBSAppAgent {

    private static final NBSAppAgent INSTANCE = new NBSAppAgent();

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return INSTANCE;
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent enableLogging(boolean enable) {
        return this;
    }

    public NBSAppAgent setVersionName(String versionName) {
        return this;
    }

    public NBSAppAgent setStartOption(int option) {
        return this;
    }

    public NBSAppAgent setChannelID(String channelId) {
        return this;
    }

    public void startInApplication(Context context) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }

    public static void onEvent(String eventId) {
    }

    public static void onEvent(String eventId, String tag, Map<String, Object> values) {
    }

    public static void leaveBreadcrumb(String breadcrumb) {
    }

    public static void reportError(String message, Exception e, Map<String, Object> metadata) {
    }
}
