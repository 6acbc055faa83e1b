/*
 * Fills a Postcard for the logistics details page with a non-null url and a title taken from
 * string resources, with no activity needed.
 */
package com.torbenia.module.order.viewmodel

import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

internal class MyOrdersLogisticsDetailsExtras(
    private val url: String,
) : (Postcard) -> Unit {

    override fun invoke(p1: Postcard) {
        p1.withString("url", url)
        p1.withString("title", getStringBy(R.string.text_order_logistics_details))
    }
}
