/*
 * Builds OkHttp JSON request bodies for API calls. Each helper fills a fresh string-keyed map with
 * its fields and passes it through one shared Gson-based serializer. The media type is always JSON
 * in UTF-8.
 */
package com.torbenia.module.common.viewmodel

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object RequestParams {
    /**
     * Shared by every helper. HTML escaping is off, so characters such as < > & stay literal in
     * the JSON. Reassigning this var changes serialization for all callers.
     */
    var gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    fun toBody(obj: Any?): RequestBody {
        // Serializes obj through the instrumentation wrapper using the shared gson, then wraps the
        // text as the body.
        return (if (gson !is Gson) gson.toJson(obj) else NBSGsonInstrumentation.toJson(
            gson,
            obj
        )).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun toBody(jsonObject: JSONObject): RequestBody {
        // The JSONObject overload skips Gson and uses the object's own JSON text.
        return (if (jsonObject !is JSONObject) jsonObject.toString() else NBSJSONObjectInstrumentation.toString(
            jsonObject
        )).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * 获取空参数的请求体
     */
    fun getEmptyParams(): RequestBody = toBody(RequestMapInfo())

    /**
     * 获取有id参数的参数
     */
    fun getTabParams(id: String): RequestBody {
        val map = RequestMapInfo()
        map["id"] = id
        return toBody(map)
    }

    fun getOrderParams(orderId: String): RequestBody {
        val map = RequestMapInfo()
        map["orderId"] = orderId
        return toBody(map)
    }

    /**
     * Values are non-null Any, which is why nullable inputs elsewhere are turned into "" before
     * insertion. HashMap gives no fixed key order in the JSON.
     */
    class RequestMapInfo : HashMap<String, Any>()

    /**
     * 获取完成支付的参数
     */
    fun getPayParams(orderId: String, paymentId: String): RequestBody {
        val map = RequestMapInfo()
        map["orderId"] = orderId
        map["paymentId"] = paymentId
        return toBody(map)
    }

    /**
     * 获取收藏的列表的参数
     */
    fun getCollectsParams(pageIndex: Int, pageSize: Int): RequestBody {
        val map = RequestMapInfo()
        // Int values stay JSON numbers, not strings.
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        return toBody(map)
    }

    /**
     * 获取取消收藏的接口的参数
     */
    fun getCollectsCancelParams(spuId: String): RequestBody {
        val map = RequestMapInfo()
        map["spuId"] = spuId
        return toBody(map)
    }

    /**
     * 获取促销相关的参数
     */
    fun getPromotionParams(
        spuId: String?,
        skuId: String?,
        quantity: Int = 1,
        promotionType: Int,
        promotionId: String?
    ): RequestBody {
        val map = RequestMapInfo()
        // A null id is sent as an empty string, because the map cannot hold null.
        map["spuId"] = spuId ?: ""
        map["skuId"] = skuId ?: ""
        map["quantity"] = quantity
        map["promotionType"] = promotionType
        map["promotionId"] = promotionId ?: ""
        return toBody(map)
    }
}
