/*
 * Shows a paged list of rights coupons in a RecyclerView, fed by CouponRightsViewModel.
 * dataBinding attaches the observers and then starts the first fetch. Its results fill the
 * adapter, copy the coupon count into the activity-scoped view model and reveal the history
 * entrance. The load-more module, the availability checkbox and closing the QR dialog all request
 * data again through getCouponRightsList. onLoadStatusChanged turns each resulting load status
 * into a load-more footer state or an empty-state message.
 */
package com.torbenia.module.coupon.ui.fragment

import android.content.ComponentName
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.databinding.FragmentCouponListBinding
import com.torbenia.module.coupon.ui.activity.CouponHistoryListActivity
import com.torbenia.module.coupon.ui.adapter.CouponListAdapter
import com.torbenia.module.coupon.ui.dialog.CouponQrCodeDialog
import com.torbenia.module.coupon.viewmodel.CouponActivityViewModel
import com.torbenia.module.coupon.viewmodel.CouponRightsViewModel

/**
 * 福利券
 */
class CouponRightsListFragment : BaseModelFragment<CouponRightsViewModel, FragmentCouponListBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so the count written in dataBinding
     * lands in the activity's instance rather than this fragment's.
     */
    private val activityViewModel: CouponActivityViewModel by activityViewModels()

    /**
     * Built on first access in initView; the load-more listener requests the next page with
     * loading = false, unlike fetchData, which calls with default arguments.
     */
    private val adapter by lazy {
        CouponListAdapter().apply {
            loadMoreModule.run {
                loadMoreView = CommonRvLoadMoreView("没有更多数据啦")
                isEnableLoadMore = true
                isAutoLoadMore = true
                setOnLoadMoreListener {
                    mViewModel.getCouponRightsList(loading = false)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.couponList.addItemDecoration(
            VerticalItemDecoration(
                color = Color.parseColor("#FFFFFF"),
                lineHeight = R.dimen.dp_16.dimenRes,
                endPosition = 0,
            )
        )
        mViewBinding.couponList.adapter = adapter
        // The filter is stored in the view model before the refresh = true request, so that
        // request reads the new value; onLoadStatusChanged reads the same flag later to pick the
        // empty-state text.
        mViewBinding.couponFilterRoot.couponCheck.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.available = isChecked
            mViewModel.getCouponRightsList(refresh = true)
        }
    }

    /**
     * Only the view with id tv_submit triggers a refetch; other fail clicks get only the base
     * handling.
     */
    override fun onFailClick(view: View) {
        super.onFailClick(view)
        when (view.id) {
            R.id.tv_submit -> {
                fetchData()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // A null coupon is ignored; otherwise the QR dialog opens, and dismissing it reloads the
        // list with refresh = true.
        adapter.rightsActionCoupon = setRightsActionCoupon@{
            it ?: return@setRightsActionCoupon
            CouponQrCodeDialog.newInstance(it).onDismiss {
                mViewModel.getCouponRightsList(refresh = true)
            }.showAllowingStateLoss(childFragmentManager)
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each emission replaces the whole adapter list with a mutable copy and shows the filter
        // bar.
        mViewModel.coupons.observe {
            mViewBinding.couponFilterRoot.root.letVisible()
            adapter.setNewInstance(it.toMutableList())
        }
        mViewModel.couponCount.observe {
            activityViewModel.couponCount.value = it
        }
        // context?.run skips the launch when the fragment has no context; the intent carries the
        // extra "type" = "coupon_rights" and targets CouponHistoryListActivity explicitly.
        mViewModel.historyEntrance.observe {
            mViewBinding.couponEntrance.letVisible()
            mViewBinding.couponEntranceText.text = getString(R.string.text_coupon_rights_history)
            mViewBinding.couponEntrance.onClick {
                this@CouponRightsListFragment.context?.run {
                    startActivity(Intent("type" to "coupon_rights").apply {
                        component = ComponentName(requireContext(), CouponHistoryListActivity::class.java)
                    })
                }
            }
        }
        // The first load starts only after every observer above is attached.
        fetchData()
    }

    /**
     * Loads the list with default arguments and separately asks whether the history entrance
     * should be shown; retry from onFailClick reuses it.
     */
    private fun fetchData() {
        mViewModel.getCouponRightsList()
        mViewModel.getRightsHistoryEntranceVisible()
    }

    /**
     * SUCCESS, FAIL_NO_VIEW and END only update the load-more footer; EMPTY_NO_VIEW shows a
     * message chosen by the filter, so with the checkbox checked it shows the no-usable-coupons
     * text; any other status is left to the base class.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            LoadStatus.SUCCESS -> {
                adapter.loadMoreModule.loadMoreComplete()
            }
            LoadStatus.FAIL_NO_VIEW -> {
                adapter.loadMoreModule.loadMoreFail()
            }
            LoadStatus.END -> {
                adapter.loadMoreModule.loadMoreEnd()
            }
            LoadStatus.EMPTY_NO_VIEW -> {
                mViewBinding.emptyText.letVisible()
                if (mViewModel.available) {
                    mViewBinding.emptyText.text = getString(R.string.text_coupon_card_none_usable)
                } else {
                    mViewBinding.emptyText.text = getString(R.string.text_coupon_rights_none)
                }
            }
            else -> {
                // no op
            }
        }
    }
}
