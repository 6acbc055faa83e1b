/*
 * Loads data early. It publishes the stored login state to Shared.loginStatus and starts the
 * address loading. It depends on the network, router and tracking tasks.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.initial.task.MainTask
import com.torbenia.android.initial.task.Task
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager

/**
 * 数据提前初始化
 * 登录信息、联系人信息
 */
class DataTask : Task() {

    override fun dependsOn(): List<Class<out MainTask>> {
        return listOf(
            NetTask::class.java,
            ArouterTask::class.java,
            DataTrackTask::class.java
        )
    }

    override fun run() {
        // 提前初始化登录状态
        if (LoginProviderManager.hasLogin) {
            // This is set only when logged in. When not logged in, loginStatus keeps whatever
            // value it already has.
            Shared.loginStatus.value = LoginStatus.Login(LoginProviderManager.token)
        }
        // 初始化联系人
        AddressProviderManager.initAddress {

        }
    }
}
