/*
 * Supplies views per status: loading, fail, empty and net inflate bundled default layouts, while
 * every other status factory and all four child id lookups return null. The class is open, so a
 * subclass can override single factories and keep the rest. Each inflating call goes through the
 * View.inflate extension, using the LoadView's context and the LoadView as layout root without
 * attaching the result.
 */
package com.torbenia.android.loadview.provider

import android.view.View
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView
import com.torbenia.android.loadview.R
import com.torbenia.android.loadview.ext.inflate

open class DefaultLoadViewProvider : LoadViewProvider {

    /**
     * Returns null, as does every status other than the four with bundled layouts.
     */
    override fun providerSuccess(root: LoadView): View? {
        return null
    }

    /**
     * A new, unattached view is built on every call; nothing here caches it.
     */
    override fun providerLoading(root: LoadView): View? {
        return root.inflate(R.layout.loadview_default_loading, root)
    }

    override fun providerFail(root: LoadView): View? {
        return root.inflate(R.layout.loadview_default_fail, root)
    }

    override fun providerEmpty(root: LoadView): View? {
        return root.inflate(R.layout.loadview_default_empty, root)
    }

    override fun providerNet(root: LoadView): View? {
        return root.inflate(R.layout.loadview_default_net, root)
    }

    override fun providerRefresh(root: LoadView): View? {
        return null
    }

    override fun providerMore(root: LoadView): View? {
        return null
    }

    override fun providerComplete(root: LoadView): View? {
        return null
    }

    override fun providerEnd(root: LoadView): View? {
        return null
    }

    override fun providerLogout(root: LoadView): View? {
        return null
    }

    override fun providerLocating(root: LoadView): View? {
        return null
    }

    override fun providerLocationFail(root: LoadView): View? {
        return null
    }

    override fun providerBluetooth(root: LoadView): View? {
        return null
    }

    override fun providerUndefined(root: LoadView): View? {
        return null
    }

    override fun providerUndefined2(root: LoadView): View? {
        return null
    }

    override fun providerUndefined3(root: LoadView): View? {
        return null
    }

    override fun providerUndefined4(root: LoadView): View? {
        return null
    }

    override fun providerUndefined5(root: LoadView): View? {
        return null
    }

    override fun providerUndefined6(root: LoadView): View? {
        return null
    }

    /**
     * All four id methods return null rather than empty collections, so callers must handle null.
     */
    override fun childClickIdsAll(): List<Int>? {
        return null
    }

    override fun childClickIds(): Map<LoadStatus, List<Int>>? {
        return null
    }

    override fun childLongClickIdsAll(): List<Int>? {
        return null
    }

    override fun childLongClickIds(): Map<LoadStatus, List<Int>>? {
        return null
    }
}
