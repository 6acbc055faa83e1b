/*
 * Binds tracking status code 6, stored once, to a label fetched from string resources on every
 * read.
 */
package com.torbenia.module.order.bean.list

import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.order.R

class TrackStatus6 : TrackStatus() {

    override val trackStatus: Int = 6

    override val trackStatusText: String
        get() = getStringBy(R.string.text_order_status_6)
}
