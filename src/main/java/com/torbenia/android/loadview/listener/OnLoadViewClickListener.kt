/*
 * Declares one click callback that takes a LoadStatus and a View.
 */
package com.torbenia.android.loadview.listener

import android.view.View
import com.torbenia.android.loadview.LoadStatus

interface OnLoadViewClickListener{

    fun onLoadViewClick(loadStatus: LoadStatus, view: View)
}
