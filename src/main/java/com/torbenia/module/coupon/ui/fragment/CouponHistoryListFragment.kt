/*
 * Shows one page of coupon history for a status type passed in the arguments. The fragment's own
 * CouponHistoryViewModel loads the list for that type and fills the adapter with it. The count it
 * reports is copied into a second CouponHistoryViewModel scoped to the activity. Load status EMPTY
 * shows a text message, other statuses go to the base class, and a tap on tv_submit reloads the
 * list.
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

class CouponHistoryListFragment :
    BaseModelFragment<CouponHistoryViewModel, FragmentCouponHistoryListBinding>() {

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * Stores the status type in the arguments, where initData reads it back.
         */
        fun newInstance(@CouponStatusType type: String) = CouponHistoryListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, type)
            }
        }
    }

    // Activity-scoped instance that collects the counts reported by each page
    private val activityViewModel by activityViewModels<CouponHistoryViewModel>()

    private val adapter by lazy { CouponListAdapter() }

    private var type = "used"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing key, a null value and a fragment without arguments all fall back to "used".
        type = arguments?.getString(KEY_TYPE, null) ?: "used"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.couponList.run {
            addItemDecoration(
                VerticalItemDecoration(
                    Color.parseColor("#FFFFFF"),
                    R.dimen.dp_16.dimenRes,
                    0,
                    0,
                    0,
                    0
                )
            )
            adapter = this@CouponHistoryListFragment.adapter
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.couponHistory.observe {
            adapter.setNewInstance(it.toMutableList())
        }

        mViewModel.couponCount.observe(this) {
            // Every page writes into the same activity-scoped value, so it holds the count from
            // whichever page reported last.
            activityViewModel.couponCount.value = it
        }

        // Loading starts only after both observers are registered.
        mViewModel.getCouponHistoryList(type)
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        when (loadStatus) {
            LoadStatus.EMPTY -> {
                mViewBinding.emptyText.letVisible()
                mViewBinding.emptyText.text = getString(R.string.text_coupon_none)
            }
            else -> super.onLoadStatusChanged(loadStatus)
        }
    }

    override fun onFailClick(view: View) {
        super.onFailClick(view)
        if (view.id == R.id.tv_submit) {
            // The reload uses the same type and runs only when the clicked view is tv_submit,
            // after the base handling.
            mViewModel.getCouponHistoryList(type)
        }
    }
}
