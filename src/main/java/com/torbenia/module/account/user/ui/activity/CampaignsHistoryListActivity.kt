/*
 * Shows a paged list of past activities. dataBinding subscribes to the view model's opList and
 * starts the first fetch. Later fetches come from the adapter's load-more footer and from the
 * retry button. The load status reported by the base activity sets the footer to ended, failed or
 * complete, and an empty result switches the page to its empty view. Tapping an item either shows
 * a toast or routes to its actionUrl.
 */
package com.torbenia.module.account.user.ui.activity

import com.torbenia.android.extension.livedata.observe
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.operation.OperationListItem
import com.torbenia.module.account.user.databinding.ActivityOperationHistoryListBinding
import com.torbenia.module.account.user.ui.adapter.operation.OperationAdapter
import com.torbenia.module.account.user.viewmodel.OperationViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView

/**
 * <p>
 * 往期活动
 *
 */
@SensorsPageUrl(title = "往期活动", url = "torbenia://p/campaignsHistoryList")
class CampaignsHistoryListActivity : BaseModelActivity<OperationViewModel,ActivityOperationHistoryListBinding>() {

    /**
     * Binds the common outer layout from mRoot through the generated static bind method. Because
     * it is lazy, it is built on first use in initView, and the !! throws if mRoot is still null
     * at that point.
     */
    private val rootBinding:ActivityCommonBinding by lazy {
        mRoot?.let {
            ActivityCommonBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null,it) as ActivityCommonBinding
        }!!
    }
    /**
     * Built once, with a footer that shows the no-more text at the end. With auto load on,
     * reaching the bottom calls fetchData without a tap.
     */
    private val opAdapter:OperationAdapter by lazy {
        OperationAdapter().apply {
            loadMoreModule.loadMoreView = CommonRvLoadMoreView(getString(R.string.text_op_no_more))
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.setOnLoadMoreListener {
                fetchData()
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.operationRv.apply {
            addItemDecoration(
                VerticalItemDecoration(Color.parseColor("#FFFFFF"), R.dimen.dp_16.dimenRes)
            )
            adapter = opAdapter
        }
        // The title bar belongs to the outer common layout, not to this page's own binding, so it
        // is reached through rootBinding.
        rootBinding.baseTitleBar.tvTitle.text = getString(R.string.text_op_history)
    }

    override fun initListener() {
        super.initListener()
        // Each item is cast to OperationListItem, so the adapter must hold only that type or the
        // cast throws.
        opAdapter.setOnItemClickListener { _, _, position ->
            (opAdapter.data[position] as OperationListItem).let {
                if (it.isOnline) {
                    toast(getString(R.string.text_op_end))
                } else {
                    RouterManager.jumpToPage(it.actionUrl)
                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()

        observe(mViewModel.opList) {
            // setNewInstance replaces the whole list on each emission instead of appending. What
            // is shown is exactly the latest list from opList.
            opAdapter.setNewInstance(it.toMutableList())
        }

        // Starts the first load once the observer is in place.
        fetchData()
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        // The base class handles the status first; this only adjusts the load-more footer and the
        // empty state.
        super.onLoadStatusChanged(loadStatus)
        when(loadStatus) {
            LoadStatus.END -> {
                opAdapter.loadMoreModule.loadMoreEnd()
            }

            LoadStatus.FAIL_NO_VIEW -> {
                opAdapter.loadMoreModule.loadMoreFail()
            }

            LoadStatus.SUCCESS -> {
                opAdapter.loadMoreModule.loadMoreComplete()
            }

            // An empty result that has no view of its own is shown as the full-page empty state.
            LoadStatus.EMPTY_NO_VIEW -> {
                mLoadView.setCurrentStatus(LoadStatus.EMPTY)
            }

            else -> {

            }
        }
    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        when(view.id) {
            // Only the retry button in the failure view sends the request again; other clicks get
            // just the base handling.
            R.id.tv_submit -> {
                fetchData()
            }
        }
    }

    private fun fetchData() {
        // Every load, whether first, more or retry, goes through this one call with expired =
        // true.
        mViewModel.getOperationList(expired = true)
    }

}
