package com.torbenia.module.common.app.task

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.initial.task.MainTask
import com.torbenia.module.common.app.AppConfig

class ArouterTask : MainTask() {
    override fun run() {
        if (AppConfig.isDebug) {
            // 打印日志
            ARouter.openLog()
            // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
            ARouter.openDebug()
        }
        // the route tables, as the arouter-register plugin hands them to ARouter (it finds none by scanning here)
        registerRouteTables()
        // 尽可能早，推荐在Application中初始化
        ARouter.init(getContext() as Application)
    }

    private fun registerRouteTables() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        val tables = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi") +
                MODULES.flatMap { listOf("Root\$\$$it", "Providers\$\$$it", "Interceptors\$\$$it") }
        tables.map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }
            // a module whose tables aren't in the build is skipped (register can't log that before init)
            .filter { runCatching { Class.forName(it) }.isSuccess }
            .forEach { register.invoke(null, it) }
    }

    companion object {
        private val MODULES = listOf(
            "common", "main", "category", "search", "commerce", "cart",
            "order", "coupon", "address", "account", "realname", "customer"
        )
    }
}
