/*
 * Lets a lambda act as an OnChangeStatusListener; each status change is passed to block unchanged.
 */
package com.torbenia.android.loadview

import com.torbenia.android.loadview.listener.OnChangeStatusListener

/**
 * Description: 扩展 OnChangeStatusListener 侦听器，快捷代理设置页面状态
 */
class BlockChangeStatusListener internal constructor(private val block: (LoadStatus) -> Unit) : OnChangeStatusListener {
    override fun onChangeStatus(loadStatus: LoadStatus) {
        block.invoke(loadStatus)
    }
}
