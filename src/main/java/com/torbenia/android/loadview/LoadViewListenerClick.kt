/*
 * Wraps an OnLoadViewClickListener as a (LoadStatus, View) -> Unit function, passing both
 * arguments through in the same order.
 */
package com.torbenia.android.loadview

import android.view.View
import com.torbenia.android.loadview.listener.OnLoadViewClickListener

/**
 * Description: 接口适配器，参数与接口参数名和顺序对应
 */
internal class LoadViewListenerClick(private val listener: OnLoadViewClickListener) : (LoadStatus, View) -> Unit {
    override fun invoke(loadStatus: LoadStatus, view: View) {
        listener.onLoadViewClick(loadStatus, view)
    }
}
