package com.torbenia.module.common.tingyun

import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.context.versionName
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.networkbench.agent.impl.NBSAppAgent

/*
* 听云SDK管理类
 */
object TYunSdkManager {

    fun initSdk() {
        NBSAppAgent.setLicenseKey(AppConfig.tyAppkey)  //应用Key
            .setRedirectHost(AppConfig.tyAppHost) //收集监控数据
            .enableLogging(AppConfig.isDebug)  // 设置是否打开Agent的debug开关
            .setVersionName(Extension.application.versionName)  // 应用版本名称
            .setStartOption(511) //启动选项
            .setChannelID(AppConfig.channel)  // 设置渠道ID
            .startInApplication(Extension.application)  //启动监控  初始化
        //设置初始用户标识
        setUserIdentifier(LoginProviderManager.userId)
    }

    //设置用户标识
    fun setUserIdentifier(userId: String = "") {
        NBSAppAgent.setUserIdentifier(userId)
    }

    /***
     *  单一事件接口
     * @param eventId 自定义关键事件id
     */
    fun onEvent(eventId: String) {
        NBSAppAgent.onEvent(eventId)
    }

    /**
     * 带标签的事件
     * @param eventId 自定义关键事件id
     * @param tag 事件标签
     * @param map 事件键值对
     */
    fun onEvent(eventId: String = "", tag: String = "", map: Map<String, Any?>? = null) {
        NBSAppAgent.onEvent(eventId, tag, map)
    }

    /**
     *  痕迹接口
     * @param breadcrumb 描述信息
     */
    fun leaveBreadcrumb(breadcrumb: String) {
        NBSAppAgent.leaveBreadcrumb(breadcrumb)
    }

    /**
     * 上报错误
     * @param message 描述信息
     * @param e 异常信息上报
     * @param metadata 事件键值对
     */
    fun reportError(message: String, e: Exception? = null, metadata: Map<String, Any>? = null) {
        NBSAppAgent.reportError(message, e, metadata)
    }
}
