/*
 * Declares a suspending lookup, through ARouter, of the order after-sale count.
 */
package com.torbenia.module.common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IOrderProvider : IProvider {

    suspend fun getOrderAfterSaleCount(): Int

}
