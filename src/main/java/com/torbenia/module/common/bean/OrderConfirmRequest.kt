/*
 * Carries the inputs for confirming an order: address, cart origin, products, coupons, points,
 * balance use and remark. Every field has a default, so an empty instance can be built and then
 * filled in.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

data class OrderConfirmRequest(
    var addressId: String? = "",//地址id
    var isUserCart: Boolean? = false,//是否从购物车购买
    var products: List<Product>? = arrayListOf(),//商品List
    var type: Int? = 0,
    var orderToken: String? = "",
    var couponIds: List<String>? = null,//优惠券id列表
    var usePoint: Boolean = false,//是否使用平台积分
    var remark: String? = null,//订单备注
    var useBalance: Boolean = false,//是否使用余额支付
    var balancePrice: String? = "",//余额
    var useBalancePrice: String? = "",//使用余额
    var available: Boolean = false,//是否可用
    var useDeductionPoint: Int? = 0,
    var useDeductionAmount: String? = "",//积分抵扣金额
) :
    Serializable
