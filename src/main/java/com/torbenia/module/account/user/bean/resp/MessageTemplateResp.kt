/*
 * Holds title, notice and content text, each defaulting to empty.
 */
package com.torbenia.module.account.user.bean.resp

data class MessageTemplateResp(
        val content: String = "",
        val notice: String = "",
        val title: String = ""
)
