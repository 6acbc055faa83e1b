/*
 * Shows one promotion entry on the product details page as an optional tag and a name. The tag
 * text is looked up from the entry's subType. A tap writes true to mFinish on the coupon view
 * model, opens the favorable zone page for the entry's id and subType, and records the click with
 * the id, tag, name and spuId.
 */
package com.torbenia.module.commerce.details.ui.adapter.campaign

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ext.viewModels
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.commerce.details.bean.campaign.ProductDetailsInstructionsBean
import com.torbenia.module.commerce.details.databinding.ItemPdpCouponInstructionsBinding
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsCouponViewModel
import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.common.router.manager.CartProviderManager
import com.torbenia.module.track.pdp.PDPTrack
import kotlin.LazyThreadSafetyMode.NONE

/**
 * desc  : 商品详情优惠活动说明
 */
class ProductDetailsInstructionsItem : BaseBindingItem<ProductDetailsInstructionsBean, ItemPdpCouponInstructionsBinding>() {

    /**
     * Resolved on first use without locking. It reuses a ProductDetailsCouponViewModel already
     * listed in the owner's viewModels, and otherwise gets one from a ViewModelProvider for that
     * owner. If there is no owner, the !! throws.
     */
    private val viewModel: ProductDetailsCouponViewModel by lazy(NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<ProductDetailsCouponViewModel>()?.firstOrNull()
            ?: viewModelStoreOwner?.let { ViewModelProvider(it).get(ProductDetailsCouponViewModel::class.java) }!!
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemPdpCouponInstructionsBinding>,
        data: ProductDetailsInstructionsBean
    ) {
        holder.viewBinding.apply {
            // A blank alias hides the tag view, so entries without a known alias show only their
            // name.
            val tag = ActivityType.aliasByType(data.subType)
            tvTag.apply {
                text = tag
                visibility = if (tag.isBlank()) View.GONE else View.VISIBLE
            }
            tvContent.text = data.name
        }
    }

    override fun onItemClick(
        holder: BaseBindingViewHolder<ItemPdpCouponInstructionsBinding>,
        view: View,
        data: ProductDetailsInstructionsBean,
        position: Int
    ) {
        // The value is set before navigation starts, and this first access is what creates the
        // lazy view model.
        viewModel.mFinish.value = true
        CartProviderManager.goFavorableZonePage(data.id, 0, data.subType)
        // The alias is looked up again here so the click event carries the same tag text that
        // convert displayed.
        PDPTrack.clickActivity(data.id, ActivityType.aliasByType(data.subType), data.name, data.spuId)
    }
}
