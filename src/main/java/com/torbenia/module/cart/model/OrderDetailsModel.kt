/*
 * Holds one order's checkout data in a single Serializable value: prices kept as strings, a
 * delivery address, coupons split into available, unavailable and selected lists, products, and
 * optional customs and balance details.
 */
package com.torbenia.module.cart.model

import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.bean.realname.RealNameInfo
import java.io.Serializable

/**
 * Every property is mutable and has a default, so a no-argument instance exists. Most defaults are
 * empty strings, empty lists or zero, but customsInfo and balance start as null. Java
 * serialization only succeeds if every non-null nested value is also serializable.
 */
data class OrderDetailsModel(
    var activityPrice: String? = "",
    var addressBean: AddressInfo? = AddressInfo(),
    var availableCouponList: List<Coupon>? = listOf(),
    var couponPrice: String? = "",
    var logisticsInfo: String? = "",
    var orderToken: String? = "",
    var point: Point? = Point(),
    var products: List<CartDetailsModel>? = listOf(),
    var refundInfo: String? = "",
    var shippingPrice: String? = "",
    var shouldPayPrice: String? = "",
    var tax: String? = "",
    var totalProductPrice: String? = "",
    var unAvailableCouponList: List<Coupon>? = listOf(),
    var productNum: Int? = 0,
    var customsInfo : RealNameInfo?=null,
    var tabType: Int? = 0,
    var selectedCoupons: List<Coupon>? = listOf(),
    var couponListOff: Boolean = false,
    var balance:Balance?=null,
) : Serializable
