/*
 * Activity result handler that reloads the after-sales status through its view model only on
 * RESULT_OK; the returned intent is ignored.
 */
package com.torbenia.module.order.ui.activity

import android.app.Activity
import android.content.Intent

internal class ReturnLogisticsResultCallback(
    private val activity: OrderAfterSalesStatusActivity
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) activity.mViewModel.initData()
    }
}
