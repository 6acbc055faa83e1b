package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for TalkingData's TalkingDataSDK (the TalkingData SDK isn't served): the events are accepted and
 * dropped; getDeviceId gives a random id made on first use and kept in the app's shared preferences.
 * The profile parameters are only ever passed null by the app, so they are typed Object.
 */
public class TalkingDataSDK {

    private TalkingDataSDK() {
    }

    /** The SDK's start (appId, channel, custom parameter): nothing to start here. */
    public static void init(Context context, String appId, String channelId, String custom) {
    }

    public static void onLogin(String profileId, Object profile) {
    }

    public static void onRegister(String profileId, Object profile, String invitationCode) {
    }

    public static void onReceiveDeepLink(String link) {
    }

    public static void onViewItem(String itemId, String category, String name, int unitPrice) {
    }

    public static void onViewShoppingCart(TalkingDataShoppingCart shoppingCart) {
    }

    public static void onAddItemToShoppingCart(String itemId, String category, String name, int unitPrice,
                                               int amount) {
    }

    public static void onPlaceOrder(TalkingDataOrder order, String profileId) {
    }

    public static void onOrderPaySucc(TalkingDataOrder order, String paymentType, String profileId) {
    }

    public static void onChargeBack(String profileId, String orderId, String reason, String type) {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
