/*
 * Fills a route postcard for the logistics details page with the given url and a localized title.
 * The title is read from the activity's resources.
 */
package com.torbenia.module.order.ui.activity

import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

/**
 * 订单详情-物流详情
 */
internal class LogisticsDetailsExtras(
    private val url: String?,
    private val activity: OrderDetailsActivity
) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withString("url", url)
        postcard.withString("title", activity.getStringBy(R.string.text_order_logistics_details))
    }
}
