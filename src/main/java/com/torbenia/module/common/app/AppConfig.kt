/*
 * Holds the app-wide runtime settings that other code reads and builds links from. The settings
 * are mutable fields that start empty and are meant to be filled before use: the environment name,
 * the server and H5 base addresses, and the keys handed to third-party SDKs by the init tasks. The
 * link builders join baseH5Url with a page path and query values. The order-tracking links also
 * carry LoginProviderManager.token as read at the moment of the call.
 */
package com.torbenia.module.common.app

import com.torbenia.android.extension.Extension
import com.torbenia.module.common.R
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object AppConfig {
    // debug开关
    var isDebug: Boolean = true

    // 测试 & 正式 服务器地址
    var baseUrl: String = ""

    // 测试 & 正式 上传服务器地址
    var baseUploadUrl: String = ""

    var baseH5Url: String = ""

    /**
     * Environment name. ConfigTask compares it against "dev", "fat", "uat" and "prod".
     */
    var curEvn: String = ""

    var channel: String = ""

    var wxAppID: String = ""

    var wxAppSecret: String = ""

    var wxUniversalLink: String = ""

    var uMengAppKey: String = ""

    var jGAppKey: String = ""

    var jGMasterSecret: String = ""

    var uDeskAppID: String = ""

    var uDeskAppKey: String = ""

    var miniUserName: String = ""

    var tyAppkey: String = ""

    var tyAppHost: String = ""

    var sensorsUrl: String = ""

    var talkingDataAppId: String = ""

    // 一键登录 appId
    var authAppId: String = ""

    // 一键登录 appKey
    var authAppKey: String = ""

    // dmHub 配置
    var dmHubUrl: String = ""

    var dmHubAppId: String = ""

    var dmHubAppName: String = ""

    /**
     * Read lazily. While the cached value is blank, each read asks the SensorsData shared instance
     * again, so a blank answer is never kept. Once a non-blank id arrives it is returned from the
     * cache from then on.
     */
    val anonymousId: String
        get() {
            if (_anonymousId.isBlank()) {
                _anonymousId = SensorsDataAPI.sharedInstance().anonymousId
            }
            return _anonymousId
        }

    private var _anonymousId: String = ""

    fun getLogisticsUrl(
        targetType: String,
        targetNo: String,
        trackingNumber: String,
        carrierCode: String
    ): String {
        // baseH5Url is joined with the page path with nothing in between, so it must already end
        // with its path separator. The other values are placed into the query exactly as given.
        return "${baseH5Url}logisticsPackageDetails?targetType=$targetType&targetNo=$targetNo&logisticsNum=$trackingNumber&company=$carrierCode&token=${LoginProviderManager.token}"
    }

    fun getLogisticsPackagesUrl(orderId: String): String {
        return "${baseH5Url}myLogisticsPackages?orderId=$orderId&token=${LoginProviderManager.token}"
    }

    /**
     * 获取定制商品详情
     * @param spuId 商品ID
     * @param skuId 商品sku
     */
    fun getCustomDetailsUrl(spuId: String, skuId: String?): String {
        // A null skuId gives an empty value, so the link ends in "skuId=".
        return "${baseH5Url}productDetails?spuId=$spuId&skuId=${skuId ?: ""}"
    }

    /**
     * 获取用户协议URL
     */
    val userPolicyUrl: String
        get() = Extension.application.getString(R.string.text_common_url_service).format(baseH5Url)

    /**
     * 获取隐私权政策URL
     */
    val userPrivacyPolicyUrl: String
        get() = Extension.application.getString(R.string.text_common_url_policy).format(baseH5Url)

    /**
     * 隐私证书
     */
    val userPrivacyCertificatesUrl: String
        get() = Extension.application.getString(R.string.text_common_url_certificates).format(baseH5Url)

    /**
     * 车间列表
     */
    val campaignsUrl: String
        get() = "${baseH5Url}machineryHome"
}
