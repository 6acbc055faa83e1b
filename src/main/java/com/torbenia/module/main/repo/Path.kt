package com.torbenia.module.main.repo

object Path {

    //tab 对应的api
    const val URL_TAB_PATH = "/api/digital/content/home/newTab"

    //tab内容的 api
    const val URL_TAB_CONTENT_PATH = "/api/digital/content/home/newTab/content"

    //首页 bannerList
    const val URL_BANNER_PATH = "/api/digital/content/topBanner"

    //开屏图接口
    const val SPLASH_PATH = "/api/digital/content/splashAd"


    //配置文件接口
    const val ALL_CONFIGURE_PATH = "/api/digital/content/configure"


    //登录后的gift
    const val USER_GIFT_PATH = "/api/digital/user/processAfterLogin"

    //附近的 买手列表
    const val SHOPPER_PATH = "/api/digital/shop/offlineShopList"


    //直播 lives
    const val LIVE_PATH = "/api/digital/live/get"


    //collects收藏列表 接口地址
    const val COLLECTS_LIST_PATH = "/api/digital/favourite/list"

}
