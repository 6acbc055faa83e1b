/*
 * Collects the tracking strings used across this module: event names, parameter keys, environment
 * and channel keys, and fixed Chinese display values. They sit in a companion object and are read
 * as Constance.NAME; LoginDataTrack takes its event names and map keys from here, and
 * MainDataTrack takes its shop-click event.
 */
package com.torbenia.module.track.model

class Constance {
    companion object {
        // 应用名称
        const val TORBENIA = "TORBENIA"
        /**
         * Login event names sent by LoginDataTrack, each with a map built from the KEY_ constants
         * below.
         */
        const val EVENT_CLICK_LOGIN = "LoginClick"
        const val EVENT_LOGIN_RESULT = "LoginResultForFE"
        const val EVENT_ENTER_LOGIN_PAGE = "LoginPageEnter"
        const val EVENT_CLICK_GET_CODE = "GetCode"

        const val KEY_PAGE_SOURCE = "page_source"
        const val KEY_LOGIN_METHOD = "login_method"
        const val KEY_IS_REGISTER = "is_register"
        /**
         * KEY_IS_SUCCESS and KEY_FAIL_REASON are shared by the get-code and login-result events.
         */
        const val KEY_IS_SUCCESS = "is_success"
        const val KEY_FAIL_REASON = "fail_reason"
        const val KEY_FAIL_CODE = "fail_code"

        // open
        const val APPLICATION_TYPE = "application_type"
        const val USER_ENVIRONMENT = "user_environment"

        // android 参数
        const val HAM_APPLICATION = "ham_application"
        const val HAM_CHANNEL = "ham_channel"

        // td 统计
        const val DOWNLOAD_CHANNEL = "DownloadChannel"
        const val CHANNEL_TEST = "test"
        const val TD_ID = "td_id"

        // 环境映射
        const val GOODS = "goods"
        const val PLATFORM_TYPE = "platform_type"
        const val APP = "app"
        const val MOBILE = "mobile"


        // EVENT
        const val EVENT_CLICK_SEARCH = "ClickSearch"
        const val EVENT_CLICK_SEARCH_ACTION = "SearchAction"
        const val EVENT_SEARCH_RESULT_RETURN = "SearchResultReturn"
        const val EVENT_CLICK_SETTING_FILTER = "SettingFilter"
        const val EVENT_CLICK_SETTING_SORT = "SettingSort"
        const val EVENT_CLICK_ITEM = "ItemClick"
        const val EVENT_CLICK_OPERATION_FIELD = "OperationFieldClick"
        const val EVENT_CLICK_CAMPAIGN_SHARE = "CampaignPageShare"
        /**
         * Sent by both MainDataTrack.clickShop and clickHomeShopper; only the page parameter tells
         * them apart.
         */
        const val EVENT_CLICK_SHOP = "TorbeniaShopListClick"

        const val EVENT_SHOW_ITEM = "ItemShow"
        const val EVENT_SHOW_OPERATION_FIELD = "OperationFieldShow"

        // 搜索参数
        const val KEY_KEYWORD_TYPE = "keyword_type"
        const val KEY_KEYWORD = "keyword"
        const val KEY_SEARCH_TYPE = "search_type"
        const val KEY_RESULT_NUM = "result_num"

        const val KEY_FILTER_CATEGORY = "filter_category"
        const val KEY_FILTER_CONTENT = "filter_content"
        const val KEY_SORTING_METHOD = "sorting_method"
        const val KEY_POSITION_RANK = "position_rank"
        const val KEY_HOT_TAG = "hot_tag"

        // 中文名
        const val LABORATORY_CN = "话梅实验室"
        const val SHOP_CN = "话梅商店"

        /**
         * LoginDataTrack's loginWays takes any String, so nothing forces callers to pass one of
         * these values.
         */
        const val VALUE_WX_LOGIN = "微信登录"
        const val VALUE_CODE_LOGIN = "验证码登录"
        const val VALUE_ONE_KEY_LOGIN = "本机号码一键登录"
    }
}
