/*
 * Serializable pair of a visibility flag and a target string.
 */
package com.torbenia.module.main.model

import java.io.Serializable

data class LiveModel(
    var isShow:Boolean = false,
    var target:String = ""
):Serializable
