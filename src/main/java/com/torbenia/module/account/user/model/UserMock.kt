/*
 * Builds sample data for the user page: a profile, category counters, a membership card, order
 * shortcuts and function entries, each stamped with the current login state. initLogoutInfo
 * gathers the five top-level beans into one mutable IPriority list, casts each to ILogin and sets
 * its hasLogin; every bean must implement ILogin or that cast throws. The category, order and
 * function builders also stamp their child items, so parent and children agree at build time. Each
 * stamp reads the login provider afresh, so beans built earlier do not follow a later login or
 * logout.
 */
package com.torbenia.module.account.user.model

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.category.UserCategoryBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryChildBean
import com.torbenia.module.account.user.bean.category.child.UserCategoryType
import com.torbenia.module.account.user.bean.function.UserFunctionBean
import com.torbenia.module.account.user.bean.function.child.UserFunctionChildBean
import com.torbenia.module.account.user.bean.order.UserOrderBean
import com.torbenia.module.account.user.bean.order.child.UserOrderChildBean
import com.torbenia.module.account.user.bean.order.child.UserOrderType
import com.torbenia.module.account.user.bean.user.UserInfoBean
import com.torbenia.module.account.user.bean.vip.UserVipBean
import com.torbenia.module.account.user.net.UserService
import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.router.provider.ILoginProvider

/**
 * 用户模块的造数据类
 */
object UserMock {

    private val mService : UserService by lazy { UserService::class.createService() }

    /**
     * This is a getter, so the provider is looked up through ARouter on every read. The !! throws
     * if no ILoginProvider is returned.
     */
    private val mHasLogin get() = ARouter.getInstance().navigation(ILoginProvider::class.java)!!.hasLogin

    /**
     * 构造各模块数据并同步当前登录状态
     */
    private fun initLogoutInfo() : MutableList<IPriority> = mutableListOf<IPriority>(
        getUserInfoBean(),
        getUserCategoryBean(),
        getUserVipBean(),
        getUserOrderBean(),
        getUserFunctionBean()
    ).onEach {
        (it as ILogin).hasLogin = mHasLogin
    }

    /**
     * Only the name is passed; every other profile field takes the constructor's default.
     */
    private fun getUserInfoBean() = UserInfoBean(
        name = "我是名字"
    )

    /**
     * Every count defaults to 0, and only three children are built. The coupon child's red marker
     * is on only when couponNum is positive: couponNum 2 gives hasRed true, and 0 gives false.
     */
    private fun getUserCategoryBean(
        integral:Int = 0, coupon : Int = 0, couponNum : Int = 0, record : Int = 0, collection : Int = 0
    ) : UserCategoryBean = UserCategoryBean(
        list = listOf(
            UserCategoryChildBean(
                type = UserCategoryType.Integral,
                name = getStringBy(R.string.text_user_my_category_integral),
                num = integral
            ),
            UserCategoryChildBean(
                type = UserCategoryType.Coupon,
                name = getStringBy(R.string.text_user_my_category_coupon),
                num = coupon,
                hasRed = couponNum > 0
            ),
            UserCategoryChildBean(
                type = UserCategoryType.Collection,
                name = getStringBy(R.string.text_user_my_category_collection),
                num = collection
            )
        ).onEach {
            // Child items carry their own login flag as well as the one initLogoutInfo sets on the
            // parent bean.
            it.hasLogin = mHasLogin
        }
    )

    /**
     * These are fixed sample membership values; curExp 1000 against totalExp 2000 is half of the
     * total.
     */
    private fun getUserVipBean() : UserVipBean = UserVipBean(
        memberCode = "123",
        level = 4,
        enName = "BLACK",
        cnName = "黑卡会员",
        curExp = 1000,
        totalExp = 2000,
        content = "测试"
    )

    /**
     * Four order shortcuts sit in a mutable list, each pairing a UserOrderType with its icon and
     * label.
     */
    private fun getUserOrderBean() : UserOrderBean = UserOrderBean(
        list = mutableListOf(
            UserOrderChildBean(
                type = UserOrderType.Pay,
                icon = R.mipmap.icon_user_order_pay,
                name = getStringBy(R.string.text_user_my_order_pay),
            ).apply {
                // hasLogin is assigned after construction through apply, not passed to the
                // constructor.
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                type = UserOrderType.Delivery,
                icon = R.mipmap.icon_user_order_delivery,
                name = getStringBy(R.string.text_user_my_order_delivery),
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                type = UserOrderType.Arrive,
                icon = R.mipmap.icon_user_order_arrive,
                name = getStringBy(R.string.text_user_my_order_arrive),
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                type = UserOrderType.AfterSales,
                icon = R.mipmap.icon_user_order_after_sales,
                name = getStringBy(R.string.text_user_my_order_after_sales),
            ).apply {
                this.hasLogin = mHasLogin
            }
        )
    )

    /**
     * There are three function entries, and each passes only its label, leaving every other
     * positional argument an empty string.
     */
    private fun getUserFunctionBean() : UserFunctionBean = UserFunctionBean(
        listOf(
            UserFunctionChildBean(
                "", getStringBy(R.string.text_user_my_function_address), "", "", "", "", ""
            ).apply {
                // Each entry is stamped separately, with the flag read fresh from the provider.
                this.hasLogin = mHasLogin
            },
            UserFunctionChildBean(
                "", getStringBy(R.string.text_user_my_function_stores), "", "", "", "", ""
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserFunctionChildBean(
                "", getStringBy(R.string.text_user_my_function_customer), "", "", "", "", ""
            ).apply {
                this.hasLogin = mHasLogin
            },
        )
    )

}
