/*
 * Serializable brand record with id, enName and cnName strings, all empty by default.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

data class BrandInfo(
    var id: String = "",
    var enName: String = "",
    var cnName: String = "",
):Serializable
