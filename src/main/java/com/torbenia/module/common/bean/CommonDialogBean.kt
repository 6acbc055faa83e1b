/*
 * Serializable dialog settings; only title is required, both buttons get default labels, and the
 * back key is off by default.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

data class CommonDialogBean(
    val title:String,
    val submitName: String = "确定",
    val cancelName: String = "取消",
    var childData: Any? = null,
    var isSurportBackKey :Boolean = false,
    var content :String = "",
):Serializable
