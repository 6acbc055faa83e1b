/*
 * Sends app events to two analytics SDKs through one singleton. Login, profile and custom click
 * events go to Sensors Analytics, and login is also sent to TalkingData. Deep links, registration,
 * product views, cart events and order events go only to TalkingData. Maps and objects are turned
 * into JSON strings by toJson and parsed back into JSONObject before they are tracked. Nullable
 * prices pass through yuanToCent, so TalkingData always receives integer cents. The Sensors
 * instance used here is the one that SensorsTrack.init starts.
 */
package com.torbenia.module.track

import android.util.Log
import com.torbenia.android.extension.json.toJson
import com.torbenia.module.track.bean.GoodsData
import com.torbenia.module.track.bean.OrderData
import com.torbenia.module.track.model.UserValue
import com.torbenia.module.track.service.IDataTalkingTrack
import com.torbenia.module.track.service.ISensorsTrack
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tendcloud.tenddata.TalkingDataOrder
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataShoppingCart
import org.json.JSONObject

object DataTrack: ISensorsTrack, IDataTalkingTrack {

    private const val TAG = "DataTrack"

    /**
     * This is a compile-time switch. While it is false, every Log.d branch is skipped, so payloads
     * are serialized only for tracking and never for logging.
     */
    private const val DEBUG = false


    override fun eventLogin(userId: String) {
        if (DEBUG)
            Log.d(TAG, "eventLogin: $userId")
        SensorsDataAPI.sharedInstance().login(userId)
        TalkingDataSDK.onLogin(userId, null)
    }

    override fun eventUserProfileSet(userValue: UserValue) {
        if (DEBUG)
            Log.d(TAG, "eventUserProfileSet: ${toJson(userValue, UserValue::class.java, true)}")
        // The profile is serialized and reparsed so its fields become profile properties. If the
        // serialized form is not a JSON object, the JSONObject constructor throws.
        SensorsDataAPI.sharedInstance().profileSet(JSONObject(toJson(userValue, UserValue::class.java, true)))
    }

    override fun eventClick(eventName: String, json: JSONObject) {
        if (DEBUG)
            Log.d(TAG, "$eventName: $json")
        SensorsDataAPI.sharedInstance().track(eventName, json)
    }


    /**
     * The optional builder lambda fills a fresh map on each call. A null lambda sends the event
     * with an empty property object.
     */
    override fun eventClick(eventName: String, mapFun: ((MutableMap<String, Any?>.() -> Unit)?)) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        if (mapFun != null)
            map.mapFun()
        if (DEBUG)
            Log.d(TAG, "eventClick: ${toJson(map, Map::class.java, true)}")
        // track takes a JSONObject, so the map goes through toJson and is parsed back. Null values
        // depend on how toJson writes them.
        SensorsDataAPI.sharedInstance().track(eventName, JSONObject(toJson(map, Map::class.java, true)))
    }

    override fun eventClickWithObj(eventName: String, obj: Any) {
        // The declared type is Any, so the object must serialize to a JSON object or the
        // JSONObject constructor throws.
        val map: String = toJson(obj, Any::class.java, true)
        if (DEBUG)
            Log.d(TAG, "$eventName: $map")
        SensorsDataAPI.sharedInstance().track(eventName, JSONObject(map))
    }

    override fun eventReceiveDeepLink(url: String) {
        if (DEBUG)
            Log.d(TAG, "onReceiveDeepLink: $url")
        TalkingDataSDK.onReceiveDeepLink(url)
    }

    override fun eventRegister(userId: String) {
        if (DEBUG)
            Log.d(TAG, "eventRegister: $userId")
        TalkingDataSDK.onRegister(userId, null, null)
    }

    override fun eventViewPDP(skuId: String, category: String, name: String, price: Double?) {
        // The price is converted to cents, so a null price is reported as 0.
        TalkingDataSDK.onViewItem(skuId, category, name, price.yuanToCent())
    }

    override fun eventViewCart(goods: List<GoodsData>) {
        if (DEBUG)
            Log.d(TAG, "eventViewCart: ${toJson(goods, List::class.java, true)}}")
        // A new cart is built from the given list on each call. An empty list reports an empty
        // cart.
        val cart = TalkingDataShoppingCart.createShoppingCart()
        for (data in goods) {
            cart.addItem(data.skuId, data.category, data.goodsName, data.price.yuanToCent(), data.amount)
        }
        TalkingDataSDK.onViewShoppingCart(cart)
    }

    override fun eventCartAdd(skuId: String, category: String, name: String, price: Double?, amount: Int) {
        TalkingDataSDK.onAddItemToShoppingCart(skuId, category, name, price.yuanToCent(), amount)
    }

    override fun eventOrderCreate(orderData: OrderData) {
        if (DEBUG)
            Log.d(TAG, "eventOrderCreate: ${toJson(orderData, OrderData::class.java, true)}}")
        // The order total is sent in cents with the currency fixed to "CNY". Each item price below
        // is converted the same way, so a 25.5 total becomes 2550.
        val order = TalkingDataOrder.createOrder(orderData.orderId, orderData.totalPrice.yuanToCent(), "CNY")
        for (data in orderData.item) {
            order.addItem(data.skuId, data.category, data.goodsName, data.price.yuanToCent(), data.amount)
        }
        TalkingDataSDK.onPlaceOrder(order, orderData.userId)
    }

    override fun eventOrderPay(orderId: String, price: Double?, payWays: String, userId: String) {
        // The order rebuilt for the payment carries only the id and the amount in cents, not the
        // items.
        TalkingDataSDK.onOrderPaySucc(
            TalkingDataOrder.createOrder(orderId, price.yuanToCent(), "CNY"),
            payWays,
            userId
        )
    }

    override fun eventOrderRefund(orderId: String, refundReason: String, refundType: String, userId: String) {
        // userId is the first argument here, unlike in this method's own parameter list.
        TalkingDataSDK.onChargeBack(userId, orderId, refundReason, refundType)
    }

    /**
     * 神策分析用户ID
     */
    fun getDistinctId(): String {
        // This reads the id held by the Sensors shared instance at the time of the call.
        return SensorsDataAPI.sharedInstance().distinctId
    }
}
