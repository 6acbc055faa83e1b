/*
 * Callback that fills an inflated pager page with its model; usable as a lambda.
 */
package com.torbenia.module.main.ui.adapter

import android.view.View

fun interface ItemDataLoad {
    fun loadItemData(model: Any?, view: View, position: Int)
}
