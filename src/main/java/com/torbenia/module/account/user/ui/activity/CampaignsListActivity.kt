/*
 * Shows a paged list of campaign entries, filtered by a channel that the user picks from a
 * drop-down dialog anchored under the title bar. The dialog is built in initData, and initView
 * reads its current selection to set the title, so initData must run first. Requests go through
 * fetchData to the view model's getOperationList. Results come back through the opList observer,
 * which adds a one-time header and replaces the adapter data, while resetUiData clears that state.
 * Load-status callbacks turn load-more on or off and show the empty text.
 */
package com.torbenia.module.account.user.ui.activity

import com.torbenia.android.extension.livedata.observe
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.databinding.ActivityOperationListBinding
import com.torbenia.module.account.user.databinding.ActivityOperationListHeaderBinding
import com.torbenia.module.account.user.ui.adapter.operation.OperationAdapter
import com.torbenia.module.account.user.ui.dialog.CampaignsFilterDialog
import com.torbenia.module.account.user.viewmodel.OperationViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ext.setCommonFont
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout

@SensorsPageUrl(title = "活动列表",url = "torbenia://p/campaignsList")
class CampaignsListActivity : BaseModelActivity<OperationViewModel, ActivityOperationListBinding>() {
    /**
     * Binds the shared base layout from mRoot; the !! throws if mRoot is still null when this is
     * first read.
     */
    private val rootBinding by lazy {
        ActivityCommonBinding.bind(mRoot!!)
    }

    private val opAdapter by lazy {
        OperationAdapter()
    }

    /**
     * Assigned in initData; initView and the title callbacks read it, so reading it before
     * initData throws.
     */
    private lateinit var filterDialog: CampaignsFilterDialog

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        filterDialog = CampaignsFilterDialog(this).apply {
            setOnItemClickListener {
                // Picking the channel that is already active skips the reload and the title
                // change. For example, with mChannelType 2 and item 2 chosen, nothing is fetched,
                // but the dialog still closes.
                if (mViewModel.mChannelType != it.channelType) {
                    fetchData(it.channelType)
                    changeTitle(it.content)
                }
                dismiss()
            }

            // Title text stays the same (title is null); only the arrow turns back down.
            setOnDismissListener {
                changeTitle()
            }

            // The arrow points up while the drop-down is open.
            setOnShowListener {
                changeTitle(arrowUp = true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mViewBinding.operationRv.run {
            addItemDecoration(
                VerticalItemDecoration(
                    Color.parseColor("#FFFFFF"),
                    R.dimen.dp_16.dimenRes,
                    startPosition = 0
                )
            )

            adapter = opAdapter
        }

        mViewBinding.baseRefreshView.run {
            // Pull-to-refresh is off, so after the first load only bottom load-more triggers
            // fetches.
            setEnableRefresh(false)

            setEnableLoadMore(true)

            setRefreshFooter(ClassicsFooter(this@CampaignsListActivity))
        }


        rootBinding.baseTitleBar.run {
            tvRight.letVisible()

            tvRight.text = getString(R.string.text_op_history)

            tvRight.onClick {
                startActivity(Intent().apply {
                    component = ComponentName(this@CampaignsListActivity, CampaignsHistoryListActivity::class.java)
                })
            }

            // With wrap-content width, the right compound drawable sits next to the text instead
            // of at the far edge of a wider view.
            tvTitle.layoutParams = tvTitle.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            tvTitle.compoundDrawablePadding = R.dimen.dp_4.dimenRes

            // Starts from the dialog's current selection, with the arrow pointing down.
            changeTitle(filterDialog.getSelectContent().content)

            // Tapping the title opens the channel filter below the title bar
            tvTitle.onClick {
                filterDialog.showAsDropDown(clTitle)
            }
        }
    }

    private fun changeTitle(title: String? = null, arrowUp: Boolean = false) {
        rootBinding.baseTitleBar.run {
            // A null title keeps the current text and only swaps the arrow drawable.
            title?.let { tvTitle.text = it }

            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (arrowUp) R.drawable.icon_arrow_solid_up else R.drawable.icon_arrow_solid_down,
                0
            )
        }
    }

    override fun initListener() {
        super.initListener()

        opAdapter.setOnItemClickListener { _, _, position ->
            val item = opAdapter.data[position]
            RouterManager.jumpToPage(item.actionUrl)
        }
    }

    override fun dataBinding() {
        super.dataBinding()

        observe(mViewModel.opList) {
            // The header is added once, on the first non-empty list; resetUi removes it so the
            // next non-empty list adds it again.
            if (it.isNotEmpty() && !opAdapter.hasHeaderLayout()) {
                val headerView = with(ActivityOperationListHeaderBinding.inflate(layoutInflater)) {
                    slogan.setCommonFont()

                    root
                }

                opAdapter.addHeaderView(headerView)
            }

            // Replaces the adapter's whole data set with a mutable copy, so each emission sets
            // everything shown.
            opAdapter.setNewInstance(it.toMutableList())
        }

        observe(mViewModel.resetUiData) {
            resetUi()
        }

        // Initial load with no channel type.
        fetchData(null)
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            // An empty result shows the empty text and stops paging.
            LoadStatus.EMPTY_NO_VIEW -> {
                mViewBinding.operationTv.letVisible()
                mViewBinding.baseRefreshView.setEnableLoadMore(false)
            }

            LoadStatus.END -> {
                mViewBinding.baseRefreshView.run {
                    // Marks the footer as having no more data and disables further load-more.
                    finishLoadMoreWithNoMoreData()
                    setEnableLoadMore(false)
                }
            }

            LoadStatus.FAIL_NO_VIEW -> {
                // Ends the footer animation as failed but leaves load-more enabled, so scrolling
                // again retries.
                mViewBinding.baseRefreshView.finishLoadMore(false)
            }

            LoadStatus.SUCCESS -> {
                mViewBinding.baseRefreshView.run {
                    setEnableLoadMore(true)
                    finishLoadMore()
                }
            }

            // A full-view failure disables load-more; retry goes through onFailClick.
            LoadStatus.FAIL -> {
                mViewBinding.baseRefreshView.setEnableLoadMore(false)
            }

            else -> {}
        }
    }

    /**
     * Undoes the header, empty text and no-more-data state so a new channel starts paging from a
     * clean footer.
     */
    private fun resetUi() {
        opAdapter.removeAllHeaderView()

        mViewBinding.operationTv.letGone()

        mViewBinding.baseRefreshView.run {
            setEnableLoadMore(true)
            resetNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // Each load-more reuses the channel stored in the view model.
        fetchData(mViewModel.mChannelType)
    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        // Only the fail view's submit button triggers a retry with the current channel.
        if (view.id == R.id.tv_submit) {
            fetchData(mViewModel.mChannelType)
        }
    }

    private fun fetchData(channelType: Int?) {
        mViewModel.getOperationList(channelType)
    }
}
