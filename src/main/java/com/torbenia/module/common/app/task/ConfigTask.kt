/*
 * Sets the shared image and routing behaviour on Extension: the placeholder drawable, the resize
 * suffix appended to image addresses, and the route interceptor. It then switches the share SDK's
 * mini-program mode to match AppConfig.curEvn.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.extension.Extension
import com.torbenia.android.initial.task.Task
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.interceptor.ComponentInterceptor
import com.umeng.socialize.Config

class ConfigTask : Task() {
    override fun run() {
        // 设置通用占位资源
        Extension.setPlaceholderRes(R.drawable.shape_default_bg)
        // 是否开启图片尺寸尾端拼接
        Extension.setImageEndSpliceEnabled(true)
        // 具体的尾端拼接规则
        Extension.setImageEndSpliceBlock { width, height ->
            "x-oss-process=image/resize,w_$width/interlace,1"
        }
        // 路由拦截器
        Extension.setComponentInterceptor(ComponentInterceptor())

        // dev and fat select test mode, while uat and prod select preview mode. Any other value,
        // including an empty one, leaves Config as it was.
        when (AppConfig.curEvn) {
            "dev" -> Config.setMiniTest()
            "fat" -> Config.setMiniTest()
            "uat" -> Config.setMiniPreView()
            "prod" -> Config.setMiniPreView()
        }
    }
}
