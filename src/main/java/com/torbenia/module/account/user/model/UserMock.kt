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

    private val mService : UserService by lazy { createService(UserService::class) }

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

    private fun getUserInfoBean() = UserInfoBean(
        name = "我是名字"
    )

    private fun getUserCategoryBean(
        integral:Int = 0, coupon : Int = 0, couponNum : Int = 0, record : Int = 0, collection : Int = 0
    ) : UserCategoryBean = UserCategoryBean(
        items = listOf(
            UserCategoryChildBean(
                id = UserCategoryType.Integral,
                name = getStringBy(R.string.text_user_my_category_integral),
                value = integral
            ),
            UserCategoryChildBean(
                id = UserCategoryType.Coupon,
                name = getStringBy(R.string.text_user_my_category_coupon),
                value = coupon,
                hasNew = couponNum > 0
            ),
            UserCategoryChildBean(
                id = UserCategoryType.Collection,
                name = getStringBy(R.string.text_user_my_category_collection),
                value = collection
            )
        ).onEach {
            it.hasLogin = mHasLogin
        }
    )

    private fun getUserVipBean() : UserVipBean = UserVipBean(
        userName = "123",
        vipType = 4,
        vipName = "BLACK",
        vipTitle = "黑卡会员",
        vipExpire = "",
        vipColor = "",
        currentGrowth = 1000,
        nextGrowth = 2000,
        nextGrowthTitle = "测试",
        avatar = ""
    )

    private fun getUserOrderBean() : UserOrderBean = UserOrderBean(
        items = mutableListOf(
            UserOrderChildBean(
                id = UserOrderType.Pay,
                icon = R.mipmap.icon_user_order_pay,
                name = getStringBy(R.string.text_user_my_order_pay),
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                id = UserOrderType.Delivery,
                icon = R.mipmap.icon_user_order_delivery,
                name = getStringBy(R.string.text_user_my_order_delivery),
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                id = UserOrderType.Arrive,
                icon = R.mipmap.icon_user_order_arrive,
                name = getStringBy(R.string.text_user_my_order_arrive),
            ).apply {
                this.hasLogin = mHasLogin
            },
            UserOrderChildBean(
                id = UserOrderType.AfterSales,
                icon = R.mipmap.icon_user_order_after_sales,
                name = getStringBy(R.string.text_user_my_order_after_sales),
            ).apply {
                this.hasLogin = mHasLogin
            }
        )
    )

    private fun getUserFunctionBean() : UserFunctionBean = UserFunctionBean(
        listOf(
            UserFunctionChildBean(
                "", getStringBy(R.string.text_user_my_function_address), "", "", "", "", ""
            ).apply {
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
