/*
 * Reports goods click and exposure events to DataTrack. Each method maps its arguments to a
 * GoodsValue through a mapGoodsValue overload, serialises it to JSON and sends it as ItemClick or
 * ItemShow. Exposure throttling keeps its state in the caller's RecommendContent.
 */
package com.torbenia.module.track.base

import com.torbenia.android.extension.json.toJson
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.model.goods.GoodsValue
import com.torbenia.module.track.model.goods.Section
import com.torbenia.module.track.model.goods.mapGoodsValue
import org.json.JSONObject

object GoodsTrack {

    /** 点击 */
    fun eventItemClick(
        pos: Int,
        @Section sectionId: String,
        expId: String?,
        strategyId: String?,
        logId: String?,
        content: RecommendContent,
        homePageChannel: String? = null
    ) {
        val value = mapGoodsValue(pos, sectionId, expId, strategyId, logId, content, homePageChannel)
        // Same event name as the other overload; only the mapped fields differ.
        DataTrack.eventClick("ItemClick", JSONObject(value.toJson(GoodsValue::class.java, true)))
    }

    /** 点击 */
    fun eventItemClick(
        pos: Int,
        @Section sectionId: String,
        skuId: String,
        spuId: String,
        goodsName: String,
        category: String,
        brandName: String,
        price: Double?,
        officialPrice: Double?,
        internationalProducts: Boolean,
        className: String?,
        favorite: Boolean?,
        homePageChannel: String? = null
    ) {
        // homePageChannel is passed before className and favorite, unlike this method's parameter
        // order, to fit that overload.
        val value = mapGoodsValue(
            pos, sectionId, skuId, spuId, goodsName, category, brandName, price, officialPrice, internationalProducts,
            homePageChannel, className, favorite
        )
        DataTrack.eventClick("ItemClick", JSONObject(value.toJson(GoodsValue::class.java, true)))
    }

    /** 曝光 */
    fun eventItemShow(
        pos: Int,
        @Section sectionId: String,
        expId: String?,
        strategyId: String?,
        logId: String?,
        content: RecommendContent,
        homePageChannel: String? = null
    ) {
        // 5 秒内不重复上报同一内容的曝光
        if (System.currentTimeMillis() - content.currentTimeMillis < 5000L) return
        // Reached once 5000 ms have passed since the stored stamp: stamped at 10000, a call at
        // 13000 returns, one at 15000 reports.
        val value = mapGoodsValue(
            pos,
            sectionId, expId, strategyId, logId, content, homePageChannel
        )
        DataTrack.eventClick("ItemShow", JSONObject(value.toJson(GoodsValue::class.java, true)))
        // Set only after sending, so skipped calls do not push the window forward.
        content.currentTimeMillis = System.currentTimeMillis()
    }
}
