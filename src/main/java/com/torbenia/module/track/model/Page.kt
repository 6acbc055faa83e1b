/*
 * Defines the page identifiers sent as page values in tracking events, as const strings in a
 * companion object read as Page.NAME. MainDataTrack uses PAGE_HOME for its home operation events
 * and the home shop click. Only the string value is sent, never the constant name, so renaming a
 * constant leaves events unchanged while editing a value changes the reported page.
 */
package com.torbenia.module.track.model

/**
 * Const vals in the companion compile to static fields on Page, so Java callers read them as
 * Page.PAGE_HOME too.
 */
class Page {

    /**
     * PAGE_WEB_CAMPAIGNS below holds the same value as PAGE_CAMPAIGNS, so events using either
     * report the same page; PAGE_VIP is sent as memberRights, not as its constant name.
     */
    companion object {
        /**
         * 启动模块
         */
        const val PAGE_LAUNCH_SCREEN = "launchScreen"

        /**
         * 首页
         */
        const val PAGE_HOME = "home"


        /**
         * 个人中心
         */
        const val PAGE_USER_CENTER = "userCenter"

        /**
         * 购物车
         */
        const val PAGE_CART = "cart"

        /**
         * 分类
         */
        const val PAGE_CATEGORIES = "categories"

        /**
         * 品牌
         */
        const val PAGE_BRANDS = "brands"

        /**
         * 专题活动
         */
        const val PAGE_CAMPAIGNS = "campaigns"

        /**
         * 设置
         */
        const val PAGE_SETTINGS = "settings"

        /**
         * 收藏
         */
        const val PAGE_MY_COLLECTS = "myCollects"


        /**
         * 搜索页面
         */
        const val PAGE_SEARCH = "search"
        /**
         * 商品分类列表
         */
        const val PAGE_PRODUCTS_BY_CATEGORY = "productsByCategory"

        /**
         * 品牌商品列表
         */
        const val PAGE_PRODUCTS_BY_BRAND = "productsByBrand"


        /**
         * 搜索商品列表
         */
        const val PAGE_PRODUCTS_BY_SEARCH = "productsBySearch"


        /**
         * 账号设置
         */
        const val PAGE_ACCOUNT_SETTINGS = "accountSettings"

        /**
         * 个人资料
         */
        const val PAGE_PROFILE = "profile"


        /**
         * Vip
         */
        const val PAGE_VIP = "memberRights"


        /**
         * 关于
         */
        const val PAGE_ACCOUNT_ABOUT = "about"

        /**
         * 商品详情
         */
        const val PAGE_PRODUCT_DETAILS = "productDetails"

        /**
         * 确认订单
         */
        const val PAGE_CHECK_ORDER = "checkOrder"

        /**
         * 下单成功
         */
        const val PAGE_PAY_RESULT = "payResult"

        /**
         * 我的地址
         */
        const val PAGE_MY_ADDRESSES = "myAddresses"

        /**
         * 地址详情
         */
        const val PAGE_ADDRESSES_DETAILS = "addressesDetails"


        /**
         * 我的积分
         */
        const val PAGE_MY_CREDITS = "myCredits"


        /**
         * 优惠券
         */
        const val PAGE_MY_COUPONS = "myCoupons"
        /**
         * Coupon history has its own identifier, separate from myCoupons.
         */
        const val PAGE_MY_COUPONS_HISTORY = "myCouponsHistory"

        /**
         * 我的售后
         */
        const val PAGE_AFTER_SALES_LIST = "afterSalesList"
        /**
         * Refund pages are split by step: application, logistics form, details, and the refund
         * list, each with a distinct value.
         */
        const val PAGE_AFTER_SALES_DETAILS = "afterSalesDetails"
        const val PAGE_REFUND_APPLICATION = "refundApplication"
        const val PAGE_REFUND_LOGISTICS_FORM = "refundLogisticsForm"
        const val PAGE_REFUND_DETAILS = "refundDetails"
        const val PAGE_MY_REFUNDS = "myRefunds"

        /**
         * 我的订单
         */
        const val PAGE_MY_ORDER_LIST = "MyOrders"
        /**
         * MyOrders starts with a capital letter, unlike the neighbouring identifiers; the exact
         * case is what gets reported.
         */
        const val PAGE_ORDER_DETAILS = "orderDetails"


        /**
         * 加购项
         */
        const val PAGE_ADD_ON_ITEMS = "addonItems"

        /**
         * 登录页面
         */
        const val PAGE_LOGIN = "login"

        /**
         * 绑定手机号码
         */
        const val PAGE_BIND_MOBILE_PHONE = "bindMobilePhone"

        /**
         * H5 WEB
         */
        const val PAGE_WEB = "WEB"

        /**
         * h5 专题
         */
        const val PAGE_WEB_CAMPAIGNS = "campaigns"

        /**
         * 物流包裹详情
         */
        const val PAGE_WEB_LOGISTICS_DETAILS = "logisticsPackageDetails"

        /**
         * 物流包裹页面
         */
        const val PAGE_WEB_LOGISTICS_LIST_DETAILS = "myLogisticsPackages"

        /**
         * 隐私协议
         */
        const val PAGE_WEB_PRIVACY_POLICY = "privacyPolicy"

        /**
         * 条款
         */
        const val PAGE_WEB_TERMS = "termsOfService"
    }


}
