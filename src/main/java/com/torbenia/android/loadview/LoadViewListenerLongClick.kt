/*
 * Wraps an OnLoadViewLongClickListener as a (LoadStatus, View) -> Boolean function, returning the
 * listener's Boolean result unchanged.
 */
package com.torbenia.android.loadview

import android.view.View
import com.torbenia.android.loadview.listener.OnLoadViewLongClickListener

/**
 * Description: 接口适配器，参数与接口参数名和顺序对应
 */
internal class LoadViewListenerLongClick(private val listener: OnLoadViewLongClickListener) : (LoadStatus, View) -> Boolean {
    override fun invoke(loadStatus: LoadStatus, view: View): Boolean {
        return listener.onLoadViewLongClick(loadStatus, view)
    }
}
