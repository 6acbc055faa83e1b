package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

/**
 * Stand-in for Udesk's UdeskSDKManager (the Udesk SDK isn't served, and the real one needs the Udesk
 * server): initApiKey keeps nothing, and entryChat opens no chat screen; it only logs.
 */
public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.i("UdeskSDKManager", "entryChat: customer service chat is not available (stand-in)");
    }
}
