/*
 * Holds process-wide defaults for load-state views: the view provider, the current status, and
 * per-status hide, focus, layout-param and click-id settings in maps keyed by LoadStatus. Every
 * setter returns the manager through apply, so calls chain on the shared instance. Bulk overloads
 * apply one value to each status that has a view, while per-status overloads touch one key. Later
 * calls overwrite earlier ones, except click ids, which accumulate.
 */
package com.torbenia.android.loadview

import android.widget.FrameLayout
import com.torbenia.android.loadview.ext.addIds
import com.torbenia.android.loadview.provider.DefaultLoadViewProvider
import com.torbenia.android.loadview.provider.LoadViewProvider

/**
 * LoadView 全局管理类
 * 提供布局配置和一些全局属性设置
 */
class LoadViewManager {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy mode synchronizes that creation, so all
         * callers share one manager.
         */
        val instance by lazy {
            LoadViewManager()
        }
    }

    /**
     * The bulk setters walk this list and skip UNDO and the _NO_VIEW entries, but keep the
     * UNDEFINED entries because their names lack "_NO_VIEW".
     */
    internal val mLoadStatusList = listOf(
        LoadStatus.UNDO,
        LoadStatus.LOADING,
        LoadStatus.SUCCESS,
        LoadStatus.FAIL,
        LoadStatus.EMPTY,
        LoadStatus.NET,
        LoadStatus.BLUETOOTH,
        LoadStatus.LOCATING,
        LoadStatus.LOCATION_FAIL,
        LoadStatus.REFRESH,
        LoadStatus.MORE,
        LoadStatus.LOGOUT,
        LoadStatus.COMPLETE,
        LoadStatus.END,
        LoadStatus.LOADING_NO_VIEW,
        LoadStatus.SUCCESS_NO_VIEW,
        LoadStatus.FAIL_NO_VIEW,
        LoadStatus.EMPTY_NO_VIEW,
        LoadStatus.NET_NO_VIEW,
        LoadStatus.BLUETOOTH_NO_VIEW,
        LoadStatus.LOCATING_NO_VIEW,
        LoadStatus.LOCATION_FAIL_NO_VIEW,
        LoadStatus.REFRESH_NO_VIEW,
        LoadStatus.MORE_NO_VIEW,
        LoadStatus.LOGOUT_NO_VIEW,
        LoadStatus.COMPLETE_NO_VIEW,
        LoadStatus.END_NO_VIEW,
        LoadStatus.UNDEFINED,
        LoadStatus.UNDEFINED2,
        LoadStatus.UNDEFINED3,
        LoadStatus.UNDEFINED4,
        LoadStatus.UNDEFINED5,
        LoadStatus.UNDEFINED6
    )

    internal var mCurrentStatus = LoadStatus.UNDO

    // 默认使用DefaultLoadViewProvider
    internal var mLoadViewProvider: LoadViewProvider = DefaultLoadViewProvider()

    internal val mFocusable = mutableMapOf<LoadStatus, Boolean>()

    internal val mHide = mutableMapOf<LoadStatus, Boolean>()

    internal val mLayoutParams = mutableMapOf<LoadStatus, FrameLayout.LayoutParams>()

    //--------------------------------view被点击时需要响应事件的子view Id-------------------------------
    internal val mIds = mutableMapOf<LoadStatus, MutableList<Int>>()

    internal val mLongIds = mutableMapOf<LoadStatus, MutableList<Int>>()

    /**
     * 设置全局单例LoadViewProvider
     */
    fun setLoadViewProvider(provider: LoadViewProvider) = apply {
        mLoadViewProvider = provider
    }

    @JvmOverloads
    fun setCurrentStatus(loadStatus: LoadStatus, hide: Boolean = false) = apply {
        mCurrentStatus = loadStatus
        // Also records hide for this status, so setCurrentStatus(FAIL) with no second argument
        // resets an earlier setHide(FAIL, true) to false.
        mHide[loadStatus] = hide
    }

    fun setHide(loadStatus: LoadStatus, hide: Boolean = false) = apply { mHide[loadStatus] = hide }

    fun setFocusable(loadStatus: LoadStatus, focusable: Boolean) = apply { mFocusable[loadStatus] = focusable }

    /**
     * One LayoutParams object is stored for every view status and replaces their earlier entries;
     * call the per-status overload afterwards to override a single status.
     */
    fun setLayoutParams(layoutParams: FrameLayout.LayoutParams) = apply {
        mLoadStatusList.filter {
            it != LoadStatus.UNDO && !it.name.contains("_NO_VIEW")
        }.forEach {
            mLayoutParams[it] = layoutParams
        }
    }

    fun setLayoutParams(loadStatus: LoadStatus, layoutParams: FrameLayout.LayoutParams) = apply { mLayoutParams[loadStatus] = layoutParams }

    fun addChildClickId(vararg ids: Int) = apply {
        mLoadStatusList.filter {
            it != LoadStatus.UNDO && !it.name.contains("_NO_VIEW")
        }.forEach {
            addChildClickId(it, *ids)
        }
    }

    fun addChildClickId(loadStatus: LoadStatus, vararg ids: Int) = apply {
        // Reuses the status's existing list so repeated calls add ids rather than replace them;
        // the put below stores a newly created list.
        val listId = mIds[loadStatus] ?: mutableListOf()
        listId.addIds(ids)
        mIds[loadStatus] = listId
    }

    /**
     * Delegates to the per-status overload for each view status, so these ids are added to any ids
     * already set for that status.
     */
    fun addChildLongClickId(vararg ids: Int) = apply {
        mLoadStatusList.filter {
            it != LoadStatus.UNDO && !it.name.contains("_NO_VIEW")
        }.forEach {
            addChildLongClickId(it, *ids)
        }
    }

    fun addChildLongClickId(loadStatus: LoadStatus, vararg ids: Int) = apply {
        val listId = mLongIds[loadStatus] ?: mutableListOf()
        listId.addIds(ids)
        mLongIds[loadStatus] = listId
    }

}
