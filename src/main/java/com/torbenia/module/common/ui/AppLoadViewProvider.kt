/*
 * Supplies the app's own layouts for the empty, net, fail and loading states, each inflated into
 * the given LoadView, and maps the FAIL status to tv_submit as its child click id.
 */
package com.torbenia.module.common.ui

import android.view.View

import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView
import com.torbenia.android.loadview.ext.inflate
import com.torbenia.android.loadview.provider.DefaultLoadViewProvider
import com.torbenia.module.common.R

class AppLoadViewProvider : DefaultLoadViewProvider() {

    /**
     * tv_submit has to exist in item_common_load_view_fail, which is the layout providerFail
     * inflates for this status.
     */
    override fun childClickIds(): Map<LoadStatus, List<Int>> = mapOf(
        LoadStatus.FAIL to listOf(R.id.tv_submit)
    )

    override fun providerEmpty(root: LoadView): View? {
        return root.inflate(R.layout.item_common_load_view_empty)
    }

    override fun providerNet(root: LoadView): View? {
        return root.inflate(R.layout.item_common_load_view_net)
    }

    override fun providerFail(root: LoadView): View? {
        return root.inflate(R.layout.item_common_load_view_fail)
    }

    override fun providerLoading(root: LoadView): View? {
        return root.inflate(R.layout.item_common_load_view_loading)
    }
}
