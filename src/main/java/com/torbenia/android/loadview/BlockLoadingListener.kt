/*
 * Adapts up to three optional lambdas to OnLoadingListener, one each for the start, change and end
 * of loading, each receiving the loading view.
 */
package com.torbenia.android.loadview

import android.view.View
import com.torbenia.android.loadview.listener.OnLoadingListener

/**
 * Description: OnLoadingListener侦听器，通过扩展块快速实现
 */
class BlockLoadingListener internal constructor(private val startBlock: ((View?) -> Unit)?,
                            private val changeBlock: ((View?) -> Unit)?,
                            private val endBlock: ((View?) -> Unit)?) : OnLoadingListener {
    override fun onLoadingStart(loadingView: View?) {
        // A null block turns this callback into a no-op; the view passed through may itself be
        // null.
        startBlock?.invoke(loadingView)
    }

    override fun onLoadingChanged(loadingView: View?) {
        changeBlock?.invoke(loadingView)
    }

    override fun onLoadingEnd(loadingView: View?) {
        endBlock?.invoke(loadingView)
    }
}
