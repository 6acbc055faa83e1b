/*
 * Forwards turn-word requests to whichever ISearchProvider ARouter resolves for that interface.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.router.provider.ISearchProvider

object SearchProviderManager {

    /**
     * Resolved on first use and then reused; the !! throws if ARouter finds no implementation.
     */
    private val provider by lazy {
        ARouter.getInstance().navigation(ISearchProvider::class.java)!!
    }

    suspend fun requestTurnWord(): List<OperateContent> {
        return provider.getTurnWord()
    }
}
