/*
 * Holds one address record read from JSON by Gson, with each property bound to the key named in
 * its SerializedName. Every property is nullable, so a key missing from the payload gives null
 * instead of an error.
 */
package com.torbenia.module.order.model.order.details

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? keep whatever JSON type arrives: Gson reads a number there as a Double and
 * an object as a map, so callers must check the type before using it.
 */
data class AddressData(
    // 地址
    @SerializedName("address")
    val address:String?,

    // 整个地址
    @SerializedName("wholeAddress")
    val wholeAddress:String?,

    // 地址id
    @SerializedName("addressId")
    val addressId:String?,

    // 城市
    @SerializedName("city")
    val city:String?,

    // 用户姓名
    @SerializedName("contactName")
    val contactName:String?,

    // 国家码
    @SerializedName("countryCode")
    val countryCode:String?,

    // 国家id
    @SerializedName("countryId")
    val countryId:Any?,

    // 国家名字
    @SerializedName("countryName")
    val countryName:String?,

    @SerializedName("document")
    val document:Any?,

    // 邮箱
    @SerializedName("email")
    val email:Any?,

    @SerializedName("firstName")
    val firstName:Any?,

    @SerializedName("isDefault")
    val isDefault:Any?,

    // 姓
    @SerializedName("lastName")
    val lastName:Any?,

    // 国家码
    @SerializedName("mobileCountryCode")
    val mobileCountryCode:String?,

    // 订单号
    @SerializedName("orderId")
    val orderId:String?,

    // 电话号码
    @SerializedName("phoneNumber")
    val phoneNumber:String?,

    // 省
    @SerializedName("province")
    val province:String?,

    // 省编码
    @SerializedName("provinceCode")
    val provinceCode:String?,

    // 门牌号
    @SerializedName("streetNumber")
    val streetNumber:String?,

    // 用户id
    @SerializedName("userId")
    val userId:Any?,

    // 邮编
    @SerializedName("zipCode")
    val zipCode:Any?

)
