/*
 * Keeps one process-wide wrapper around a private SharedPreferences file and reads a stored
 * callback time from it. getInstance builds the wrapper on first use.
 */
package com.selmeno.dmhubsdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceIdHelper {

    public static final Object instanceLock = new Object();
    public static DeviceIdHelper instance;

    public final SharedPreferences prefs;

    public DeviceIdHelper(Context context) {
        prefs = context.getSharedPreferences("com.selmeno.dmhubsdk.info_g", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used to open the preferences; contexts passed on later
     * calls are ignored.
     */
    public static DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DeviceIdHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when the key is absent, or when the read throws, such as when the value was stored
     * with another type.
     */
    public long getCallbackTime() {
        try {
            return prefs.getLong("a2", 0L);
        } catch (Exception e) {
            return 0L;
        }
    }
}
