/*
 * Keeps the SDK's state in a private SharedPreferences file: the first-open flag, the last app
 * version, push registration values per provider, the stored identity, the stored tracking URL and
 * the visitor and session cookie strings. One shared instance is made lazily by getInstance, and
 * its constructor at once calls updateSession, so each new store counts one more session.
 * storeIdentity calls resetSession when it replaces a non-empty identity. The identity and
 * first-open flag are cached in fields after their first read, and most writes go through apply
 * with exceptions logged rather than thrown.
 */
package com.selmeno.dmhubsdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmeno.dmhubsdk.DMHubSDK;

/**
 * This store uses a custom key-value set in the SharedPreferences
 */
public class PreferenceStore {

    /**
     * Set once by getInstance, so the context and config passed on later calls are ignored.
     */
    public static PreferenceStore instance;
    public static final Object lock = new Object();
    /**
     * Static cache of isFirstOpen's answer; null means not yet computed, and setFirstOpenTracked
     * sets it back to null.
     */
    public static Boolean firstOpen;

    public final SdkConfig config;
    public final SharedPreferences prefs;

    /**
     * Replaced with a new object by updateSession but changed in place by resetSession.
     */
    public SessionInfo session;
    public DMHubSDK.DMHubIdentity identity;

    public PreferenceStore(Context context, SdkConfig config) {
        this.config = config;
        this.prefs = context.getSharedPreferences("com.selmeno.dmhubsdk.info", Context.MODE_PRIVATE);
        // Loads or creates the stored cookies and bumps the session count, so session is set
        // unless that step fails.
        updateSession(System.currentTimeMillis());
    }

    public static PreferenceStore getInstance(Context context, SdkConfig config) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PreferenceStore(context, config);
                }
            }
        }
        return instance;
    }

    public DMHubSDK.DMHubIdentity getIdentity() {
        if (identity == null) {
            // Missing keys give empty strings, so the cached identity is never null once this
            // runs.
            String type = prefs.getString("e2", "");
            String value = prefs.getString("f2", "");
            identity = new DMHubSDK.DMHubIdentity(type, value);
        }
        return identity;
    }

    public String getAppKey(String type) {
        String key;
        // Only "jpush" and "getui" match, in any case, and anything else gives an empty string;
        // the keys read here are the ones savePushRegistration writes the registration id under.
        if ("jpush".equalsIgnoreCase(type)) {
            key = "g1";
        } else if ("getui".equalsIgnoreCase(type)) {
            key = "h1";
        } else {
            return "";
        }
        try {
            return prefs.getString(key, "");
        } catch (Exception ignored) {
            return "";
        }
    }

    public void savePushRegistration(String type, String registrationId, String userDevice) {
        String idKey, deviceKey;
        if ("jpush".equalsIgnoreCase(type)) {
            idKey = "g1";
            deviceKey = "e1";
        } else if ("getui".equalsIgnoreCase(type)) {
            idKey = "h1";
            deviceKey = "f1";
        } else {
            return;
        }
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // Only values that differ from the stored ones are put, though apply is still called
            // when nothing changed.
            if (!prefs.getString(idKey, "").equals(registrationId)) {
                editor.putString(idKey, registrationId);
            }
            if (!prefs.getString(deviceKey, "").equals(userDevice)) {
                editor.putString(deviceKey, userDevice);
            }
            editor.apply();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
    }

    public boolean isFirstOpen(boolean databaseExists) {
        if (firstOpen == null) {
            try {
                // True only when the tracked flag was never written and no database exists; the
                // answer is then fixed for the process until setFirstOpenTracked clears the cache.
                firstOpen = !prefs.getBoolean("a1", false) && !databaseExists;
            } catch (Exception ignored) {
                // An unreadable preference counts as not a first open.
                firstOpen = false;
            }
        }
        return firstOpen;
    }


    /**
     * Stores the current version and returns the previous name and code only when an earlier
     * stored value differs; for example, stored "1.0"/3 and current "1.1"/4 returns {"1.0","3"},
     * while a first run with stored ""/0 returns null.
     */
    public String[] checkVersionUpdate(String versionName, Integer versionCode) {
        if (versionName == null) {
            versionName = "";
        }
        try {
            if (versionCode == null) {
                versionCode = 0;
            }
            String oldName = prefs.getString("b1", "");
            int oldCode = prefs.getInt("c1", 0);
            SharedPreferences.Editor editor = prefs.edit();
            boolean changed = false;
            if (!versionName.equals(oldName)) {
                editor.putString("b1", versionName);
                changed = !oldName.isEmpty();
            }

            if (!versionCode.equals(oldCode)) {
                editor.putInt("c1", versionCode);
                // A code change overrides the result of the name check, so changed depends on
                // whether the old code was non-zero.
                changed = oldCode != 0;
            }
            editor.apply();
            if (changed) {
                return new String[]{oldName, Integer.toString(oldCode)};
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
        return null;
    }

    /**
     * Returns 0 when the key is missing or unreadable.
     */
    public long getStoredTimestamp() {
        long ts = 0;
        try {
            ts = prefs.getLong("d1", 0);
        } catch (Exception ignored) {
        }
        return ts;
    }

    public void setFirstOpenTracked() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("a1", true);
            editor.apply();
            // Clearing the cache makes the next isFirstOpen re-read the flag, which now gives
            // false.
            firstOpen = null;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
    }

    public DMHubSDK.DMHubIdentity storeIdentity(String type, String value) {
        try {
            // A null or empty part turns both parts into empty strings, so a half-filled identity
            // is stored as cleared.
            if (type == null || type.isEmpty() || value == null || value.isEmpty()) {
                type = "";
                value = "";
            }

            // A copy is taken because the cached identity is changed in place below; getIdentity
            // loads it from preferences first if needed.
            DMHubSDK.DMHubIdentity oldIdentity = new DMHubSDK.DMHubIdentity(getIdentity().getType(), getIdentity().getValue());
            if (identity == null) {
                identity = new DMHubSDK.DMHubIdentity(type, value);
            } else {
                identity.type = type;
                identity.value = value;
            }

            // Returns null when nothing changed, and otherwise the previous identity after the new
            // one is saved.
            if (type.equals(oldIdentity.getType()) && value.equals(oldIdentity.getValue())) {
                return null;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("e2", type);
            editor.putString("f2", value);
            editor.apply();

            // Only switching away from a complete identity starts fresh cookies; setting one for
            // the first time keeps the current session.
            if (!oldIdentity.getType().isEmpty() && !oldIdentity.getValue().isEmpty()) {
                resetSession(System.currentTimeMillis());
            }
            return oldIdentity;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
        return null;
    }

    /**
     * Saves config.trackUrl and returns the value stored before it, which is an empty string on
     * the first run; returns null when it is unchanged or on error.
     */
    public String swapStoredAppKey() {
        try {
            String storedKey = prefs.getString("j2", "");
            String appKey = config.trackUrl;
            if (!appKey.equals(storedKey)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("j2", appKey);
                editor.apply();
                return storedKey;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
        return null;
    }


    public void resetSession(long ts) {
        try {
            // The visitor key is the absolute hash code of the device fingerprint, as in
            // updateSession.
            String visitorKey = String.valueOf(Math.abs(ConfigUtils.deviceFingerprint().hashCode()));

            final String visitorBase = visitorKey + "." + ts + "." + config.trackingId;
            // With key "123", ts 1000 and trackingId 7 this gives visitor "123.1000.7", session
            // "123.1000.7.1000.1000.1" and first-visit "123.1000.1000.1000.1".
            final String sessionBase = visitorBase + "." + ts + "." + ts + ".1";
            String visitorCookie = visitorKey + "." + ts + "." + ts + "." + ts + ".1";
            if (this.session == null) {
                this.session = new SessionInfo(visitorBase, sessionBase, visitorCookie, visitorKey);
            } else {
                this.session.visitorCookie = visitorBase;
                this.session.sessionCookie = sessionBase;
                this.session.firstVisitCookie = visitorCookie;
                this.session.visitorKey = visitorKey;
            }
            // The first-visit cookie is not persisted; updateSession rebuilds it from the session
            // cookie's parts.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("a2", visitorBase)
                    .putString("b2", sessionBase)
                    .putString("c2", visitorKey);
            editor.apply();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }

    }

    public void updateSession(long ts) {
        try {
            String visitorCookie = prefs.getString("a2", null);
            String visitorSessionCookie = prefs.getString("b2", null);
            String visitorKey = prefs.getString("c2", null);

            String updatedVisitor, updatedSession, updatedPcookie;

            SharedPreferences.Editor editor = prefs.edit();

            // A visitor key is generated only when none is stored.
            if (visitorKey == null) {
                visitorKey = String.valueOf(Math.abs(ConfigUtils.deviceFingerprint().hashCode()));
                editor.putString("c2", visitorKey);
            }

            // With no stored session cookie, a new one starts at count 1 using ts for every time
            // field.
            if (visitorSessionCookie == null) {
                updatedVisitor = visitorKey + "." + ts + "." + this.config.trackingId;
                editor.putString("a2", updatedVisitor);

                updatedSession = updatedVisitor + "." + ts + "." + ts + "." + 1;
                updatedPcookie = visitorKey + "." + ts + "." + ts + "." + ts + ".1";
            } else {
                // The session cookie splits into key, first time, trackingId, previous session
                // time, current session time and count.
                String[] parts = visitorSessionCookie.split("\\.");
                // A changed trackingId rebuilds the visitor cookie, keeping the key and
                // first-visit time.
                if (!parts[2].equals(String.valueOf(this.config.trackingId))) {
                    updatedVisitor = parts[0] + "." + parts[1] + "." + this.config.trackingId;
                    editor.putString("a2", updatedVisitor);
                } else {
                    updatedVisitor = visitorCookie;
                }

                // A cookie with fewer than six parts or a non-numeric count throws here, so the
                // error is logged and session keeps its old value.
                String sessionCount = String.valueOf(Integer.parseInt(parts[5]) + 1);
                // Stored "123.1000.7.1000.1000.1" and ts 2000 give "123.1000.7.1000.2000.2": the
                // old current time becomes the previous time and the count goes up by one.
                updatedSession = updatedVisitor + "." + parts[4] + "." + ts + "." + sessionCount;
                updatedPcookie = parts[0] + "." + parts[1] + "." + parts[4] + "." + ts + "." + sessionCount;
            }
            editor.putString("b2", updatedSession);
            editor.apply();
            this.session = new SessionInfo(updatedVisitor, updatedSession, updatedPcookie, visitorKey);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("DMHubSDK.Spf", "Couldn't write internal DMHubSDK shared preferences!", e);
        }
    }

    /**
     * Holds the cookie strings built by resetSession and updateSession; firstVisitCookie lives
     * only here, never in preferences.
     */
    public static class SessionInfo {
        public String visitorCookie;
        public String sessionCookie;
        public String firstVisitCookie;
        public String visitorKey;

        public SessionInfo(String vc, String sc, String pc, String vk) {
            this.visitorCookie = vc;
            this.sessionCookie = sc;
            this.firstVisitCookie = pc;
            this.visitorKey = vk;
        }
    }
}
