/*
 * Carries image data as a string together with its file suffix.
 */
package com.torbenia.module.account.user.bean.req

data class UploadFileReq(
    val imageData: String = "",
    val imageSuffix: String = ""
)
