/*
 * Starts the Umeng SDK with the app key and channel from AppConfig, with logging on only in debug
 * builds, then sets the Weixin credentials and a file provider authority built from the package
 * name.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.MainTask
import com.torbenia.module.common.app.AppConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

class UmengTask : MainTask() {

    override fun run() {
        UMConfigure.setLogEnabled(AppConfig.isDebug)
        UMConfigure.init(getContext(), AppConfig.uMengAppKey, AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "")

        PlatformConfig.setWeixin(AppConfig.wxAppID, AppConfig.wxAppSecret)
        PlatformConfig.setWXFileProvider(getContext().applicationInfo.packageName + ".fileprovider")

    }

}
