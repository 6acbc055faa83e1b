/*
 * Declares a single callback, onChangeStatus, that receives a LoadStatus value.
 */
package com.torbenia.android.loadview.listener

import com.torbenia.android.loadview.LoadStatus

interface OnChangeStatusListener {
    fun onChangeStatus(loadStatus: LoadStatus)
}
