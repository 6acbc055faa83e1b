/*
 * Declares the suspending turn-word lookup that SearchProviderManager resolves through ARouter and
 * forwards.
 */
package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.OperateContent

interface ISearchProvider : IProvider {

    /**
     * 请求轮转词
     */
    suspend fun getTurnWord(): List<OperateContent>

}
