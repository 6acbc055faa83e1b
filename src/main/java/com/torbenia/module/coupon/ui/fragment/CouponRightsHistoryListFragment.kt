/*
 * Shows the coupon rights history for one status in a list. The status string comes from the
 * arguments set by newInstance, falling back to "used", and is passed to getCouponRightsHistory
 * both during data binding and when tv_submit is clicked on the failure view. Each emitted list
 * replaces the adapter's rows, and the coupon count is copied into the view model shared with the
 * host activity. An empty load status shows a fixed message instead of the base handling.
 */
package com.torbenia.module.coupon.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponStatusType
import com.torbenia.module.coupon.databinding.FragmentCouponHistoryListBinding
import com.torbenia.module.coupon.ui.adapter.CouponListAdapter
import com.torbenia.module.coupon.viewmodel.CouponHistoryViewModel

class CouponRightsHistoryListFragment :
    BaseModelFragment<CouponHistoryViewModel, FragmentCouponHistoryListBinding>() {
    /**
     * Starts as "used" and is replaced in initData from the arguments.
     */
    @CouponStatusType
    private var type = "used"
    /**
     * Scoped to the host activity, so every page of this fragment writes into the same
     * couponCount.
     */
    private val activityViewModel by activityViewModels<CouponHistoryViewModel>()
    private val adapter: CouponListAdapter by lazy {
        CouponListAdapter()
    }

    companion object {
        private const val KEY_TYPE = "type"
        fun newInstance(@CouponStatusType type: String) =
            CouponRightsHistoryListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                }
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // With no arguments or no type key, this falls back to the same "used" default.
        type = arguments?.getString(KEY_TYPE, null) ?: "used"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.couponList.run {
            addItemDecoration(
                VerticalItemDecoration(
                    Color.parseColor("#FFFFFF"),
                    R.dimen.dp_16.dimenRes
                )
            )
            // Qualified with the fragment because inside run, adapter resolves to the
            // RecyclerView's own property.
            adapter = this@CouponRightsHistoryListFragment.adapter
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.couponRightsHistory.observe {
            // Each emission replaces all rows with a mutable copy of the list.
            adapter.setNewInstance(it.toMutableList())
        }
        // Forward the count to the activity-scoped view model
        mViewModel.couponCount.observe(this) {
            activityViewModel.couponCount.value = it
        }
        // The request is made after both observers are registered, so its results reach them.
        mViewModel.getCouponRightsHistory(type)
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        when(loadStatus){
            // Only EMPTY is handled here; every other status goes to the base implementation.
            LoadStatus.EMPTY -> {
                mViewBinding.emptyText.letVisible()
                mViewBinding.emptyText.text = getString(R.string.text_coupon_rights_none)
            }
            else -> super.onLoadStatusChanged(loadStatus)
        }
    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        when (view.id) {
            // Only this view id retries, reloading with the same type.
            R.id.tv_submit -> {
                mViewModel.getCouponRightsHistory(type)
            }
        }
    }


}
