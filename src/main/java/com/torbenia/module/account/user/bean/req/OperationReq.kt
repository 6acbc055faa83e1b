/*
 * Filter fields default to null, and paging starts at page one with the shared default size.
 */
package com.torbenia.module.account.user.bean.req

data class OperationReq(
    val id: Int? = null,
    val name: String? = null,
    val type: Int? = null,
    val status: Int? = null,
    val channelType: Int? = null,
    var pageIndex: Int = 1,
    var pageSize: Int = PAGE_SIZE_DEFAULT,
)
