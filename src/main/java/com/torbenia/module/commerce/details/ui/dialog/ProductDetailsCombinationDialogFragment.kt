/*
 * Shows a full-width dialog anchored to the bottom of the screen for one group item, which it
 * reads from the "pdp_group_key" argument and renders through a single-item binder adapter.
 * initData must set data first. If the argument is missing, it toasts and dismisses, and initView,
 * initListener and dataBinding then return early. The bottom button's text, background and enabled
 * state follow the goods status. For normal goods that are out of stock, the button instead
 * follows the activity-scoped view model's skuSubscribed flow. A click opens the target dialog,
 * requests a stock notification, or runs CombinationAddToCart.
 */
package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.lifecycle.lifecycle
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.group.ProductDetailsInfoGroupBean
import com.torbenia.module.commerce.details.databinding.DialogProductDetailsCombinationBinding
import com.torbenia.module.commerce.details.ext.showPdpTargetDialog
import com.torbenia.module.commerce.details.model.ProductDetailsRepo
import com.torbenia.module.commerce.details.ui.adapter.group.ProductDetailsInfoGroupItem
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel
import com.torbenia.module.common.bean.GoodsStatus

class ProductDetailsCombinationDialogFragment : BaseBindingDialogFragment<DialogProductDetailsCombinationBinding>() {

    /**
     * Assigned only in initData; the other hooks check isInitialized because a missing argument
     * leaves it unset.
     */
    lateinit var data: ProductDetailsInfoGroupBean

    private val adapter: BaseBinderAdapter by lazy {
        BaseBinderAdapter().apply {
            addItemBinder(ProductDetailsInfoGroupBean::class.java, ProductDetailsInfoGroupItem())
        }
    }

    /**
     * Scoped to the host activity, so skuSubscribed and mpTarget are shared with the activity's
     * other users of this view model.
     */
    internal val activityViewModel: ProductDetailsViewModel by activityViewModels()

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        window.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BottomAnimation)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The early return after dismissing skips filling the adapter and the stock check when the
        // argument is absent.
        arguments?.getParcelable<ProductDetailsInfoGroupBean>("pdp_group_key")?.let {
            data = it
        } ?: kotlin.run {
            toast("缺少套装信息")
            dismissAllowingStateLoss()
            return
        }
        adapter.setNewInstance(mutableListOf(data))

        // Only NORMAL goods with stock of zero or less trigger the subscription query; for
        // example, NORMAL with stock 0 calls it, while SHELVES with stock 0 does not.
        if (data.goodsStatus == GoodsStatus.NORMAL && data.stock <= 0) {
            activityViewModel.notifyStockSubscribed()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        if (!::data.isInitialized) return
        mViewBinding.let {
            it.rvContent.adapter = adapter
            // UNKNOWN gets empty text, and below it also gets the gray background and a disabled
            // button.
            it.tvClose.text = when (data.goodsStatus) {
                GoodsStatus.SHELVES -> getStringBy(R.string.text_pdp_goods_off)
                GoodsStatus.NOT_PURCHASE -> getStringBy(R.string.text_pdp_no_purchase)
                GoodsStatus.NORMAL -> getStringBy(R.string.text_pdp_cart)
                GoodsStatus.UNKNOWN -> ""
            }

            it.tvClose.setBackgroundResource(
                when (data.goodsStatus) {
                    GoodsStatus.SHELVES -> R.drawable.shape_common_gray_d8_radius_2
                    GoodsStatus.NOT_PURCHASE -> R.drawable.shape_common_black_radius_2
                    GoodsStatus.NORMAL -> R.drawable.shape_common_black_radius_2
                    GoodsStatus.UNKNOWN -> R.drawable.shape_common_gray_d8_radius_2
                }
            )

            // Only NORMAL and NOT_PURCHASE leave the button clickable, so click handling never
            // sees SHELVES or UNKNOWN.
            it.tvClose.isEnabled = data.goodsStatus == GoodsStatus.NORMAL || data.goodsStatus == GoodsStatus.NOT_PURCHASE

        }
    }

    override fun initListener() {
        super.initListener()
        if (!::data.isInitialized) return
        mViewBinding.let {
            it.tvClose.onClick {
                if (data.goodsStatus == GoodsStatus.NOT_PURCHASE) {
                    // The target dialog opens on this fragment's child manager and gets an empty
                    // string when mpTarget is null.
                    childFragmentManager.showPdpTargetDialog(activityViewModel.mpTarget.orEmpty())
                } else {
                    if (data.goodsStatus == GoodsStatus.NORMAL && data.stock <= 0) {
                        // The loading view is reset to UNDO and the dialog dismissed whatever the
                        // repo returns; the reminder toast appears only when the result is true.
                        lifecycle {
                            mLoadView?.setCurrentStatus(LoadStatus.LOADING)
                            val result = ProductDetailsRepo.notifyStock(data.spuId, data.skuId)
                            if (result) {
                                toast(getString(R.string.text_pdp_goods_reminder))
                            }
                            mLoadView?.setCurrentStatus(LoadStatus.UNDO)
                            dismissAllowingStateLoss()
                        }
                    } else {
                        // Covers NORMAL goods with positive stock, handing this fragment to
                        // CombinationAddToCart as the lifecycle block.
                        lifecycle(block = CombinationAddToCart(this@ProductDetailsCombinationDialogFragment))
                    }
                }
            }
            it.ivClose.onClick {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        if (!::data.isInitialized) return
        // For out-of-stock NORMAL goods, each emission overrides what initView set: false gives
        // the remind text, a black background and an enabled button; true gives the subscribed
        // text, a gray background and a disabled button. Other statuses ignore emissions.
        collectOnLifecycle(activityViewModel.skuSubscribed) {
            if (data.goodsStatus == GoodsStatus.NORMAL && data.stock <= 0) {
                mViewBinding.tvClose.let { b ->
                    b.text = getString(if (it.not()) R.string.text_pdp_replenishment_remind else R.string.text_pdp_subscribed)
                    b.setBackgroundResource(if (it.not()) R.drawable.shape_common_black_radius_2 else R.drawable.shape_common_gray_d8_radius_2)
                    b.isEnabled = it.not()
                }
            }
        }
    }

    /**
     * Matches the parent's width so the bottom-gravity window spans the screen.
     */
    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

}
