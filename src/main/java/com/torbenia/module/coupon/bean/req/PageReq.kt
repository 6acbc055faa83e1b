/*
 * Paging request parameters whose defaults ask for page 1 holding 12 items.
 */
package com.torbenia.module.coupon.bean.req

data class PageReq(
    val pageIndex: Int = 1,
    val pageSize: Int = 12
)
