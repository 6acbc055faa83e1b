/*
 * Collects the string constants used as route identifiers and as keys for values passed between
 * screens, grouped into nested objects by kind. Page and Provider entries are slash-separated
 * paths whose first segment names a module group. RouterPath entries are URIs under the app's
 * scheme, several of them String.format templates with %s placeholders. FieldKey entries name the
 * extras carried with a route. Nothing here holds state or runs code, and a value only links
 * sender and receiver when both use the identical string.
 */
package com.torbenia.module.common.router

/**
 * 在module模块之间跳转 统一使用 [RouterConstance.Provider] 定义provider路由定义好常量
 * 然后【不同module】的activity、fragment等 统一使用[RouterConstance.Page]中定义好的常量
 *
 * 所有要跳转到compose界面必须要在RouterPath中声明好string常量
 *
 * 不同route2compose需要一些常用字段KEY、值 统一在[RouterConstance.FieldKey]中 方便复用
 */
object RouterConstance {

    /**
     * Screen, dialog and fragment destinations, each shaped /group/page/name; some paths extend
     * others, e.g. "/user/page/main" is a prefix of USER_MAIN_DATA, so a prefix test cannot tell
     * them apart.
     */
    object Page {

        const val LOGIN_AUTH = "/login/page/auth"

        const val LOGIN_AND_BIND = "/login/page/main"

        const val SETTING_MAIN = "/setting/page/SettingActivity"

        const val ABOUT_PAGE = "/about/page/aboutActivity"

        const val MY_POINT_PAGE = "/user/page/IntegrationActivity"

        const val VIPINFP_PAGE = "/user/page/vipinfo/VipInfoActivity"

        const val ACTIVITY_MAIN = "/main/page/MainPageActivity"
        const val ACTIVITY_DETAILS = "/main/page/DetailsActivity"
        const val SETTING_TEST_WEBVIEW_PAGE = "/setting/page/WebviewTestActivity"

        const val DIALOG_SHARE = "/common/page/share/ShareDialogFragment"

        const val USER_MAIN = "/user/page/main"

        const val USER_MAIN_DATA = "/user/page/main/UserDataActivity"

        const val TEST = "/user/page/test"

        const val ACTIVITY_CAMPAIGNS_LIST = "/user/page/main/CampaignsListActivity"

        /**
         * The WebView fragment and activity routes share the "/common/page/" group with the share
         * dialog and the privacy fragment.
         */
        const val ACTIVITY_COMMON_WEBVIEW_FRAGMENT = "/common/page/WbviewFragment"

        const val ACTIVITY_COMMON_WEBVIEW_ACTIVITY = "/common/page/WbviewActivity"

        // order
        const val ACTIVITY_ORDER_AFTER_SALES_DETAILS = "/order/page/OrderAfterSalesStatusActivity"

        const val ACTIVITY_ORDER_REFUND_APPLY = "/order/page/RefundApplicationActivity"

        const val ACTIVITY_ORDER_MY_ORDERS_ACTIVITY = "/order/page/MyOrdersActivity"

        const val ACTIVITY_ORDER_DETAILS_ACTIVITY = "/order/page/OrdersDetailsActivity"

        const val ACTIVITY_ORDER_AFTER_SALE_LIST = "/order/page/OrderAfterSaleListActivity"
        const val ACTIVITY_LOGISTICS_SELECT = "/order/page/LogisticsSelectActivity"


        // coupon
        const val ACTIVITY_COUPON_LIST = "/coupon/page/CouponListActivity"

        const val ACTIVITY_COUPON_CHECK_LIST = "/coupon/page/CouponCheckListActivity"

        // cart && pay
        const val ACTIVITY_PREFERENTIAL = "/cart/page/PreferentialActivity"

        const val ACTIVITY_CART = "/cart/page/cartActivity"

        const val ACTIVITY_CART_FRAGMENT = "/cart/page/CartFragment"
        const val ACTIVITY_PAY_FRAGMENT = "/cart/page/PayFragment"
        const val ACTIVITY_PAY_RESULT = "/cart/page/PayResultActivity"

        const val ACTIVITY_CHECK_ORDER = "/cart/page/CheckOrderActivity"

        // realName
        const val ACTIVITY_REAL_NAME = "/realname/page/RealNameActivity"

        // address
        const val ACTIVITY_ADDRESS = "/address/page/AddressActivity"

        const val ACTIVITY_ADDRESS_ADD_EDIT = "/address/page/AddressAddEditActivity"

        // 搜索
        const val ACTIVITY_SEARCH = "/search/page/SearchActivity"

        const val ACTIVITY_SPECIAL_COUPON = "/main/page/SpecialCouponActivity"

        const val ACTIVITY_SHOPPER = "/main/page/ShopperActivity"

        // 品牌列表
        const val ACTIVITY_BRANDS = "/category/page/BrandsActivity"

        // 搜索结果
        const val ACTIVITY_SEARCH_RESULT = "/search/page/ProductsBySearchActivity"

        const val FRAGMENT_CATEGORY_MAIN = "/category/page/main"

        // pdp
        const val PRODUCT_DETAILS = "/product/page/details"

        // pdp recommended
        const val RECOMMENDED_FRAGMENT = "/product/page/details/RecommendedFragment"

        // pdp cart dialog
        const val DIALOG_PRODUCT_DETAILS_CART = "/product/page/details/ProductDetailsCartDialogFragment"

        // pdp cart dialog sku
        const val DIALOG_PRODUCT_DETAILS_CART_SKU = "/product/page/details/ProductDetailsCartSkuDialogFragment"

        // pdp coupon dialog
        const val DIALOG_PRODUCT_DETAILS_COUPON = "/product/page/details/ProductDetailsCouponDialogFragment"

        // redemption
        const val DIALOG_REDEMPTION = "/cart/page/RedemptionDialogFragment"

        // pdp 多选
        const val DIALOG_PRODUCT_DETAILS_COMBINATION = "/product/page/details/ProductDetailsCombinationDialog"

        const val ACTIVITY_PRIVACY_FRAGMENT = "/common/page/PrivacyPolicyFragment"

        const val SETTING_COLLECTS_PAGE = "/setting/page/MyCollectsActivity"


    }

    /**
     * Provider service routes, one per module, and in every entry the first and last segments
     * repeat the same name, e.g. "/cart/provider/cart".
     */
    object Provider {
        const val ADDRESS = "/address/provider/address"
        const val CART = "/cart/provider/cart"
        const val COMMON = "/common/provider/common"
        const val COUPON = "/coupon/provider/coupon"
        const val CUSTOMER = "/customer/provider/customer"
        const val LOGIN = "/login/provider/login"
        const val ORDER = "/order/provider/order"
        /**
         * Uses "product_details" as its group, while the product pages in Page sit under
         * "/product/", so the two do not share a group.
         */
        const val PRODUCT_DETAILS = "/product_details/provider/product_details"
        const val REAL_NAME = "/real_name/provider/real_name"
        const val SEARCH = "/search/provider/search"
        const val USER = "/user/provider/user"
    }

    /**
     * URIs under the app's own scheme with host p and the target name as path; the templates are
     * filled with String.format, which substitutes each %s in order and does no URL encoding.
     */
    object RouterPath {
        const val PROFILE_PATH = "torbenia://p/profile"
        const val CAMPAIGNS_LIST = "torbenia://p/campaignsList"
        const val CAMPAIGNS_HISTORY_LIST = "torbenia://p/campaignsHistoryList"
        const val REFUND_DETAILS_PATH = "torbenia://p/afterSalesDetails"
        const val MY_ORDERS_PATH = "torbenia://p/myOrders"
        /**
         * Takes one argument, e.g. String.format(ORDER_DETAILS_PATH, "88") yields
         * "...orderDetails?orderId=88", and the query name equals FieldKey.ORDER_ID_KEY.
         */
        const val ORDER_DETAILS_PATH = "torbenia://p/orderDetails?orderId=%s"

        const val MY_ADDRESS_PATH = "torbenia://p/myAddresses"
        /**
         * Same string as MY_LOGISTICS_PACKAGES_PATH, so both names lead to one route.
         */
        const val LOGISTICS_PACKAGES_DE_PATH = "torbenia://p/myLogisticsPackages"
        const val USER_CENTER_PATH = "torbenia://p/userCenter"
        const val CART_PATH = "torbenia://p/cart"

        const val PAY_RESULT_PATH = "torbenia://p/payResult"

        /**
         * Address Wallet Coupon start
         */

        const val ADDRESS_DETAILS_PATH = "torbenia://p/addressDetails"
        const val MY_COUPONS_PATH = "torbenia://p/myCoupons"
        const val MY_COUPONS_HISTORY_PATH = "torbenia://p/myCouponsHistory"
        const val MY_CREDITS_PATH = "torbenia://p/myCredits"
        const val MY_LOGISTICS_PACKAGES_PATH = "torbenia://p/myLogisticsPackages"

        /**
         * Has the same value as AFTER_SALES_LIST_PATH.
         */
        const val MY_REFUND_LIST_PATH = "torbenia://p/afterSalesList"
        /**
         * Address Wallet Coupon end
         */

        const val COUPON_DETAILS_PATH = "torbenia://p/couponDetails"

        /**
         * Identical to LOGISTICS_PACKAGE_DETAILS_PATH, so a lookup keyed by the string cannot tell
         * these two names apart.
         */
        const val LOGISTICS_PACKAGES_PATH = "torbenia://p/logisticsPackageDetails"

        const val LOGISTICS_PACKAGE_DETAILS_PATH = "torbenia://p/logisticsPackageDetails"

        /**
         * ${"%s"} is a template around a literal, so the value stays a compile-time constant that
         * holds a plain %s for campaignId.
         */
        const val CAMPAINGNS_PATH = "torbenia://p/campaigns?campaignId=${"%s"}"

        const val SPLASH_PATH = "torbenia://p/launchScreen"

        const val HOME_PATH = "torbenia://p/home"

        const val CATEGORIES_PATH = "torbenia://p/categories"

        const val LOGIN_PATH = "torbenia://p/login"

        /**
         * Two placeholders filled in order, spuId then skuId, e.g. format(PRODUCT_DETAILS_PATH,
         * "10", "20") gives "...productDetails?spuId=10&skuId=20"; the names match
         * FieldKey.PDP_SPU_ID_KEY and PDP_SKU_ID_KEY.
         */
        const val PRODUCT_DETAILS_PATH = "torbenia://p/productDetails?spuId=${"%s"}&skuId=${"%s"}"

        const val REFUND_APPLY_PATH = "torbenia://p/afterSalesApply"
        const val AFTER_SALES_LIST_PATH = "torbenia://p/afterSalesList"

        const val CHECK_ORDER_PATH = "torbenia://p/checkOrder"

        const val SETTING_PATH = "torbenia://p/settings"

        const val PRODUCT_SEARCH = "torbenia://p/search"

        /**
         * Needs four arguments in the order keyword, displayKeyword, brandId, categoryId; passing
         * fewer makes String.format throw, and an empty string leaves that parameter present but
         * blank.
         */
        const val PRODUCT_SEARCH_LIST = "torbenia://p/productsBySearch?keyword=${"%s"}&displayKeyword=${"%s"}&brandId=${"%s"}&categoryId=${"%s"}"

        const val PRODUCTS_BY_BRAND_PATH = "torbenia://p/brands"

        const val LAB_DETAILS_PATH = "torbenia://p/hamLab" // ham Lab 详情页path

        const val CLEARANCE_INFOMATION_PATH = "torbenia://p/clearanceInfomation" // 清仓资讯详情

        const val ACTIVITY_PREFERENTIAL_PATH = "torbenia://p/PreferentialActivity"

        const val ABOUT_PATH = "torbenia://p/about"

        // Privacy Settings
        const val PRIVACY_SETTING_PATH = "torbenia://p/privacySettings"

        // Member Rights And Interests
        const val MEMBER_RIGHTS = "torbenia://p/memberRights"

        // 私密信息
        const val PRIVATE_POLICY = "https://shop.example/legal/children-privacy-policy.htm"

        /**
         * Differs from PRIVACY_SETTING_PATH only by the capital P, so the two are separate strings
         * unless compared ignoring case.
         */
        const val PRIVACY_SETTING = "torbenia://p/PrivacySettings"

        /**
         * One of two https web addresses in this object rather than app-scheme URIs, so it points
         * at a web page outside the app.
         */
        const val USER_TERMS_SERVICE = "https://shop.example/legal/legal/terms-of-service.html"

        const val MY_STORE_LIST_PATH = "torbenia://p/storeList"

        const val MY_COLLECTS_PATH = "torbenia://p/MyCollects"

        // 申请物流信息
        const val LOG_ADD_PAGE = "torbenia://p/RefundLogisticsForm"
    }

    /**
     * Identifiers for actions rather than screens, matched by their exact stored text;
     * FUNCTION_MINI_LIVE_PAGE's value begins with FUNCTION_MINI_PAGE's, so a prefix test on the
     * latter also accepts the former.
     */
    object RouterFunction {
        const val FUNCTION_TOAST = "function_toast"

        const val FUNCTION_TEL_CALL = "function_tel_call"

        const val FUNCTION_MINI_PAGE = "function_min_progrom"

        const val FUNCTION_CUSTOM = "function_custom"

        const val FUNCTION_MINI_LIVE_PAGE = "function_min_progrom_live"
    }

    /**
     * Keys for extras passed with a route; the writing and reading sides must use the same key
     * string, since lookup is by exact key.
     */
    object FieldKey {
        // 用于路由页面传值的key
        const val GENERAL_KEY = "general_key"

        const val USER_DATA = "user_data"

        const val ORDER_ONLINE_KEY = "online"

        /**
         * Equals the query parameter name in RouterPath.ORDER_DETAILS_PATH.
         */
        const val ORDER_ID_KEY = "orderId"

        const val ORDER_STATUS_KEY = "status"

        const val ORDER_AFTER_SALE_NO = "afterSaleNo"

        const val LOGIN_PAGE_SOURCE = "login_page_source"

        const val ADDRESS_INFO_KEY = "address_info_key"

        const val REAL_NAME_INFO_KEY = "real_name_info_key"

        const val ADDRESS_TYPE_KEY = "address_type_key"

        const val LOGIN_THIRD_KEY = "login_third_key"

        const val COUPON_LIST_AVAILABLE_KEY = "coupon_list_available_key"

        const val COUPON_LIST_UN_AVAILABLE_KEY = "coupon_list_un_available_key"

        const val COUPON_CALLBACK_KEY = "coupon_call_back_key"

        const val ACTIVITIES_LIST_KEY = "activities_key"

        /**
         * Holds "categoryId", and SEARCH_BRAND_IDS holds "brandId", the same names as the query
         * parameters in RouterPath.PRODUCT_SEARCH_LIST.
         */
        const val SEARCH_CATEGORY_IDS = "categoryId"

        const val SEARCH_BRAND_IDS = "brandId"

        const val PDP_GROUP_KEY = "pdp_group_key"

        const val SHARE_DATA = "shareData"

        /** pdp购物车 */
        const val PDP_CART_SKU_MODEL_KEY = "pdp_cart_sku_key"
        const val PDP_CART_SKU_MODEL_PROMOTION_ID = "pdp_cart_promotion_id"
        const val PDP_CART_SKU_MODEL_PROMOTION_TYPE = "pdp_cart_sku_promotion_type"
        const val PDP_CART_SKU_SELECTED_KEY = "pdp_cart_sku_selected_key"
        const val PDP_CART_SKU_SELECTED_SKU_KEY = "pdp_cart_sku_selected_skuId"
        const val PDP_CART_TYPE_KEY = "pdp_cart_type_key"
        const val PDP_CART_QUANTITY_TYPE_KEY = "pdp_cart_quantity_type_key"

        const val PDP_CART_SPU_KEY = "pdp_cart_spu_key"

        const val ADDRESS_ID_TYPE_KEY = "addressId"
        const val PDP_SPU_ID_KEY = "spuId"
        const val PDP_SKU_ID_KEY = "skuId"
        /**
         * "spu_id" differs from PDP_SPU_ID_KEY's "spuId", so a value stored under one is not found
         * under the other.
         */
        const val SPU_ID = "spu_id"
    }

    /**
     * Declares no constants, so nothing can be read from it.
     */
    object FieldValue

}
