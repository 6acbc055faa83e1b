/*
 * Shows a paged coupon list with an available-only filter and decides what tapping a coupon does.
 * The view model's coupon list flows through an observer into the adapter, while load-status
 * callbacks drive the adapter's load-more footer and the empty message. The coupon count is copied
 * into the activity-scoped view model so the host activity can read it. Observers are registered
 * in dataBinding before fetchData starts the first load.
 */
package com.torbenia.module.coupon.ui.fragment

import android.content.ComponentName
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.databinding.FragmentCouponListBinding
import com.torbenia.module.coupon.ui.activity.CouponHistoryListActivity
import com.torbenia.module.coupon.ui.adapter.CouponListAdapter
import com.torbenia.module.coupon.viewmodel.CouponActivityViewModel
import com.torbenia.module.coupon.viewmodel.CouponViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CouponListFragment : BaseModelFragment<CouponViewModel, FragmentCouponListBinding>() {

    /**
     * Scoped to the host activity, so values written here are shared with the activity and its
     * other fragments.
     */
    private val activityViewModel: CouponActivityViewModel by activityViewModels()

    /**
     * Built on first use; reaching the list end calls getCouponList with loading = false to fetch
     * the next page.
     */
    private val adapter by lazy {
        CouponListAdapter().apply {
            loadMoreModule.run {
                this.loadMoreView = CommonRvLoadMoreView("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566")
                this.isEnableLoadMore = true
                this.isAutoLoadMore = true
                this.setOnLoadMoreListener {
                    mViewModel.getCouponList(loading = false)
                }
            }
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)

        mViewBinding.couponList.apply {
            addItemDecoration(
                VerticalItemDecoration(Color.parseColor("#FFFFFF"), R.dimen.dp_16.dimenRes)
            )
            adapter = this@CouponListFragment.adapter
        }

        mViewBinding.couponFilterRoot.couponCheck.setOnCheckedChangeListener { button, isChecked ->
            mViewModel.available = isChecked
            mViewModel.getCouponList(refresh = true)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.actionedCoupon = setActionedCoupon@{
            // A null coupon ends the callback with no action.
            it ?: return@setActionedCoupon
            // Use type 4: add the product to the cart, then open the home page
            if (4 == it.couponUseType) {
                lifecycleScope.launchWhenStarted {
                    val result = ProductDetailsProviderManager.addToCart(
                        it.spuId,
                        it.skuId,
                        1,
                        null,
                        null
                    )
                    // Only a successful add goes to the main page with home_index 2 and closes
                    // this screen; on failure the user stays here.
                    if (result) {
                        Router.find("/main/page/MainPageActivity") {
                            withInt("home_index", 2)
                        }
                        this@CouponListFragment.onFinish()
                    }
                }
            } else {
                // Every other use type opens the preferential page with the coupon id,
                // promotion_type 1 and the use type as subtype.
                Router.find("/cart/page/PreferentialActivity") {
                    withString("coupon_id", it.id)
                    withInt("promotion_type", 1)
                    withInt("promotion_subtype", it.couponUseType)
                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()

        mViewModel.coupons.observe { coupon ->
            mViewBinding.couponFilterRoot.root.letVisible()
            // The empty text is only hidden here; showing it is left to the EMPTY_NO_VIEW status.
            if (coupon.isNotEmpty()) mViewBinding.emptyText.visibility = View.GONE
            // toMutableList hands the adapter its own copy, so adapter edits don't touch the
            // observed list.
            adapter.setNewInstance(coupon.toMutableList())
        }

        mViewModel.couponCount.observe {
            activityViewModel.couponCount.value = it
        }

        mViewModel.historyEntrance.observe {
            mViewBinding.couponEntrance.letVisible()
            mViewBinding.couponEntranceText.text = getString(R.string.text_coupon_history)
            // The click listener is set again on each emission; it opens the history list with
            // type "coupon".
            mViewBinding.couponEntrance.onClick {
                this.context?.let { context ->
                    val intent = Intent("type" to "coupon")
                    intent.component = ComponentName(requireContext(), CouponHistoryListActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
        fetchData()
    }

    private fun fetchData() {
        mViewModel.getCouponList()
        mViewModel.getHistoryCouponCount()
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            // SUCCESS lets the next page load, FAIL_NO_VIEW marks the footer failed, and END shows
            // the no-more-data footer.
            LoadStatus.SUCCESS -> adapter.loadMoreModule.loadMoreComplete()
            LoadStatus.FAIL_NO_VIEW -> adapter.loadMoreModule.loadMoreFail()
            LoadStatus.EMPTY_NO_VIEW -> {
                mViewBinding.emptyText.letVisible()
                // With available-only checked the "none usable" string is shown, otherwise the
                // general none string.
                mViewBinding.emptyText.text = if (mViewModel.available) {
                    getString(R.string.text_coupon_none_usable)
                } else {
                    getString(R.string.text_coupon_none)
                }
            }
            LoadStatus.END -> adapter.loadMoreModule.loadMoreEnd()
            else -> {
            }
        }
    }

    override fun onFailClick(v: View) {
        super.onFailClick(v)
        // Only the failure view's tv_submit retries, reloading both the list and the history
        // count.
        if (R.id.tv_submit == v.id) {
            fetchData()
        }
    }
}
