/*
 * Pairs a share channel with an icon of any type.
 */
package com.torbenia.module.common.bean

data class ShareBean constructor(
    val icon: Any,
    val shareChannel: ShareChannel
)
