/*
 * Groups the local and international cart contents with the request mode, active tab, display mode
 * and tracking data into one mutable value.
 */
package com.torbenia.module.cart.model

import com.torbenia.module.track.pdp.CartCommonTrackData

/**
 * Every field has a default, so an empty instance can be built and filled in later.
 */
data class CartTotalModel(var requestType: Int = 0,//调用方式：0 店铺类型 1单个商品类型
                          var updateIndex: Int = 0,
                          var local: CartContentModel? = null, //本土总的
                          var international: CartContentModel? = null, //国际购总的
                          var tabType: Int = 0, //0 本土购 1 国际购
                          var showMode:Int = 1,
                          var mTrackData: CartCommonTrackData? = null
)
