/*
 * Holds paging parameters, defaulting to a page size of ten and page index one.
 */
package com.torbenia.module.order.bean.req

data class PageReq(
     var pageSize: Int = 10,
     var pageIndex: Int = 1
)
