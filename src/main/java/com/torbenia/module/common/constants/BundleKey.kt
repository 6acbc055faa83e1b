/*
 * Gathers string key constants in one object so every caller uses the same spelling. Changing a
 * value breaks any data that was written under the old string.
 */
package com.torbenia.module.common.constants

object BundleKey {
    const val URL = "url"
    const val TITLE = "title"
    const val IS_SHOW_TITLE = "isShowTitle"
    /**
     * The key string keeps the constant's own spelling, so any reader must use this constant
     * rather than retyping the text.
     */
    const val TITLE_WEBVIEW_SURPORT = "isSurportWebviewTitle"
    const val TAB_TYPE = "tab_type"
    const val TAB_INDEX = "tab_index"
    const val TAB_NAME = "tab_name"
    const val TAB_ID = "tab_id"
    const val TAB_SHOW_BOTTOM = "show_bottom_tab"
    const val TAB_CONTENT = "tab_content"
    /**
     * The constant name and its key string differ, so only this constant, not a string built from
     * the name, finds the value.
     */
    const val BUNDLE_REQUEST_PARAMS = "aftersale_params"
    /**
     * This key and the campaign key are camelCase, unlike most keys here, which are snake_case.
     */
    const val BUNDLE_ORDER_ID_PARAMS = "orderId"
    const val BUNDLE_ORDER_PARAMS = "check_order_params"
    const val BUNDLE_PRICE = "price"
    const val BUNDLE_ORDER_TIME = "time"
    const val BUNDLE_REFUND_REASON = "refund_reason"
    const val BUNDLE_REFUND_TYPE = "refund_type"

    const val BUNDLE_REFUND_ORDER_TYPE = "refund_order_type"
    const val BUNDLE_PAY_STATUS = "pay_status"
    const val BUNDLE_HOME_INDEX = "home_index"
    const val BUNDLE_CAMPAIGNID = "campaignId"
    const val BUNDLE_COUPON_ID = "coupon_id"
    const val BUNDLE_PROMOTION_ID = "promotion_id"
    const val BUNDLE_PROMOTION_TYPE = "promotion_type"
    const val BUNDLE_PROMOTION_SUBTYPE = "promotion_subtype"
    const val BUNDLE_PAY_RESULT = "pay_result"
    const val BUNDLE_PAY_RESOURCE = "pay_resource"

    const val BUNDLE_ORDER_REFUND_NO = "refund_no"
    const val BUNDLE_SEARCH_SOURCE_TYPE = "search_source_type"
    const val BUNDLE_USER_GIFT = "user_gift"



}
