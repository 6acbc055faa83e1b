/*
 * Runs start-up initialisation in two stages. Non-main processes first get the extension module
 * set up. After that, nothing more happens until the stored privacy agreement flag is true. Once
 * it is, the Initial framework is configured and receives the app's task list. Each task declares
 * its own dependencies, and the framework uses them to order the tasks.
 */
package com.torbenia.module.common.app.task

import android.app.Application
import com.torbenia.android.extension.initExtension
import com.torbenia.android.extension.context.isMainProcesses
import com.torbenia.android.initial.Initial
import com.torbenia.android.initial.ext.initial
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.save.PrivacyAgreeMMKV

object AppInit {

    /**
     * 是否同意用户协议
     */
    private val isUserAgree: Boolean
        get() = PrivacyAgreeMMKV.isUserAgree

    fun initSdk(application: Application) {
        // 初始化扩展模块
        if (!application.isMainProcesses()) application.initExtension()
        // 用户未同意协议，不允许初始化sdk
        if (!isUserAgree) return
        // 初始化sdk
        loadInit(application)
    }

    /**
     * 加载初始化任务
     */
    private fun loadInit(application: Application) {
        Initial.debug = AppConfig.isDebug
        // This is the framework-wide default. DMHubTask and PushTask override runOnMainProcess and
        // return true.
        Initial.runOnMainProcess = false
        // The order of addTask calls is not the only ordering. For example, DMHubTask declares
        // that it depends on NetTask, ArouterTask and PushTask.
        application.initial {
            // 网络请求初始化
            addTask(NetTask())
            // ui层面初始化
            addTask(UITask())
            // 全局配置初始化
            addTask(ConfigTask())
            // 启动初始化ARouter
            addTask(ArouterTask())
            // 初始化umeng
            addTask(UmengTask())
            addTask(DataTask())
            addTask(DataTrackTask())
            addTask(TYunTask())
            addTask(OneKeyLoginTask())
            addTask(DMHubTask())
            addTask(PushTask())
        }
    }
}
