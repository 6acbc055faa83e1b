/*
 * Carries only paging state, page one and the shared default size, until reassigned.
 */
package com.torbenia.module.account.user.bean.req

data class PageIndexReq(
    var pageIndex: Int = 1,
    var pageSize: Int = PAGE_SIZE_DEFAULT
)
