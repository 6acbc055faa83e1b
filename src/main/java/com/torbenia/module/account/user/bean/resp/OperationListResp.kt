/*
 * Wraps OperationItemResp entries in a list that is empty by default.
 */
package com.torbenia.module.account.user.bean.resp

data class OperationListResp(
    val list: List<OperationItemResp> = listOf(),
)
