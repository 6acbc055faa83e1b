/*
 * Declares a single click callback that takes the clicked View and returns a Boolean.
 */
package com.torbenia.android.viewprovider

import android.view.View

/**
 * 点击事件回调
 */
interface OnViewProviderClickListener {
    fun onClickFromViewProvider(view: View): Boolean
}
