/*
 * Shows one tab of a coupon picker, chosen by a type argument: "available" lists selectable
 * coupons with a confirm button, and "unavailable" lists them as invalid without one. Both tabs
 * observe the same activity-scoped pair of lists and take its first or second element according to
 * type. Picks reported by the adapter are kept in selectedCoupon. The confirm click returns that
 * value to the host activity as its result and then finishes the activity.
 */
package com.torbenia.module.coupon.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.bean.CouponCheck
import com.torbenia.module.coupon.databinding.FragmentCouponCheckListBinding
import com.torbenia.module.coupon.ui.adapter.CouponListAdapter
import com.torbenia.module.coupon.viewmodel.CouponCheckActivityViewModel

class CouponCheckListFragment : BaseBindingFragment<FragmentCouponCheckListBinding>() {

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * Stores the tab type in the arguments, where initData reads it back; any value other than
         * "available" or "unavailable" makes the observer in dataBinding show nothing.
         */
        fun newInstance(type: String) = CouponCheckListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, type)
            }
        }
    }

    // Shared with the host activity, which supplies the available/unavailable coupon lists
    private val activityViewModel by activityViewModels<CouponCheckActivityViewModel>()

    private val adapter by lazy { CouponListAdapter() }

    private var type: String? = null

    private var selectedCoupon: Coupon? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Falls back to "available" only when the key is missing or null; if the fragment has no
        // arguments at all, type stays null and no branch in dataBinding runs.
        type = arguments?.getString(KEY_TYPE, "available")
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
            adapter = this@CouponCheckListFragment.adapter
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.couponSure.onClick {
            activity?.run {
                val data = Intent()
                // selectedCoupon is null until the adapter reports a pick, so confirming before
                // any pick returns RESULT_OK with null under this key.
                data.putExtra("coupon_call_back_key", selectedCoupon)
                setResult(Activity.RESULT_OK, data)
            }
            activity?.finish()
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        activityViewModel.checkCoupons.observe {
            when (type) {
                "available" -> {
                    // The initial checked state comes from each coupon's own selected flag, and
                    // every entry here is marked valid.
                    adapter.setNewInstance(it.first.map { coupon ->
                        CouponCheck(
                            coupon,
                            couponChecked = coupon.selected,
                            couponValid = true
                        )
                    }.toMutableList())
                    // The confirm button shows only when there is at least one usable coupon: 3
                    // coupons show it, and 0 hide it.
                    if (adapter.data.size > 0) {
                        mViewBinding.couponSure.letVisible()
                    } else {
                        mViewBinding.couponSure.letGone()
                        getString(R.string.text_coupon_none_usable)
                    }
                }
                "unavailable" -> {
                    // Unavailable entries are built with couponValid false and without passing
                    // couponChecked.
                    adapter.setNewInstance(it.second.map { coupon ->
                        CouponCheck(
                            coupon,
                            couponValid = false
                        )
                    }.toMutableList())
                    if (adapter.data.size <= 0) {
                        setEmptyContent(getString(R.string.text_coupon_none_un_usable))
                    }
                    // On this tab the button is hidden whether or not the list is empty.
                    mViewBinding.couponSure.letGone()
                }
            }
        }

        // Each coupon the adapter reports replaces the previous pick, which the confirm click
        // reads.
        adapter.selectedCoupon = {
            selectedCoupon = it
        }
    }

    private fun setEmptyContent(content: String) {
        mViewBinding.emptyText.letVisible()
        mViewBinding.emptyText.text = content
    }
}
