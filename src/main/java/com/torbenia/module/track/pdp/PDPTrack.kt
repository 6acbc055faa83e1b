/*
 * Sends product-detail page events to DataTrack, one method per event. Most methods null the
 * market price and discount percent on the caller's PDPCommonTrackData, flatten it to a map
 * through toMap, then add or remove event-specific keys before sending it under a fixed event
 * name. clickSku and picShow forward their objects unchanged, and clickInfoExpand builds a smaller
 * map by hand.
 */
package com.torbenia.module.track.pdp

import com.torbenia.android.extension.json.toTarget
import com.torbenia.module.track.DataTrack

object PDPTrack {
    fun eventViewPDP(
        id: String,
        category: String,
        name: String,
        price: Double?,
        promotionPrice: Double?,
        isPromotion: Boolean
    ) {
        // Reports the promotion price whenever isPromotion is true, even if it is null; e.g. price
        // 100.0, promotionPrice 80.0 and isPromotion true sends 80.0.
        val productPrice = if (isPromotion) promotionPrice else price
        DataTrack.eventViewPDP(id, category, name, productPrice)
    }

    fun clickActivity(id: String, type: String, name: String, spuId: String){
        DataTrack.eventClick("ActivityClick"){
            this["activity_id"] = id
            this["activity_type"] = type
            this["activity_name"] = name
            this["spu_id"] = spuId
        }

    }

    fun browsePage(isLowStock :Boolean,data:PDPCommonTrackData){
        // These writes change the caller's object, so the two fields stay null after this call.
        data.market_price=null
        data.discount_percent=null
        // Only this caller passes serializeNulls as false, and current_page is dropped from the
        // page-view event.
        val dataMap= toMap(data,false)
        dataMap.remove("current_page")
        dataMap["stock_situation"] = if(isLowStock) "紧张" else "正常"
        DataTrack.eventClickWithObj("ItemPageView",dataMap)
    }

    fun clickAddToCart(addCount:Int,itemNorm:String,isLowStock :Boolean,data:PDPCommonTrackData){
        data.market_price=null
        data.discount_percent=null
        val dataMap= toMap(data)
        dataMap["add_count"]=addCount
        dataMap["item_norm"]=itemNorm
        dataMap["stock_situation"] = if(isLowStock) "紧张" else "正常"
        DataTrack.eventClickWithObj("ItemAddToCart",dataMap)
    }

    fun clickCollect(sectionId:String,data:PDPCommonTrackData){
        data.market_price=null
        data.discount_percent=null
        val dataMap= toMap(data)
        dataMap["section_id"]=sectionId
        // item_type is overwritten with a fixed value and is_collected is removed, so this event
        // ignores those fields of data.
        dataMap["item_type"]="goods"
        dataMap.remove("is_collected")
        DataTrack.eventClickWithObj("ItemCollect",dataMap)
    }
    fun clickShare(shareMethod:String,data:PDPCommonTrackData){
        data.market_price=null
        data.discount_percent=null
        val dataMap= toMap(data)
        dataMap["share_method"]=shareMethod
        DataTrack.eventClickWithObj("ItemShare",dataMap)
    }

    fun clickAddToBuy(addCount:Int,itemNorm:String,isLowStock :Boolean,data:PDPCommonTrackData){
        data.market_price=null
        data.discount_percent=null
        val dataMap= toMap(data)
        dataMap["add_count"]=addCount
        dataMap["item_norm"]=itemNorm
        dataMap["stock_situation"] = if(isLowStock) "紧张" else "正常"
        DataTrack.eventClickWithObj("ItemBuy",dataMap)
    }

    fun clickSku(data:SkuClickTrackData){

        DataTrack.eventClickWithObj("SkuClick",data)
    }
    fun clickInfoExpand(itemName:String,data:PDPCommonTrackData){
        // Copies a fixed subset of fields by hand instead of using toMap, so the prices, shop,
        // page and activity fields are not sent and data is left unchanged.
        val dataMap= mutableMapOf<String,Any?>()
        dataMap["item_id"]=data.item_id
        dataMap["item_type"]=data.item_type
        dataMap["spu_id"]=data.spu_id
        dataMap["title"]=data.title
        dataMap["category"]=data.category
        dataMap["brand_name"]=data.brand_name
        dataMap["class_name"]=data.class_name
        dataMap["ItemSection"]=itemName
        DataTrack.eventClickWithObj("ItemPageExpand",dataMap)
    }

    fun picShow(picShowTrackData: PicShowTrackData){
        DataTrack.eventClickWithObj("ProductDetailPictureShow",picShowTrackData)
    }

    // Converts the track data to a mutable map via JSON; empty map if conversion fails
    private fun toMap(data: PDPCommonTrackData, serializeNulls:Boolean=true): MutableMap<String, Any?> {
        val dataMap= mutableMapOf<String,Any?>()
        // Copying into a new mutable map lets callers add and remove keys.
        dataMap.putAll(toTarget (data, PDPCommonTrackData::class.java, Map::class.java,true,serializeNulls) as Map<String, Any?>?: emptyMap())
        return dataMap
    }
}
