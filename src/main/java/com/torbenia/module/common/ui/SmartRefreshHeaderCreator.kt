/*
 * Builds a new CustomRefreshHeader from the given context each time a SmartRefreshLayout asks its
 * default header creator for one, so no header instance is shared between layouts.
 */
package com.torbenia.module.common.ui

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.torbenia.module.common.widget.CustomRefreshHeader

/**
 * The app's pull-to-refresh header for every SmartRefreshLayout: [CustomRefreshHeader].
 */
class SmartRefreshHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
        CustomRefreshHeader(context)
}
