/*
 * Pages through the user's integration history with pull-to-refresh and load-more. The first load
 * and both gestures call getHistoryIntegrations, and only pull-to-refresh passes true. Each
 * successful value of historyIntegrations replaces the adapter's whole list. The base class
 * reports load progress through onLoadStatusChanged, which stops the refresh layout's indicators
 * or marks that no more data exists.
 */
package com.torbenia.module.account.user.ui.fragment

import com.torbenia.android.extension.livedata.observe
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.databinding.FragmentIntegrationHistoryBinding
import com.torbenia.module.account.user.ui.adapter.integration.IntegrationHistoryAdapter
import com.torbenia.module.account.user.viewmodel.IntegrationViewModel
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.viewmodel.DataStatus

class IntegrationHistoryFragment :
        BaseModelFragment<IntegrationViewModel, FragmentIntegrationHistoryBinding>() {

    private val adapter by lazy { IntegrationHistoryAdapter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.apply {
            historyRefresh.setOnRefreshListener {
                // Pull-to-refresh passes true, while load-more and the initial load call it with
                // no argument.
                mViewModel.getHistoryIntegrations(true)
            }
            historyRefresh.setOnLoadMoreListener {
                mViewModel.getHistoryIntegrations()
            }

            historyRecyclerView.addItemDecoration(VerticalItemDecoration(paddingLeft = R.dimen.dp_24.dimenRes, paddingRight = R.dimen.dp_24.dimenRes))
            historyRecyclerView.adapter = adapter
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        observe(mViewModel.historyIntegrations) {
            // Only SUCCESS touches the list; any other status leaves the shown items unchanged,
            // and setList replaces them with exactly what it.data holds.
            if (it?.status == DataStatus.SUCCESS) {
                adapter.setList(it.data)
            }
        }

        mViewModel.getHistoryIntegrations()
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        when (loadStatus) {
            LoadStatus.REFRESH -> mViewBinding.historyRefresh.finishRefresh()
            LoadStatus.MORE -> mViewBinding.historyRefresh.finishLoadMore()
            // END turns further load-more off instead of finishing a spinner.
            LoadStatus.END -> mViewBinding.historyRefresh.setNoMoreData(true)
            else -> {
                mViewBinding.historyRefresh.finishRefresh()
                mViewBinding.historyRefresh.finishLoadMore()
            }
        }
    }
}
