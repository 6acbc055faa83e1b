/*
 * Recommendation request parameters; paging defaults to page 1 with 12 items.
 */
package com.torbenia.module.track.bean.recommend

class CommonRecommendReq {
    var section_id: String = ""
    var distinct_id: String = ""
    var pageSize: Int = 12
    var pageIndex: Int = 1
}
