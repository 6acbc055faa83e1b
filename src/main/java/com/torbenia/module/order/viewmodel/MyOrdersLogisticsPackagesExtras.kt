/*
 * Fills a Postcard for the my-package page. The url is read from the shared AtomicReference when
 * invoked, so a value set after construction is used, and it may be null.
 */
package com.torbenia.module.order.viewmodel

import com.alibaba.android.arouter.facade.Postcard
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R
import java.util.concurrent.atomic.AtomicReference

internal class MyOrdersLogisticsPackagesExtras(
    private val url: AtomicReference<String?>,
) : (Postcard) -> Unit {

    override fun invoke(p1: Postcard) {
        p1.withString("url", url.get())
        p1.withString("title", getStringBy(R.string.text_order_my_package))
    }
}
