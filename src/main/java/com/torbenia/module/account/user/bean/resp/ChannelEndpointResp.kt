package com.torbenia.module.account.user.bean.resp

/**
 * 活动渠道（线上渠道或线下门店）
 */
data class ChannelEndpointResp(
    val name: String = ""
)
