/*
 * Shows a pull-to-refresh, load-more list of after-sale records backed by AfterSaleListVM.
 * initView sets the title and list, and wires refresh to getAfterSaleList(true) and load-more to
 * getAfterSaleList(). dataBinding observes afterSaleListLiveData, swaps each non-null result into
 * the adapter, then requests the first page. The view model's LoadStatus drives
 * onLoadStatusChanged, which closes the matching spinner or marks the end of data. Lifecycle
 * overrides wrap their super calls with tracing calls.
 */
package com.torbenia.module.order.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ActivityOrderAfterSaleListBinding
import com.torbenia.module.order.ui.adapter.aftersale.OrderAfterSaleListAdapter
import com.torbenia.module.order.viewmodel.AfterSaleListVM
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

/**
 * Attaches a page title and URL to this activity through the annotation.
 */
@SensorsPageUrl(title = "售后服务列表", url = "exampleapp://p/afterSalesList")
class OrderAfterSaleListActivity : BaseModelActivity<AfterSaleListVM, ActivityOrderAfterSaleListBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // Binds the shared root layout of the base activity through the generated bind(View) method
    private val rootViewBinding by lazy {
        val root = mRoot
        var binding: ViewBinding? = null
        if (root != null) {
            binding = ActivityCommonBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, root) as ActivityCommonBinding
        }
        binding!! as ActivityCommonBinding
    }

    private val mAdapter by lazy { OrderAfterSaleListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rootViewBinding.baseTitleBar.tvTitle.text = getString(R.string.text_after_sale)
        mViewBinding.afterSaleListRv.apply {
            // Spaces rows by dp_10; color 0 is a zero ARGB value, so the gap is transparent.
            addItemDecoration(VerticalItemDecoration(lineHeight = R.dimen.dp_10.dimenRes, color = 0))
            adapter = mAdapter
        }

        mViewBinding.afterSaleRefresh.setOnRefreshListener {
            // Passing true asks the view model for a reload from the start rather than the next
            // page.
            mViewModel.getAfterSaleList(true)
        }

        mViewBinding.afterSaleRefresh.setOnLoadMoreListener {
            mViewModel.getAfterSaleList()
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // setNewInstance replaces the whole list each time, so paged rows stay visible only if
        // each emitted list already holds every loaded page.
        mViewModel.afterSaleListLiveData.observe(this) { result ->
            result?.let { mAdapter.setNewInstance(it.toMutableList()) }
        }
        mViewModel.getAfterSaleList()
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        // Maps each view model load status onto the refresh layout so its header or footer spinner
        // stops.
        when(loadStatus) {
            LoadStatus.REFRESH -> {
                mViewBinding.afterSaleRefresh.finishRefresh()
            }

            LoadStatus.MORE -> {
                mViewBinding.afterSaleRefresh.finishLoadMore()
            }
            LoadStatus.END -> {
                // Disables further load-more; nothing in this class sets it back to false.
                mViewBinding.afterSaleRefresh.setNoMoreData(true)
            }
            // Both spinners are closed because this class does not track which one was active.
            LoadStatus.UNDO -> {
                mViewBinding.afterSaleRefresh.finishRefresh()
                mViewBinding.afterSaleRefresh.finishLoadMore()
            }
            else -> {

            }
        }

    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        // Only the tv_submit view on the failure screen triggers a retry of the list request.
        if (view.id == R.id.tv_submit) {
            mViewModel.getAfterSaleList()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the base activity's setup falls inside the
        // traced span.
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

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
