/*
 * Declares suspending entry points, reached through ARouter, that open the customer page,
 * optionally with a Commodity; every parameter is nullable.
 */
package com.torbenia.module.common.router.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.customer.Commodity

interface ICustomProvider : IProvider {

    suspend fun goCustomerPage(context:Context?, pageSource: String?)

    suspend fun goCustomerPageWithCommodity(
        context: Context?,
        commodity: Commodity?,
        pageSource: String?,
    )
}
