/*
 * Shows a settings screen as a RecyclerView list whose rows are either PermissionsSetting or
 * PermissionsCheck beans, each drawn by the binder registered for its class. Each time the
 * activity resumes, it asks PermissionsViewModel to reload. The view model's permissions flow then
 * replaces the whole list, and its refreshItem stream redraws one row by index. The create, start,
 * resume and restart callbacks are each wrapped in tracing calls that mark when they begin or end.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import com.torbenia.android.extension.livedata.observe
import android.os.Bundle
import android.view.KeyEvent
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.PermissionsCheck
import com.torbenia.module.account.setting.bean.PermissionsSetting
import com.torbenia.module.account.setting.databinding.ActivityPermissionsBinding
import com.torbenia.module.account.setting.ui.adapter.permissions.PermissionsCheckItem
import com.torbenia.module.account.setting.ui.adapter.permissions.PermissionsSettingItem
import com.torbenia.module.account.setting.viewmodel.PermissionsViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter as AppBinderAdapter

@SensorsPageUrl(title = "隐私设置", url = "shopapp://p/PrivacySettings")
class PermissionsActivity :
    BaseModelActivity<PermissionsViewModel, ActivityPermissionsBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Bound lazily from the base class's mRoot view on first access, so it must only be read once
     * mRoot is set; if mRoot is still null then, the non-null assertion throws.
     */
    private val rootBinding: ActivityCommonBinding by lazy { mRoot?.let { ActivityCommonBinding.bind(it) }!! }
    /**
     * The adapter picks a binder by each element's runtime class, so these two registrations
     * decide how every row in the list is drawn.
     */
    private val adapter: BaseBinderAdapter = AppBinderAdapter().apply {
        addItemBinder(PermissionsSetting::class.java, PermissionsSettingItem())
        addItemBinder(PermissionsCheck::class.java, PermissionsCheckItem())
    }
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Runs on every resume, not just the first, so the list is rebuilt whenever the screen
        // returns to the foreground.
        mViewModel.initData()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootBinding.baseTitleBar.tvTitle.text = getString(R.string.text_setting_permissions)
        mLoadView.setFocusableAll(true)
        mViewBinding.rvContent.adapter = adapter
        mViewBinding.rvContent.addItemDecoration(
            VerticalItemDecoration(
                paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes
            )
        )
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each emission is copied into a mutable list and passed to setNewInstance, which swaps
        // the adapter's whole data set instead of diffing it against the old one.
        collectOnLifecycle(mViewModel.permissions) {
            adapter.setNewInstance(it.toMutableList())
        }
        // The emitted value is a data index, but header rows shift adapter positions. For example,
        // index 2 with one header notifies position 3. Values of 0 or below cause no refresh at
        // all.
        observe(mViewModel.refreshItem) {
            if(it>0) adapter.notifyItemChanged(it + adapter.headerLayoutCount)
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing begins before super.onCreate, so the base class's creation work falls inside the
        // traced span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(i, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        // The start is reported to the app-state monitor before the superclass runs; onStop
        // reports the matching stop the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
