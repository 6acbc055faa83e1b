/*
 * Holds one operation entry as immutable values, where every property has a default, so an
 * instance built without a value gets zero, an empty string, an empty list or an empty
 * MessageTemplateResp rather than null.
 */
package com.torbenia.module.account.user.bean.resp

/**
 * The numeric codes status and type each have a matching string field beside them.
 */
data class OperationItemResp(
    val channelEndpoint: List<ChannelEndpointResp> = listOf(),
    val channelType: Int = 0,
    val createdDate: Long = 0L,
    val endTime: String = "",
    val id: Int = 0,
    val imageUrl: String = "",
    val isDeleted: Int = 0,
    val lastModifiedDate: Long = 0L,
    val messageTemplate: MessageTemplateResp = MessageTemplateResp(),
    val name: String = "",
    val noticeUrl: String = "",
    val startTime: String = "",
    val status: Int = 0,
    val statusStr: String = "",
    val type: Int = 0,
    val typeStr: String = "",
    val url: String = "",
    val version: Int = 0,
    val dateStr: String = ""
)
