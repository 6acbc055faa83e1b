/*
 * Mutable state holder for one product details page. Values wrapped in MutableStateFlow can be
 * observed for changes, while plain vars are read and written directly. The holder has no methods,
 * so callers must fill and reset every field themselves. It starts in an empty state with no
 * sections, no tabs, zero price and stock, an unknown goods status, and empty id and error
 * strings.
 */
package com.torbenia.module.commerce.details.bean

import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsCouponBean
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.bean.group.ProductDetailsInfoGroupBean
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsResp
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.track.pdp.PDPCommonTrackData

import kotlinx.coroutines.flow.MutableStateFlow

class ProductDetailsData {
   /**
    * Each entry reports an Int priority, which for shown beans is a Priority ordinal.
    */
   val data = MutableStateFlow<List<IPriority>>(emptyList())
   val tabTags = MutableStateFlow<List<Pair<String, Int>>>(emptyList())
   var price = 0.0
   val isOverseas = MutableStateFlow(false)
   /**
    * Starts true for a fresh holder; callers must clear it themselves.
    */
   var isNewData = true
   var activityInfo:List<ProductDetailsInstructionsBean> = emptyList()
   var couponInfo:List<ProductDetailsCouponBean> = emptyList()
   var group: ProductDetailsInfoGroupBean? = null
   val isFavourite = MutableStateFlow(false)
   val cartQuantity = MutableStateFlow(0)
   var originalData: ProductDetailsResp? = null
   var respSpuId = ""
   var respSkuId = ""
   var errMsg = ""
   /**
    * Zero and an empty message are the starting values before any error is recorded.
    */
   var errCode = 0
   val goodsStatus = MutableStateFlow(GoodsStatus.UNKNOWN)
   var commonTrackData: PDPCommonTrackData? = null
   var durationTime = 0L
   var mpTarget = ""
   val hasGoods = MutableStateFlow(false)
   var specAvailable = false
   var stock = 0
   var skuNum = 0
   /**
    * Null in these three means the value has not been set.
    */
   var activityType: Int? = null
   var promotionId: String? = null
   var promotionTypeForCart: Int? = null
}
