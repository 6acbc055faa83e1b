/*
 * Runs the app's shared setup and relays its lifecycle callbacks to a proxy handler. onCreate
 * first fills AppConfig, then installs the login interceptor, then builds the handler for AppProxy
 * and sends it ON_CREATE. Each of the four later callbacks runs the platform's default first and
 * then forwards its event code, with the configuration as obj or the trim level as arg1. The
 * handler field is the only state these callbacks share, and forwarding does nothing until
 * onCreate sets it.
 */
package com.torbenia.torbenia

import android.app.Application
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import com.torbenia.android.base.app.proxy.ApplicationHandler
import com.torbenia.android.base.ext.applicationProxyHandler
import com.torbenia.android.base.login.LoginHelper
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.app.AppProxy
import com.torbenia.module.common.interceptor.LoginNeedInterceptor

/**
 * The app: fills [AppConfig] from the build's settings ([BuildConfig]) and hands its lifecycle to
 * common's [AppProxy], which runs AppInit.
 */
class TorbeniaApplication : Application() {

    private var proxyHandler: Handler? = null

    override fun onCreate() {
        super.onCreate()
        // This must stay ahead of the ON_CREATE dispatch below; otherwise code run for that event
        // would read AppConfig before it holds the build's values.
        initConfig()
        // pages marked @LoginNeed go to the login page when nobody is logged in
        LoginHelper.loginNeedInterceptor = LoginNeedInterceptor()
        proxyHandler = applicationProxyHandler(AppProxy::class.java.name)
        dispatch(ApplicationHandler.ON_CREATE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dispatch(ApplicationHandler.ON_CONFIGURATION_CHANGED, obj = newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        dispatch(ApplicationHandler.ON_LOW_MEMORY)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        dispatch(ApplicationHandler.ON_TRIM_MEMORY, arg1 = level)
    }

    override fun onTerminate() {
        super.onTerminate()
        // The platform calls onTerminate only in emulated processes, never on production devices,
        // so ON_TERMINATE cannot be relied on for cleanup.
        dispatch(ApplicationHandler.ON_TERMINATE)
    }

    // handled at once, so that AppInit has run when onCreate returns (before the first page starts)
    private fun dispatch(what: Int, arg1: Int = 0, obj: Any? = null) {
        // dispatchMessage runs the handler on the calling thread at once instead of queueing the
        // message. Message.obtain makes the handler the message's target, and arg2 is always 0.
        proxyHandler?.let { it.dispatchMessage(Message.obtain(it, what, arg1, 0, obj)) }
    }

    /**
     * Copies each build constant into AppConfig as it is, with no checks; it runs once per
     * process, from onCreate.
     */
    private fun initConfig() {
        AppConfig.isDebug = BuildConfig.DEBUG
        AppConfig.baseUrl = BuildConfig.BASE_URL
        AppConfig.baseUploadUrl = BuildConfig.BASE_UPLOAD_URL
        AppConfig.baseH5Url = BuildConfig.BASE_H5_URL
        AppConfig.curEvn = BuildConfig.CUR_EVN
        AppConfig.channel = BuildConfig.CHANNEL
        AppConfig.wxAppID = BuildConfig.WX_APP_ID
        AppConfig.wxAppSecret = BuildConfig.WX_APP_SECRET
        AppConfig.wxUniversalLink = BuildConfig.WX_UNIVERSAL_LINK
        AppConfig.uMengAppKey = BuildConfig.UMENG_APP_KEY
        AppConfig.jGAppKey = BuildConfig.JG_APP_KEY
        AppConfig.jGMasterSecret = BuildConfig.JG_MASTER_SECRET
        AppConfig.uDeskAppID = BuildConfig.UDESK_APP_ID
        AppConfig.uDeskAppKey = BuildConfig.UDESK_APP_KEY
        AppConfig.miniUserName = BuildConfig.MINI_USER_NAME
        AppConfig.tyAppkey = BuildConfig.TY_APP_KEY
        AppConfig.tyAppHost = BuildConfig.TY_APP_HOST
        AppConfig.sensorsUrl = BuildConfig.SENSORS_URL
        AppConfig.talkingDataAppId = BuildConfig.TALKING_DATA_APP_ID
        AppConfig.authAppId = BuildConfig.AUTH_APP_ID
        AppConfig.authAppKey = BuildConfig.AUTH_APP_KEY
        AppConfig.dmHubUrl = BuildConfig.DMHUB_URL
        AppConfig.dmHubAppId = BuildConfig.DMHUB_APP_ID
        AppConfig.dmHubAppName = BuildConfig.DMHUB_APP_NAME
    }
}
