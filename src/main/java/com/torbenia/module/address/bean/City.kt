/*
 * Serializable city with its id and districts, all defaulting to empty.
 */
package com.torbenia.module.address.bean

import java.io.Serializable

data class City(
    var city: String = "",
    var cityId: String = "",
    var districtList: List<District> = emptyList()
) : Serializable
