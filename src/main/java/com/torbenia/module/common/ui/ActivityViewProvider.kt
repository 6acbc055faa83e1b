/*
 * Wraps a page's content in the common activity layout. The first layout id, if any, is inflated
 * into flContent; otherwise the first supplied layout view is added there. With neither, null is
 * returned instead of the binding root.
 */
package com.torbenia.module.common.ui

import android.view.View

import com.torbenia.android.viewprovider.ViewProvider
import com.torbenia.android.viewprovider.ViewProviderParams
import com.torbenia.module.common.databinding.ActivityCommonBinding

class ActivityViewProvider : ViewProvider {
    override fun getView(params: ViewProviderParams): View? {
        val viewDataBinding = ActivityCommonBinding.inflate(params.inflater)
        // Becomes true once a child is placed, and decides between returning the root and
        // returning null.
        var childViewLayoutId = false
        if (!params.layoutIds.isEmpty()) {
            viewDataBinding.flContent
                .addView(params.inflater.inflate(params.layoutIds.first(), params.root))
            childViewLayoutId = true
        }

        // A null list counts as empty.
        val isEmpty = params.layoutViews?.isEmpty() ?: true
        // a layout view is only used when no layout id was inflated
        if (!isEmpty && !childViewLayoutId) {
            childViewLayoutId = true
            viewDataBinding.flContent.addView(params.layoutViews!!.first())
        }
        if (childViewLayoutId) {
            return viewDataBinding.root
        }
        return null

    }

}
