/*
 * Shows a bottom dialog listing the products of one promotion, whose cart quantities can be raised
 * or lowered from each row. The promotion id, type and subtype come from the fragment arguments
 * and are copied into the view model in initData; initView then reads the subtype to pick the
 * title. Each resume asks the view model for fresh data, and the welfareModel flow collected in
 * dataBinding fills the tips, background and list. Row add and minus clicks go through the view
 * model, and onCartNumChanged tells the host only when a count actually changed.
 */
package com.torbenia.module.cart.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torbenia.android.base.ui.dialog.BaseModelDialogFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.DialogCartRedemptionBinding
import com.torbenia.module.cart.ui.adapter.RedemptionDialogAdapter
import com.torbenia.module.cart.viewmodel.RedemptionDialogViewModel
import com.torbenia.module.common.router.manager.CartProviderManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import kotlin.LazyThreadSafetyMode

/**
 * 赠品/兑换弹窗
 *
 * */

class RedemptionDialogFragment
    : BaseModelDialogFragment<RedemptionDialogViewModel, DialogCartRedemptionBinding>() {

    private val id: String by BundlePreference(String::class.java, null, "promotion_id", "")

    // A value of -1 marks the argument as missing; initData checks for it.
    private val type: Int by BundlePreference(Int::class.javaObjectType, null, "promotion_type", -1)

    private val subtype: Int by BundlePreference(Int::class.javaObjectType, null, "promotion_subtype", -1)

    private val adapter: RedemptionDialogAdapter by lazy(LazyThreadSafetyMode.NONE) { RedemptionDialogAdapter() }

    // The host sets this to hear about cart count changes; the default does nothing.
    var onCartNumChanged: () -> Unit = { }

    /**
     * 每次onResume后均重新请求
     * */
    override fun onResume() {
        super.onResume()
        // The response is not handled here; it arrives through the welfareModel flow collected in
        // dataBinding.
        mViewModel.requestWelfare()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.promotionId = id
        // A -1 type shows a toast and dismisses the dialog, but the value is still stored and the
        // subtype check below still runs.
        mViewModel.promotionType = type.also {
            if (it == -1) {
                toast("缺少type")
                dismissAllowingStateLoss()
            }
        }
        mViewModel.promotionSubtype = subtype.also {
            if (it == -1) {
                toast("缺少subtype")
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.apply {
            if (mViewModel.promotionSubtype == 50) {
                tvTitle.text = getString(R.string.text_cart_gifts_title)
            } else {
                tvTitle.text = getString(R.string.text_cart_redemption_title)
            }
            val params = mViewBinding.rvContent.layoutParams as ConstraintLayout.LayoutParams
            // Caps the list at 57% of the second value from getRealScreenSize, e.g. 2000 gives a
            // maximum of 1140 px.
            params.matchConstraintMaxHeight = (getRealScreenSize()[1] * 0.57).toInt()
            mViewBinding.rvContent.itemAnimator = null
            mViewBinding.rvContent.adapter = adapter
            mViewBinding.rvContent.addItemDecoration(VerticalItemDecoration())
        }
    }

    // Makes the dialog window span the full width.
    override val pageWidth: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // Only the close icon or the gather button closes the dialog, not a tap outside it.
        dialog?.setCanceledOnTouchOutside(false)
        window.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(com.torbenia.module.cart.R.style.BottomAnimation)
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.apply {
            ivClose.onClick {
                dismissAllowingStateLoss()
            }
            tvGather.onClick {
                dismissAllowingStateLoss()
                CartProviderManager.goFavorableZonePage(
                    promotionId = mViewModel.promotionId,
                    promotionType = mViewModel.promotionType,
                    promotionSubtype = mViewModel.promotionSubtype
                )
            }
        }
        // The view model returns the count after the change; e.g. buyCount 2 returning 3 notifies
        // the host and returns true, while returning 2 returns false.
        adapter.onAddClick = setOnAddClick@{ _, buyCount, skuId, productPrice ->
            mViewModel.addToCart(buyCount, skuId, productPrice).apply {
                if (this != buyCount) {
                    onCartNumChanged.invoke()
                    return@setOnAddClick true
                }
            }
            return@setOnAddClick false
        }
        // Uses the same returned-count rule as adding.
        adapter.onMinusClick = setOnMinusClick@{ _, buyCount, skuId, productPrice ->
            mViewModel.minusToCart(buyCount, skuId, productPrice).apply {
                if (this != buyCount) {
                    onCartNumChanged.invoke()
                    return@setOnMinusClick true
                }
            }
            return@setOnMinusClick false
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.welfareModel.collectOnLifecycle {
            mViewBinding.apply {
                mViewBinding.tvNumTips.text = it.restrictionDesc
                tvNumTips.isVisible = it.restrictionDesc.isNotBlank()
                viewBg.isVisible = !it.condition
                tvPriceTips.text = it.showDiscountDesc
                // The limit and condition are assigned before the list is replaced, so rows bound
                // by setNewInstance get the new values; toMutableList passes the adapter its own
                // copy of the products.
                adapter.maxQuantity = it.restrictionQuantity
                adapter.condition = it.condition
                adapter.setNewInstance(it.products.toMutableList())
            }
        }
    }
}
