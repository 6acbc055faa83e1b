/*
 * Serializable district name and id, both defaulting to empty strings.
 */
package com.torbenia.module.address.bean

import java.io.Serializable

data class District(
    var district: String = "",
    var districtId: String = ""
) : Serializable
