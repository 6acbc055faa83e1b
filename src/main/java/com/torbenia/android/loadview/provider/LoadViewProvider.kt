/*
 * Defines one factory per status, each taking the LoadView root and returning a nullable View,
 * plus four lookups of child view ids: a flat list and a map keyed by LoadStatus, once for click
 * and once for long-click.
 */
package com.torbenia.android.loadview.provider

import android.view.View
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.LoadView

/**
 * With no default bodies, an implementation must define all nineteen factories and four id
 * lookups; DefaultLoadViewProvider is an open base that returns null for most of them.
 */
interface LoadViewProvider {

    fun providerSuccess(root: LoadView): View?

    fun providerLoading(root: LoadView): View?

    fun providerFail(root: LoadView): View?

    fun providerEmpty(root: LoadView): View?

    fun providerNet(root: LoadView): View?

    fun providerRefresh(root: LoadView): View?

    fun providerMore(root: LoadView): View?

    fun providerComplete(root: LoadView): View?

    fun providerEnd(root: LoadView): View?

    fun providerLogout(root: LoadView): View?

    fun providerLocating(root: LoadView): View?

    fun providerLocationFail(root: LoadView): View?

    fun providerBluetooth(root: LoadView): View?

    fun providerUndefined(root: LoadView): View?

    fun providerUndefined2(root: LoadView): View?

    fun providerUndefined3(root: LoadView): View?

    fun providerUndefined4(root: LoadView): View?

    fun providerUndefined5(root: LoadView): View?

    fun providerUndefined6(root: LoadView): View?

    fun childClickIdsAll(): List<Int>?

    fun childClickIds(): Map<LoadStatus, List<Int>>?

    fun childLongClickIdsAll(): List<Int>?

    fun childLongClickIds(): Map<LoadStatus, List<Int>>?
}
