/*
 * Recommendation query with mutable fields that default to goods, twelve items per page and page
 * one.
 */
package com.torbenia.module.commerce.details.bean.req

import com.torbenia.module.track.DataTrack

class RecommendByProductReq {
    var item_id: String = ""
    var item_type: String = "goods"
    var pageSize: Int = 12
    var pageIndex: Int = 1
    var section_id: String = "ProductDetails_Bottom"
    /**
     * Read from DataTrack once for each instance, when the instance is constructed.
     */
    var distinct_id: String = DataTrack.getDistinctId()
}
