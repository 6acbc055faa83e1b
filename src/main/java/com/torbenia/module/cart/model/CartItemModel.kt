/*
 * Data holder for one cart group, carrying its promotion and discount terms, price threshold,
 * quantity limits, time window and nested CartDetailsModel lists. It implements MultiItemEntity so
 * a multi-type list adapter can pick a layout from itemType, which is derived from the type field.
 */
package com.torbenia.module.cart.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torbenia.module.common.bean.CartDetailsModel

data class CartItemModel(
    var chooseExchangeList: List<CartDetailsModel>? = listOf(),
    var condition: Boolean? = false,
    var discountType: Int? = 0,
    var exchangeList: List<CartDetailsModel> = listOf(),
    var id: String? = "",
    var isCoupon: IsCoupon? = IsCoupon(),
    var name: String? = "",
    var price: String? = "",
    var discountTitle: String? = "",
    var discountDescription: String? = "",
    var relateItem: List<CartDetailsModel>? = listOf(),
    var skus: List<CartDetailsModel> = arrayListOf(),
    var thresholdPrice: String? = "",
    var type: Int? = 0,
    var allSelected: Int = 0,
    var userCouponId: String = "",
    var promotionType: Int = 0,
    var promotionId: String = "",
    var selectedQuantity: Long = 0,
    var restrictionQuantity: Long = 0,
    var beginTime: Long = 0,
    var endTime: Long = 0,
    var pressTime: Long = 0
) : MultiItemEntity {
    // Known item types map to themselves, anything else is -1
    override val itemType: Int
        get() = try {
            // A null type is read as 0. For example, type 45 gives item type 45, while type 99
            // gives -1.
            when (type ?: 0) {
                0, 20, 30, 70,
                10, 40, 50, 60, 45 -> {
                    type ?: 0
                }
                else -> {
                    -1
                }
            }
        } catch (e: Exception) {
            // Any exception while mapping gives 0, the same result as a null type.
            0
        }
}
