/*
 * Adds the after-sales number to a route postcard under the "refund_no" key.
 */
package com.torbenia.module.order.ui.activity

import com.alibaba.android.arouter.facade.Postcard

internal class AfterSalesStatusExtras(
    private val afterSalesNo: String?
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withString("refund_no", afterSalesNo)
    }
}
