package com.torbenia.module.common.push

/**
 * A push message as the app handles it: its title, text and the link it opens.
 */
data class PushMessage(
    var title: String? = null,
    var text: String? = null,
    var url: String? = null
)
