/*
 * Maps an optional UserInfoResp into the beans behind the user page: the profile, a four-item
 * category row, VIP card data and a four-item order row. Each mapper tolerates a null response by
 * falling back to defaults or zero counts. Each bean's hasLogin is read from LoginProviderManager
 * when the mapper runs, so the results reflect the login state at that moment.
 */
package com.torbenia.module.account.user.ext

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.category.UserCategoryBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryChildBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryType
import com.torbenia.module.account.user.bean.order.UserOrderBean
import com.torbenia.module.account.user.bean.order.child.UserOrderChildBean
import com.torbenia.module.account.user.bean.order.child.UserOrderType
import com.torbenia.module.account.user.bean.user.UserInfoBean
import com.torbenia.module.account.user.bean.vip.UserVipBean
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.manager.LoginProviderManager

/**
 * 获取是否登录
 */
private val mHasLogin: Boolean
    get() = LoginProviderManager.hasLogin

/**
 * UserInfoResp? -> UserInfoBean
 */
fun UserInfoResp?.toUserInfoBean(): UserInfoBean {
    // A null response still yields a default UserInfoBean so the page can render, with hasLogin
    // set separately.
    if (this == null) {
        return UserInfoBean().apply {
            hasLogin = mHasLogin
        }
    }
    return UserInfoBean(nickName, avatar).apply {
        hasLogin = mHasLogin
    }
}

/**
 * UserInfoResp -> UserCategoryBean
 */
internal fun UserInfoResp?.toUserCategoryBean(): UserCategoryBean {
    val accountBalance = this?.memberInfo?.accountBalance ?: 0.0
    val point = this?.memberInfo?.point ?: 0
    // The coupon total adds normal and interest coupons, e.g. 3 and 2 give 5. Missing parts count
    // as 0.
    val couponsCount = (this?.memberInfo?.couponsCount ?: 0) + (this?.memberInfo?.interestCouponCount ?: 0)
    val newCoupon = this?.memberInfo?.newCoupon ?: 0
    val historyCount = this?.historyCount ?: 0
    val favouriteCount = this?.favouriteCount ?: 0

    // Items are built in the fixed order Balance, Integral, Coupon, Collection. The Coupon item
    // also takes a flag that is true only when newCoupon is above 0.
    return UserCategoryBean(
        listOf(
            UserCategoryChildBean(UserCategoryType.Balance, getStringBy(R.string.text_user_my_category_balance), accountBalance),
            UserCategoryChildBean(UserCategoryType.Integral, getStringBy(R.string.text_user_my_category_integral), point),
            UserCategoryChildBean(UserCategoryType.Coupon, getStringBy(R.string.text_user_my_category_coupon), couponsCount, newCoupon > 0),
            UserCategoryChildBean(UserCategoryType.Collection, getStringBy(R.string.text_user_my_category_collection), favouriteCount)
        ).onEach {
            it.hasLogin = mHasLogin
        }
    )
}

/**
 * UserInfoResp? -> UserVipBean
 */
fun UserInfoResp?.toUserVipBean(): UserVipBean? {
    // A null response returns an empty UserVipBean, while a response without memberInfo returns
    // null, so callers must handle both outcomes.
    if (this == null) {
        return UserVipBean()
    }
    val memberInfo = memberInfo
    if (memberInfo.isNull()) {
        return null
    }
    return UserVipBean(
        memberInfo.membershipCode,
        memberInfo.levelCode,
        memberInfo.cardName,
        memberInfo.cncardName,
        memberInfo.cardImgUrl,
        memberInfo.qrcodeImgUrl,
        memberInfo.experience,
        memberInfo.nextLevelExperience,
        memberInfo.nextLevelRemark,
        memberInfo.memberQrCode
    ).apply {
        hasLogin = mHasLogin
    }
}

/**
 * UserInfoResp? -> UserOrderBean
 */
internal fun UserInfoResp?.toUserOrderBean(): UserOrderBean {
    var pay = 0
    var delivery = 0
    var arrive = 0
    (this?.userOrderCountList ?: emptyList<UserInfoResp.UserOrderCount>()).forEach {
        // Only statuses 1, 2 and 3 are counted, and any other status is ignored. If a status
        // repeats, the last entry wins. For example, [(1, 4), (3, 2)] gives pay 4, delivery 0 and
        // arrive 2.
        when (it.orderStatus) {
            // 待支付
            1 -> {
                pay = it.orderCount
            }

            // 已发货
            2 -> {
                delivery = it.orderCount
            }

            // 已到达
            3 -> {
                arrive = it.orderCount
            }
        }
    }

    // The after-sales count comes from afterSaleCount rather than the status list, and it defaults
    // to 0 for a null response.
    return UserOrderBean(
        mutableListOf(
            UserOrderChildBean(UserOrderType.Pay, R.mipmap.icon_user_order_pay, getStringBy(R.string.text_user_my_order_pay), pay),
            UserOrderChildBean(UserOrderType.Delivery, R.mipmap.icon_user_order_delivery, getStringBy(R.string.text_user_my_order_delivery), delivery),
            UserOrderChildBean(UserOrderType.Arrive, R.mipmap.icon_user_order_arrive, getStringBy(R.string.text_user_my_order_arrive), arrive),
            UserOrderChildBean(UserOrderType.AfterSales, R.mipmap.icon_user_order_after_sales, getStringBy(R.string.text_user_my_order_after_sales), this?.afterSaleCount ?: 0)
        ).onEach {
            it.hasLogin = mHasLogin
        }
    )
}
