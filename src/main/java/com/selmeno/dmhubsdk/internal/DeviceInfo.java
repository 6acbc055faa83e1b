package com.selmeno.dmhubsdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the SDK tells about the device: its identifier (the OAID where the phone has an OAID service, else the
 * Android id, else a random id, kept in the SDK's preferences), app and OS versions, screen, features and last
 * known location, and the offset of the local clock from the server's.
 */
public class DeviceInfo {

    /**
     * The server's time (from the ping's Date header) and the local time at which it was read.
     */
    public static class TimeSync {
        public final long serverTime;
        public final long localTime;

        public TimeSync(long serverTime, long localTime) {
            this.serverTime = serverTime;
            this.localTime = localTime;
        }
    }

    public static final Object instanceLock = new Object();
    public static DeviceInfo instance;

    public final Context context;
    public TimeSync timeSync;
    public String appVersion;
    public Integer appVersionCode;
    public String osVersion;
    public DisplayMetrics displayMetrics;
    public Boolean hasNfc;
    public Boolean hasTelephony;
    public Double latitude;
    public Double longitude;

    public volatile String deviceId;
    public String deviceHash;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DeviceInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DeviceInfo(Context context) {
        this.context = context;
        prepare();
        String stored = DeviceIdHelper.getInstance(context).prefs.getString("a1", "");
        if (!ConfigUtils.isBlank(stored)) {
            setDeviceId(stored, false);
        } else {
            fetchOaid();
        }
    }

    /**
     * The device's own properties, sent as the device info and with every event.
     */
    public static Map<String, String> getDeviceProperties(Context context) {
        DeviceInfo info = getInstance(context);
        Map<String, String> properties = new HashMap<>();
        properties.put("device", info.getDeviceId());
        properties.put("deviceHash", info.getDeviceHash());
        properties.put("manufacturer", Build.MANUFACTURER);
        properties.put("brand", Build.BRAND);
        properties.put("model", Build.MODEL);
        properties.put("os", "android");
        properties.put("osVersion", Build.VERSION.RELEASE);
        return properties;
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isTimeSynced() {
        return timeSync != null;
    }

    public String getDeviceId() {
        String id = deviceId;
        return id == null ? "" : id;
    }

    public String getDeviceHash() {
        String hash = deviceHash;
        return hash == null ? "" : hash;
    }

    /**
     * Sets an identifier now if none came: the Android id, else a random one.
     */
    public void refresh() {
        if (!ConfigUtils.isBlank(deviceId)) {
            return;
        }
        @SuppressLint("HardwareIds")
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 9774d56d682e549c: the id that many devices of Android 2.2 share
        if (ConfigUtils.isBlank(androidId) || "9774d56d682e549c".equals(androidId)
                || ConfigUtils.containsOnlyChar(androidId, '0', null)) {
            androidId = UUID.randomUUID().toString();
        }
        setDeviceId(androidId, true);
    }

    /**
     * Reads what may have changed since the last event: versions, screen, features and location.
     */
    public void prepare() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Logger.logWarning("DMHubSDK.Device", "Cannot read the app's version: " + e);
        }
        osVersion = Build.VERSION.RELEASE;
        displayMetrics = context.getResources().getDisplayMetrics();
        PackageManager packageManager = context.getPackageManager();
        hasNfc = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
        hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        Location location = lastKnownLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Events are sent for an app key only once the device has an identifier.
     */
    public boolean isEnabledFor(String appKey) {
        return !ConfigUtils.isBlank(appKey) && !ConfigUtils.isBlank(deviceId);
    }

    @SuppressLint("MissingPermission")
    public Location lastKnownLocation() {
        boolean fine = hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        if (!fine && !hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null && fine) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return location;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks the phone's OAID service (Huawei's, else MSA's) on a background thread; without one, or without an
     * answer, falls back to {@link #refresh()}.
     */
    public void fetchOaid() {
        final boolean huawei = hasPackage("com.huawei.hwid");
        final boolean msa = hasPackage("com.mdid.msa");
        if (!huawei && !msa) {
            refresh();
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                IdCallback callback = new ZeroIdCallback(new IdCallback() {
                    @Override
                    public void onResult(String id) {
                        if (!ConfigUtils.isBlank(id) && ConfigUtils.isBlank(deviceId)) {
                            setDeviceId(id, true);
                        }
                    }
                });
                if (huawei) {
                    new OaidConnector(context).fetchOaid(callback);
                }
                if (msa && ConfigUtils.isBlank(deviceId)) {
                    new MsaOaidFetcher(context).requestOaid(callback);
                }
                refresh();
            }
        }, "com.selmeno.dmhubsdk.DeviceId");
        thread.setDaemon(true);
        thread.start();
    }

    public boolean hasPackage(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setDeviceId(String id, boolean store) {
        deviceHash = ConfigUtils.unsignedLongToString(ConfigUtils.siphash(id.getBytes(), 0, 0));
        deviceId = id;
        if (store) {
            // "a2": when the identifier came (sent as deviceIdCallbackTime)
            SharedPreferences.Editor editor = DeviceIdHelper.getInstance(context).prefs.edit();
            editor.putString("a1", id);
            editor.putLong("a2", System.currentTimeMillis());
            editor.apply();
        }
    }
}
