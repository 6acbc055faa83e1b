/*
 * Logistics state with code 12. Its text is looked up from resources every time trackStatusText is
 * read.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class TrackStatus12 : TrackStatus()
{
    override val trackStatusText: String
        get() = getStringBy(R.string.text_order_status_12)

    override val trackStatus: Int
        get() = 12
}
