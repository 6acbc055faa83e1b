/*
 * Binds each cart row from a CartDetailsModel and chooses its visibility, selection, alpha and
 * text from the list type and the stock figures. Spec changes are handed to CartViewModel. convert
 * runs for every bound row, and because holders are recycled it resets the state that earlier
 * binds may have changed. The ids registered in init send taps to the base adapter's child-click
 * listener. showSquChoose launches in mViewModel's scope, so nothing opens until mViewModel is
 * assigned.
 */
package com.torbenia.module.cart.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ViewCartItemLayoutBinding
import com.torbenia.module.cart.model.CartListType
import com.torbenia.module.cart.model.CartTabType
import com.torbenia.module.cart.model.ProductId
import com.torbenia.module.cart.model.SkuUpdateRequest
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.bean.CartModelType
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.track.pdp.CartCommonTrackData
import kotlinx.coroutines.launch

/**
 * convert only tests type for 0 and 1, where 1 draws the row dimmed with an invalid label.
 * mModelType 10 shows the coupon name, and mTabType is passed on with spec updates.
 */
class CartAdapter(layoutId: Int = R.layout.view_cart_item_layout, @CartListType var type: Int = 0, @CartTabType var mTabType: Int = 0, @CartModelType var mModelType: Int = 0, var activityName: String? = "") : BaseQuickAdapter<CartDetailsModel, BaseViewHolder>(layoutId) {
    /**
     * Clicks on these child views are delivered through the adapter's child-click callback rather
     * than as whole-item clicks.
     */
    init {
        addChildClickViewIds(R.id.statusImg)
        addChildClickViewIds(R.id.deleteFl)
        addChildClickViewIds(R.id.contentView)
        addChildClickViewIds(R.id.deleteTv)
        addChildClickViewIds(R.id.reduceImg)
        addChildClickViewIds(R.id.addImg)
        addChildClickViewIds(R.id.typeTv)
    }

    /**
     * Stays null until the owner sets it, and while it is null showSquChoose launches nothing.
     */
    var mViewModel: CartViewModel? = null
    override fun convert(holder: BaseViewHolder, item: CartDetailsModel) {
        val binding = ViewCartItemLayoutBinding.bind(holder.itemView)
        // Only type 0 shows a real selection state, and a null selected counts as selected. Every
        // other type is drawn unselected.
        binding?.statusImg?.isSelected = if (type == 0) item.selected ?: true else false
        if (mModelType == 10) {
            binding.couponNameTv.letVisible()
        } else {
            binding.couponNameTv.letGone()
        }
        // Hidden on every bind so a recycled holder does not keep a delete button revealed
        // earlier. In type 0 a long press on contentView reveals it again.
        binding.deleteFl.letGone()
        if (type == 0) {
            binding?.contentView?.setOnLongClickListener {
                binding.deleteFl.letVisible()
                true
            }
        }

        val typeTv = binding.typeTv
        // A ready-made display name wins. Otherwise the spec values are joined: "Red" and "L"
        // build "Red,L,", which is trimmed and prefixed to read "规格：Red,L". With neither, the
        // label is hidden.
        if (item.specDisplayName.isNotEmpty()) {
            typeTv.letVisible()
            typeTv.text = item.specDisplayName
        } else if (!item.spec.isNullOrEmpty()) {
            typeTv.letVisible()
            var value = ""
            item.spec?.forEach { spec ->
                value += spec.specValue.valueName + ","
            }
            if (!TextUtils.isEmpty(value)) {
                // Drops the trailing comma. The isEmpty check above keeps the end index from going
                // below zero.
                val copy = value.substring(0, value.length - 1)
                typeTv.text = "规格：$copy"
            }
        } else {
            typeTv.letGone()
        }

        // Quantity is bounded to 1..99, and a selected button marks that limit. At 1 reduce is
        // selected, at 99 add is selected, and between them neither is.
        if (item.quantity <= 1) {
            binding.reduceImg.isSelected = true
            binding.addImg.isSelected = false
        } else if (item.quantity >= 99) {
            binding.reduceImg.isSelected = false
            binding.addImg.isSelected = true
        } else {
            binding.reduceImg.isSelected = false
            binding.addImg.isSelected = false
        } //实际库存不足时将添加按钮置为选中状态
        // A null stock counts as 0, so any positive quantity also marks add as selected when stock
        // is unknown.
        if (item.quantity > (item.stock ?: 0)) {
            binding.addImg.isSelected = true
        }
        binding.brandTv.text = item.brandInfo?.enName
        binding.desTv.text = item.goodsName
        binding.numberTv.text = item.quantity.toString()
        // Only the first image is loaded, and an empty list loads nothing.
        item.images?.run {
            if (size > 0) {
                binding.detailImg.load(get(0))
            }
        }
        // VB 类型商品不显示品牌
        if (item.type == "VB") {
            binding.brandTv.letGone()
        } else {
            binding.brandTv.letVisible()
        }
        // 根据页面类型设置规格按钮可用性
        if (type == 1) {// 失效商品
            // Type 1 rows are dimmed to half opacity and show "已下架". Price, the quantity controls
            // and the status line are hidden.
            binding.contentView.alpha = 0.5F
            // 规格按钮设置为禁用状态
            binding.typeTv.isEnabled = false
            binding.invalidTv.letVisible()
            binding.invalidTv.text = "已下架"
            binding.invalidTipsTv.letVisible()
            binding.priceTv.letGone()
            binding.numberRl.letGone()
            binding.statusTv.letGone()
        } else {
            // Restores the full opacity and visibility that the invalid or out-of-stock branches
            // may have set on this recycled holder.
            binding.contentView.alpha = 1.0F
            binding.invalidTv.letGone()
            binding.statusTv.letGone()
            binding.numberRl.letVisible()
            binding.invalidTv.alpha = 1F
            binding.statusImg.alpha = 1F
            binding.detailImg.alpha = 1F
            // Stock below the cart quantity. A stock of zero is handled apart from partial
            // shortage.
            if ((item.stock ?: 0) < item.quantity) {
                binding.statusTv.run {
                    // This SKU is sold out. If spuStock is also 0, the whole product is out, so
                    // the row shows "暂时缺货", hides the quantity control and uses the
                    // cart_detail_none text.
                    if ((item.stock ?: 0) == 0L) {
                        letVisible()
                        binding.statusImg.alpha = 0.25F
                        binding.detailImg.alpha = 0.25F
                        var string = resources.getString(R.string.cart_detail_less)
                        if ((item.spuStock ?: 0) == 0L) {
                            binding.numberRl.letGone()
                            binding.invalidTv.text = "暂时缺货"
                            binding.invalidTv.alpha = 0.25F
                            binding.invalidTv.letVisible()
                            string = resources.getString(R.string.cart_detail_none)
                        }
                        // The last four characters are underlined and black, and the rest is
                        // gray_a3. This needs the chosen string to be at least four characters
                        // long, or the span offsets go negative.
                        val spannableString = SpannableString(string)
                        spannableString.setSpan(
                            UnderlineSpan(),
                            string.length - 4,
                            string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.gray_a3
                                )
                            ),
                            0, string.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.black
                                )
                            ),
                            string.length - 4,
                            string.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setText(spannableString)
                        // With the product fully out, the tap requests a restock notice and toasts
                        // only when notifyStock returns true. Otherwise it opens the spec dialog
                        // for the row's current adapter position.
                        setOnClickListener {
                            if ((item.spuStock ?: 0) == 0L) {
                                runInMain {
                                    if (ProductDetailsProviderManager.notifyStock(
                                            item.spuId,
                                            item.skuId
                                        )
                                    ) {
                                        toast(getStringBy(R.string.cart_goods_apply_tips))
                                    }
                                }
                            } else {
                                showSquChoose(mTabType, item, holder.bindingAdapterPosition)
                            }
                        }
                    } else {
                        // Clears any listener left by the sold-out branch. With stock 2 and
                        // quantity 5, the formatted string receives 2. A stock of 0 or less uses
                        // the generic low-stock text.
                        setOnClickListener {}
                        letVisible()
                        text = if ((item.stock
                                ?: 0) > 0
                        ) String.format(
                            resources.getString(R.string.cart_detail_remain_number_less),
                            item.stock
                        ) else resources.getString(R.string.cart_detail_remain_less)
                        setTextColor(
                            context.resources.getColor(R.color.color_CA373E)
                        )
                    }
                }
            } else if (item.lowStock == true) {
                // Quantity fits within stock but the item is flagged as low stock, so only the
                // generic warning is shown with no click action.
                binding.statusTv.run {
                    setOnClickListener {}
                    letVisible()
                    text = resources.getString(R.string.cart_detail_remain_less)
                    setTextColor(
                        context.resources.getColor(R.color.color_CA373E)
                    )
                }
            } else {
                binding.statusTv.letGone()
            } // 购买数量超过活动库存或限购数量时显示冲突说明
            // A limit of 0 means no limit is checked. Quantity 5 against promotionStock 3
            // qualifies, and so does quantity 5 against limitedQuantity 4. The conflict text then
            // replaces whatever status text was set above.
            if (item.quantity > item.promotionStock && item.promotionStock > 0 || item.quantity > item.limitedQuantity && item.limitedQuantity > 0) {
                binding.statusTv.run {
                    letVisible()
                    text = item.conflictDesc
                    setTextColor(
                        context.resources.getColor(R.color.color_CA373E)
                    )
                }
            }
            // The current price is shown on every valid row.
            binding.priceTv.run {
                letVisible()
                item.presentPrice.let { setPrice(it) }
            }
            binding.originalTv.run {
                // The original price appears only when it is above the current one, and the
                // current price then turns red. setPrice runs even when the view is hidden.
                if (item.originalPrice > item.presentPrice) {
                    binding.originalTv.letVisible()
                    binding.priceTv.setTextColor(context.getColor(R.color.color_CA373E))
                } else {
                    binding.originalTv.letGone()
                    binding.priceTv.setTextColor(context.getColor(R.color.black))
                }
                setPrice(item.originalPrice)
            }
        }
    }

    // 显示规格弹窗
    fun showSquChoose(tabType: Int = 0, item: CartDetailsModel, position: Int) {
        //弹窗
        mViewModel?.viewModelScope?.launch {
            // Opens the spec dialog in update mode, preselected with the row's SKU, quantity and
            // promotion.
            ProductDetailsProviderManager.showSpecsDialog(
                entryType = SkuEntryType.Update,
                spuId = item.spuId,
                selectSkuId = item.skuId,
                quantity = item.quantity,
                promotionId = item.promotionId.orEmpty(),
                promotionType = item.promotionType,
            ) { submitType, sku, _ ->
                when (submitType) {
                    // Picking a spec without submitting leaves the cart unchanged and returns
                    // false.
                    SkuSubmitType.Select -> {
                        //选择模式不做任何处理
                        false
                    }
                    else -> {
                        // A submit that carries no SKU returns false without requesting an update.
                        sku ?: return@showSpecsDialog false
                        // Tracking data is built from the chosen SKU, with "cart" as the source
                        // and the adapter's activityName.
                        val pdpTrack =
                            sku.toPDPCommonTrackData("cart", activityName.orEmpty(), null)
                        val submitTrackData = CartCommonTrackData(
                            addCount = sku.quantity,
                            itemNorm = sku.specDisplayName,
                            isLowStock = sku.isLowStock,
                            commonTrackData = pdpTrack
                        )
                        // Replaces the row's SKU with the chosen one under the same spuId at the
                        // new quantity. The index is the position captured when the dialog opened,
                        // and the tab sent is the mTabType property, not the tabType argument.
                        mViewModel?.requestUpdateSkuInfo(
                            request = SkuUpdateRequest(
                                from = ProductId(item.skuId, item.spuId),
                                to = ProductId(sku.skuId, item.spuId),
                                quantity = sku.quantity
                            ),
                            index = position,
                            mTabType = mTabType, trackData = submitTrackData
                        )
                        // Returns true once the update request has been handed to the view model.
                        true
                    }
                }
            }
        }
    }
}
