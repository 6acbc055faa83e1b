/*
 * Resolves the IUserProvider through ARouter once and forwards user-info reads and the user-data
 * page navigation to it; userInfo applies the block to cached info at once, or optionally fetches
 * it in the background.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.thread.runInBg
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.provider.IUserProvider
import kotlinx.coroutines.Job

object UserProviderManager {

    /**
     * Lazy, so the lookup runs on first use; the !! throws if no provider is registered.
     */
    private val provider by lazy {
        ARouter.getInstance().navigation(IUserProvider::class.java)!!
    }

    val userInfoCache get() = provider.getUserInfoCache()

    suspend fun getUserInfo() = provider.getUserInfo()

    fun goUserDataPage() = run { provider.goUserDataPage() }

    /**
     * 获取用户信息
     */
    fun userInfo(req: Boolean = false, block: UserInfoResp.() -> Unit): Job? {
        val cache = userInfoCache
        return if (cache != null) {
            block(cache)
            null
        } else {
            if (req) {
                // The block runs only when the fetch returns non-null; the returned Job lets
                // callers cancel.
                runInBg{ getUserInfo()?.also(block) }
            } else {
                null
            }
        }
    }
}
