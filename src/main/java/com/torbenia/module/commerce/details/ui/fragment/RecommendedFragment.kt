/*
 * Shows a grid of recommended products in a RecyclerView, optionally topped by a header layout,
 * configured by params read from the fragment's bundle and by callbacks read from a tag. The view
 * model loads pages and publishes the full list, which replaces the adapter data, while
 * load-status changes drive the adapter's load-more footer. Taps open product details and are
 * reported through the callbacks, and a sensors data flow collected while resumed triggers
 * exposure reports for visible items. The scroll total is shared by the scroll listener, which
 * adds to it, and that flow, which is given a reader and a resetter for it.
 */
package com.torbenia.module.commerce.details.ui.fragment

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.databinding.FragmentRecommendedBinding
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.commerce.details.ui.viewmodel.RecommendedViewModel
import com.torbenia.module.common.ext.indexOfFirstOrNull
import com.torbenia.module.common.ui.adapter.RecommendAdapter
import com.torbenia.module.common.ui.adapter.RecommendedCallbacks
import com.torbenia.module.common.ui.adapter.RecommendedParams
import com.torbenia.module.common.ui.decoration.RecommendItemDecoration
import com.torbenia.module.common.ui.decoration.RecommendSpan
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.ext.andCheckViewExposure
import com.torbenia.module.track.ext.retrieveItemShowPos
import com.torbenia.module.track.ext.sensorsDataFlow
import kotlin.LazyThreadSafetyMode

class RecommendedFragment : BaseModelFragment<RecommendedViewModel, FragmentRecommendedBinding>() {

    /** recyclerView scroll y */
    private var recyclerViewY = 0

    private val params: RecommendedParams by BundlePreference(RecommendedParams::class.java, null, "params", RecommendedParams())

    private val headerView: View? by lazy {
        // The header is built only for a positive layout id, with no parent; if inflation throws,
        // the value is null and no header is added.
        if (params.headerLayoutId > 0) {
            try {
                layoutInflater.inflate(params.headerLayoutId, null)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * The lazy has no synchronisation, so it must first be read from one thread.
     */
    internal val mAdapter: RecommendAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecommendAdapter().apply {
            loadMoreModule.apply {
                loadMoreView = CommonRvLoadMoreView(params.endContent)
                isEnableLoadMore = params.canLoadMore
                isAutoLoadMore = true
                // When the list reaches its end and load-more is enabled, this asks the view model
                // for the next page.
                setOnLoadMoreListener { mViewModel.load() }
            }
        }
    }

    /** Callbacks attached as a tag; falls back to no-op callbacks when absent. */
    internal val callbacks: RecommendedCallbacks
        get() = getTag("callbacks") as RecommendedCallbacks? ?: RecommendedCallbacks()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The callbacks getter reads the tag on every access, so before the tag is set each call
        // gets a new no-op instance.
        mViewModel.initData(callbacks.apiRepo, params.recommendTitle)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The header is added before the decoration is built, so the header count passed to the
        // decoration includes it.
        headerView?.let {
            mAdapter.addHeaderView(it)
            callbacks.onChildViewCallback(it)
        }
        mAdapter.setGridSpanSizeLookup(RecommendSpan { mAdapter.data })
        mViewBinding.rvContent.run {
            addItemDecoration(RecommendItemDecoration(mAdapter.headerLayoutCount, 1) { mAdapter.data })
            adapter = mAdapter
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position] is RecommendContent) {
                (mAdapter.data[position] as RecommendContent).run {
                    ProductDetailsProviderHelper.goProductDetailsPage(product.spuId, product.skuId)
                }
                // Positions are reported relative to the first content item: with one title item
                // before the content, a tap at data index 2 reports 2 - 1 = 1. If no content item
                // exists, the offset is 0.
                callbacks.onItemClick(
                    position - (mAdapter.data.indexOfFirstOrNull { it is RecommendContent } ?: 0),
                    mViewModel.logId,
                    mViewModel.expId,
                    mViewModel.strategyId,
                    mAdapter.data[position] as RecommendContent
                )
            }
        }
        // A reload requested through the callbacks runs a refreshing load.
        callbacks.onReloadData {
            refreshData()
        }
        mViewBinding.rvContent.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Adds up vertical scroll until the flow's reset callback sets it back to 0.
                    recyclerViewY += dy
                }
            })
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        collectOnLifecycle(sensorsDataFlow({ recyclerViewY }, { recyclerViewY = 0 }), Lifecycle.State.RESUMED) {
            // A hidden fragment reports no exposures.
            if (isHidden) return@collectOnLifecycle
            retrieveItemShowPos(mViewBinding.rvContent) { index, view ->
                index.minus(mAdapter.headerLayoutCount).takeIf { it in 0 until mAdapter.data.size && mAdapter.data[it] is RecommendContent }?.run {
                    andCheckViewExposure(view) {
                        callbacks.onItemShow(
                            this -
                                    (mAdapter.data.indexOfFirstOrNull { it is RecommendContent }
                                        ?: 0),
                            mViewModel.logId,
                            mViewModel.expId,
                            mViewModel.strategyId,
                            mAdapter.data[this] as RecommendContent
                        )
                    }
                }
            }
        }
        mViewModel.data.observe {
            // Each emission replaces the whole adapter list with a mutable copy.
            mAdapter.setNewInstance(it.toMutableList())
        }
        // With closeRecommend set, no first page is requested here, but refresh and load-more
        // still call load.
        if (!params.closeRecommend) mViewModel.load()
    }

    private fun refreshData() {
        mViewModel.load(true)
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        // Only the NO_VIEW statuses change the load-more footer, to failed, complete or ended;
        // every other status leaves it as it is.
        when (loadStatus) {
            LoadStatus.FAIL_NO_VIEW -> mAdapter.loadMoreModule.loadMoreFail()
            LoadStatus.SUCCESS_NO_VIEW -> mAdapter.loadMoreModule.loadMoreComplete()
            LoadStatus.EMPTY_NO_VIEW -> mAdapter.loadMoreModule.loadMoreEnd()
            else -> {}
        }
    }
}
