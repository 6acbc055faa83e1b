/*
 * Holds a province, city and district with their ids, all empty by default.
 */
package com.torbenia.module.address.bean

data class PCD(
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var provinceId: String = "",
    var cityId: String = "",
    var districtId: String = ""
)
