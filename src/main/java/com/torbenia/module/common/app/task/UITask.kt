/*
 * Startup task that sets app-wide UI defaults: a load-view provider, a default SmartRefreshLayout
 * header and an activity view provider. In debug builds it also adds a floating debug view that
 * shows the current environment and opens a debug dialog when tapped. Last, it registers a
 * lifecycle callback that restyles the system bars of two chat activities as they are created.
 */
package com.torbenia.module.common.app.task

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.callback.ActivityLifecycleCallbacks
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.application
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.initial.task.MainTask
import com.torbenia.android.loadview.LoadViewManager
import com.torbenia.android.viewprovider.ViewProviderManager
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.databinding.DebugItemBinding
import com.torbenia.module.common.debug.DebugBean
import com.torbenia.module.common.debug.DebugDialog
import com.torbenia.module.common.ext.MoveViewHelper
import com.torbenia.module.common.ext.MoveViewOption
import com.torbenia.module.common.ui.ActivityViewProvider
import com.torbenia.module.common.ui.AppLoadViewProvider
import com.torbenia.module.common.ui.SmartRefreshHeaderCreator
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class UITask : MainTask() {

    override fun run() {
        initGlobalLoadView()
        initGlobalRefresh()
        initGlobalViewProvider()

        initMoveView()
        handlerBar()
    }

    private fun initGlobalLoadView() {
        LoadViewManager.instance.setLoadViewProvider(AppLoadViewProvider())
    }

    private fun initGlobalRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(SmartRefreshHeaderCreator())
    }

    private fun initGlobalViewProvider() {
        ViewProviderManager.instance.setViewProviderForActivity(ActivityViewProvider())
    }

    private fun initMoveView() {
        // Release builds return here, so the debug view option is never registered.
        if (!AppConfig.isDebug) return
        // The option inflates R.layout.debug_item, skips pages named "DebugActivity", and on each
        // creation binds the view to show AppConfig.curEvn; each tap opens a DebugDialog with a
        // new DebugBean.
        val optionBuilder = MoveViewOption()
            .setViewId(R.layout.debug_item)
            .setIgnorePages("DebugActivity")
            .setOnViewCreated { activity, view ->
                val binding = DebugItemBinding.bind(view)
                binding.tvCur.text = AppConfig.curEvn
                view.onClick {
                    DebugDialog.newInstance(DebugBean()).showAllowingStateLoss(activity)
                }
            }
        // The option is keyed by R.id.debug_page_tag; the cast assumes getContext() returns the
        // Application itself and throws otherwise.
        MoveViewHelper.addOptions(R.id.debug_page_tag, optionBuilder)
            .init(getContext() as Application)
    }

    // Light status and navigation bars for the Udesk customer-service pages
    private fun handlerBar() {
        // The callback runs for every activity, but only these two exact runtime class names
        // match; subclasses have other names and are skipped.
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                activity.javaClass.name.let {
                    if (it == "cn.udesk.activity.UdeskChatActivity" || it == "cn.udesk.activity.UdeskFormActivity") {
                        // Dark text and icons on white status and navigation bars, with
                        // fitsSystemWindows and keyboardEnable; run returns the last call's
                        // result, and init() then applies the settings.
                        ImmersionBar.with(activity, false).run {
                            statusBarDarkFont(true)
                            navigationBarDarkIcon(true)
                            statusBarColorInt(Color.WHITE)
                            navigationBarColorInt(Color.WHITE)
                            fitsSystemWindows(true)
                            keyboardEnable(true)
                        }.init()
                    }
                }
            }
        })
    }
}
