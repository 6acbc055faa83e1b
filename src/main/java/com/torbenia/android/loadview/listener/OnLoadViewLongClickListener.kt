/*
 * Declares a long-click callback taking a LoadStatus and a View, returning a Boolean.
 */
package com.torbenia.android.loadview.listener

import android.view.View
import com.torbenia.android.loadview.LoadStatus

interface OnLoadViewLongClickListener {

    fun onLoadViewLongClick(loadStatus: LoadStatus, view: View): Boolean
}
