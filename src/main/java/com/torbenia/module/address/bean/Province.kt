/*
 * Serializable province with its name, id and list of City entries.
 */
package com.torbenia.module.address.bean

import java.io.Serializable

data class Province(
    var cityList: List<City> = emptyList(),
    var province: String = "",
    var provinceId: String = ""
) : Serializable
