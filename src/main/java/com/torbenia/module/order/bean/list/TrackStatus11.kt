/*
 * Logistics state with code 11. Its text is looked up from resources every time trackStatusText is
 * read.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class TrackStatus11 : TrackStatus()
{
    override val trackStatusText: String
        get() = getStringBy(R.string.text_order_status_11)

    override val trackStatus: Int
        get() = 11
}
