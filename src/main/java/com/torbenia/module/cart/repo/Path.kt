/*
 * Relative endpoint paths used as the arguments of CartApiService's Retrofit annotations.
 */
package com.torbenia.module.cart.repo

/**
 * Members must stay const val because annotation arguments have to be compile-time constants.
 */
object Path {
    /**
     * Cart endpoints for fetching, changing the SKU, changing the quantity, changing the selection
     * and deleting.
     */
    const val URL_CART_TAB_INFO = "/api/digital/cart/info"
    const val URL_CART_UPDATE_SKU = "/api/digital/cart/update-sku"
    const val URL_CART_UPDATE_QUANTITY = "/api/digital/cart/update-quantity"
    const val URL_CART_UPDATE_SELECT = "/api/digital/cart/update-select"
    const val URL_CART_DELETE = "/api/digital/cart/delete"

    /**
     * requestConfirmOrder posts here and requestCreateOrder posts to the next path, both with an
     * OrderConfirmRequest.
     */
    const val URL_CART_ORDER_CONFIRM = "/api/digital/order/pre/createNew"
    const val URL_CART_ORDER_CREATE = "/api/digital/order/createNew"

    /**
     * With no leading slash, Retrofit resolves these against the base URL's path, while
     * slash-prefixed paths resolve from the host root.
     */
    const val URL_PAY_LIST = "api/digital/payment/list"
    const val URL_PAY_COMMIT = "api/digital/payment/create"
    const val URL_PAY_RESULT = "api/digital/payment/result"

    //优惠券
    const val URL_WELFARE = "/api/digital/promotion/welfare"
    const val URL_WELFARE_UPDATE = "/api/digital/promotion/welfare/update"

    //搜索
    const val URL_SEARCH = "api/digital/product/search"

    //活动
    const val URL_COUPON_SEARCH = "/api/digital/promotion/match-cart"
    const val URL_COUPON = "api/digital/coupon/discountZone"
    /**
     * Same resource as URL_WELFARE_UPDATE, written without the leading slash.
     */
    const val URL_COUPON_ADD = "api/digital/promotion/welfare/update"

}
