/*
 * Declares three callbacks (start, end, changed), each taking a nullable loading View.
 */
package com.torbenia.android.loadview.listener

import android.view.View

interface OnLoadingListener {

    fun onLoadingStart(loadingView: View?)

    fun onLoadingEnd(loadingView: View?)

    fun onLoadingChanged(loadingView: View?)
}
