/*
 * Provides the Chinese page titles as const strings on a singleton object, read as
 * SensorPageTitle.NAME without creating an instance. Many match pages in Page, but nothing here
 * links a title to its identifier.
 */
package com.torbenia.module.track.model

object SensorPageTitle {

    const val TITLE_HOME = "首页"

    const val TITLE_CART = "购物车"

    const val TITLE_CATEGORY = "分类"

    const val TITLE_BRANDS = "品牌列表"

    const val TITLE_CAMPAIGNS = "专题活动"

    const val TITLE_SETTING = "设置"

    /**
     * TITLE_STORY holds the collections title, the same text that documents Page.PAGE_MY_COLLECTS.
     */
    const val TITLE_STORY = "收藏"

    const val TITLE_SEARCH = "搜索"

    const val TITLE_LOGIN = "登录"

    const val TITLE_STORE_LIST = "门店列表"

    const val TITLE_SPLASH = "启动屏"

    /**
     * Repeats Constance.LABORATORY_CN's text as a literal followed by a details suffix; changing
     * one does not change the other.
     */
    const val TITLE_WEB_LAB = "话梅实验室详情"

    const val TITLE_PRODUCT_DETAILS = "商品详情"

    const val TITLE_CHECK_ORDER = "核对订单"

    const val TITLE_PAY_RESULT = "支付成功"

    const val TITLE_USER_CENTER = "个人中心"

    const val TITLE_ADDRESS = "地址簿列表"

    const val TITLE_ADDRESS_DETAIL = "地址簿详情"

    const val TITLE_COUPONS = "优惠券"

    const val TITLE_COUPONS_HISTORY = "优惠券历史记录"

    const val TITLE_POINT = "积分"

    const val TITLE_MEMBER_RIGHTS = "会员权益"

    const val TITLE_SALES_LIST = "售后服务列表"

    const val TITLE_SALES_DETAILS = "售后服务详情"

    const val TITLE_ORDER_LIST = "我的订单列表"

    const val TITLE_ORDER_DETAILS = "订单详情"

    const val TITLE_WEB = "网页容器"

    const val TITLE_ACCOUNT_SETTING = "账号管理"

    const val TITLE_PROFILE = "个人资料"

    const val TITLE_PRIVACY_SETTING = "隐私设置"

    const val TITLE_PRIVACY_USER = "用户服务协议"

    const val TITLE_PRIVACY_POLICY = "隐私政策"

    const val TITLE_ABOUT = "关于"

    const val TITLE_REFUND = "退款申请"

    const val TITLE_ORDER_DEPEND = "凑单专区"

    const val TITLE_LOG_LIST = "物流包裹列表"

    const val TITLE_LOG_DETAILS = "物流包裹详情"

    const val TITLE_LOG_ADDS = "填写物流信息"

    const val TITLE_CAMPAIGNS_LIST = "活动列表"

    const val TITLE_CAMPAIGNS_HISTORY_LIST = "往期活动"

    const val TITLE_CUSTOMER = "清关信息"
    
    /**
     * These three titles name the category, brand and search product lists that Page calls
     * productsByCategory, productsByBrand and productsBySearch.
     */
    const val TITLE_SEARCH_CATEGORY = "分类商品列表"
    
    const val TITLE_SEARCH_BRANDS = "品牌商品列表"
    
    const val TITLE_SEARCH_PRODUCT = "搜索商品列表"
    
}
