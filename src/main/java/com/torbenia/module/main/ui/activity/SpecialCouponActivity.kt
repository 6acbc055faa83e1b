/*
 * Shows a two-column, paged grid of cart-detail items fetched through the view model, with
 * pull-to-refresh and load-more. initView sets up the grid and refresh callbacks, registers the
 * observer, then requests page 1. The observer merges each successful page into mListData and
 * advances mCurrentPage, which both the refresh and load-more callbacks read.
 */
package com.torbenia.module.main.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.dp.dp
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.ui.decoration.GridItemDecoration
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ActivitySpecialCouponLayoutBinding
import com.torbenia.module.main.ui.adapter.SpecialCouponAdapter
import com.torbenia.module.main.viewmodel.SpecialCouponViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter

class SpecialCouponActivity : BaseModelActivity<SpecialCouponViewModel, ActivitySpecialCouponLayoutBinding>() {

    /**
     * Rows accumulated across pages. The whole list is handed to the adapter after every
     * successful page.
     */
    var mListData = arrayListOf<CartDetailsModel>()
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each success, so
     * after page 1 loads it becomes 2 and load-more asks for page 2.
     */
    var mCurrentPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        val binding = mViewBinding
        binding.img.load("https://img2.baidu.com/it/u=246580935,438773384&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=313")
        val recycleView = binding.recycleView
        recycleView.adapter = SpecialCouponAdapter()
        recycleView.layoutManager = GridLayoutManager(this, 2)
        val mItemDecoration = GridItemDecoration
            .Builder(recycleView.context)
            .showFirstDivider(true)
            .size(15.dp)
            .color(R.color.transparent)
            .build()
        recycleView.addItemDecoration(mItemDecoration)

        //smart refresh
        val smartRefreshLayout = binding.smartRefresh
        smartRefreshLayout.setOnLoadMoreListener {
            // mCurrentPage has already been advanced past the last loaded page.
            mViewModel.requestCollectionsList(mCurrentPage, 30)
        }
        smartRefreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            mViewModel.requestCollectionsList(1, 30)
        }

        smartRefreshLayout.setEnableRefresh(true)
        // Load-more stays off until a page comes back with exactly 30 items (see the observer).
        smartRefreshLayout.setEnableLoadMore(false)

        smartRefreshLayout.setRefreshFooter(ClassicsFooter(smartRefreshLayout.context))

        observer()
        mViewModel.requestCollectionsList(1, 30)
    }

    private fun observer() {
        mViewModel.mCollectModel.observe(this) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    val binding = mViewBinding
                    binding.smartRefresh.finishRefresh(true)
                    // Only a full page of 30 keeps load-more on. A page of 12 turns it off, and a
                    // null list counts as 0, which also turns it off.
                    binding.smartRefresh.setEnableLoadMore((it.data?.list?.size ?: 0) == 30)
                    val adapter = binding.recycleView.adapter as SpecialCouponAdapter
                    it.data?.list?.let { list ->
                        if (mCurrentPage == 1) {
                            mListData.clear()
                            mListData.addAll(list)
                        } else {
                            binding.smartRefresh.finishLoadMore(true)
                            mListData.addAll(list)
                        }
                    }
                    adapter.setNewInstance(mListData)
                    adapter.notifyDataSetChanged()
                    mCurrentPage++
                }
                else -> {
                    // Both the refresh and load-more indicators are stopped as failed, since the
                    // status does not say which request was pending.
                    mViewBinding.smartRefresh.finishRefresh(false)
                    mViewBinding.smartRefresh.finishLoadMore(false)
                }
            }
        }
    }
}
