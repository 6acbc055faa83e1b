/*
 * Wraps a one-key phone-number login SDK in a single object that must first be initialised with
 * the application, app id and key. Every request goes through the instance getter, which checks
 * initialisation and configures the helper, and passes the shared token listener plus a request
 * code. The listener turns each JSON result into a TokenInfo and passes it to every callback
 * registered by tag.
 */
package com.torbenia.android.onekeylogin

import android.app.Application
import android.content.Context
import android.util.Log
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import com.cmic.sso.sdk.view.AuthThemeConfig
import com.cmic.sso.sdk.view.LoginPageInListener
import com.torbenia.android.onekeylogin.bean.TokenInfo
import com.torbenia.android.onekeylogin.ext.toTokenInfo
import org.json.JSONException
import org.json.JSONObject

object OneKeyLogin {

    private val tag = "OneKeyLogin"

    private var isInit = false

    private var isDebug = false

    private lateinit var application: Application

    private var appId = ""

    private var appKey = ""

    private val tokenListener by lazy { OneKeyTokenListener() }

    /**
     * Keyed by caller tag, so registering the same tag again replaces the earlier block. Every
     * result goes to all entries, and callers tell results apart by the requestCode in TokenInfo.
     */
    internal val callbacks: MutableMap<String, ((tokenInfo: TokenInfo) -> Unit)> = mutableMapOf()

    private val instance: AuthnHelper
        get() {
            // Throws until init has stored the application, so any request made before init fails
            // here. The timeout and page listener are set again on every access.
            checkInit()
            AuthnHelper.getInstance(application).apply {
                overTime = 5000
                pageInListener = pageChangeListener
            }.run { return this }
        }

    private val pageChangeListener by lazy {
        LoginPageInListener { resultCode, jsonObject ->
            if (resultCode == "200087") {
                // This is the same value as CMCC_SDK_REQUEST_LOGIN_AUTH_CODE, so callbacks see
                // this page event as a login-auth result.
                TokenInfo(requestCode = 3333, resultCode = resultCode).apply {
                    callbacks.forEach {
                        it.value(this)
                    }
                }
            }
        }
    }

    const val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333

    const val CMCC_SDK_REQUEST_TOKEN_VALIDATE_CODE = 4444

    const val CMCC_SDK_REQUEST_PHONE_VALIDATE_CODE = 5555

    const val CMCC_SDK_REQUEST_MOBILE_AUTH_CODE = 2222

    const val CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111

    private val operatorArray = arrayOf("未知", "中国移动", "中国联通", "中国电信")

    private val networkArray = arrayOf("未知", "数据流量", "纯WiFi", "流量+WiFi")

    fun init(
        application: Application,
        appId: String,
        appKey: String,
        isDebug: Boolean = false
    ) {
        // Only the first call takes effect, and later calls with other keys are ignored.
        if (!isInit) {
            this.application = application
            this.appId = appId
            this.appKey = appKey
            this.isDebug = isDebug

            AuthnHelper.setDebugMode(isDebug)

            isInit = true
            // Runs after the fields are set, because the instance getter and the request both read
            // them.
            getPhoneInfo()
        }
    }


    fun addCallback(tag: String, block: ((tokenInfo: TokenInfo) -> Unit)) {
        callbacks[tag] = block
    }

    fun removeCallback(tag: String) {
        callbacks.remove(tag)
    }

    fun getPhoneInfo() {
        instance.getPhoneInfo(appId, appKey, tokenListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE)
    }

    fun loginAuth(authThemeConfig: AuthThemeConfig) {
        instance.apply {
            setAuthThemeConfig(authThemeConfig)
            loginAuth(appId, appKey, tokenListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE)
        }
    }

    fun clearCache() {
        instance.delScrip()
    }

    fun quitAuth() {
        instance.quitAuthActivity()
    }

    /**
     * @return the operator name and the network type name, or an empty array if they can't be read
     */
    fun getNetworkType(context: Context): Array<String> {
        val networkType = instance.getNetworkType(context)
        return try {
            // For example, operatortype "1" and networktype "2" give the entry at index 1 of
            // operatorArray and the entry at index 2 of networkArray.
            val operatorType = networkType.getString("operatortype")
            val index1 = operatorType.toInt()
            val networkType = networkType.getString("networktype")
            val index2 = networkType.toInt()
            arrayOf(operatorArray[index1], networkArray[index2])
        } catch (e: JSONException) {
            arrayOf()
        }
    }

    private fun checkInit() {
        if (!::application.isInitialized) {
            throw IllegalArgumentException("请先初始化")
        }
    }

    internal class OneKeyTokenListener : TokenListener {

        override fun onGetTokenComplete(sdkRequestCode: Int, jsonObject: JSONObject?) {
            if (isDebug) {
                Log.d(tag, jsonObject?.toString() ?: "null")
            }
            jsonObject.toTokenInfo(sdkRequestCode).apply {
                // Iterating a copy lets a callback add or remove callbacks while results are being
                // delivered.
                callbacks.toMap().forEach {
                    it.value(this)
                }
            }
        }
    }
}
