/*
 * Binds tracking status code 3 to a label that is read from string resources on every access.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class TrackStatus3 : TrackStatus() {

    override val trackStatus: Int = 3

    override val trackStatusText: String
        get() = getStringBy(R.string.text_order_status_3)
}
