/*
 * Renders each spec value as an option chip whose background, text colour and out-of-stock badge
 * follow the value's status and stock. convert passes each bound row to changeStatus, which picks
 * one of the style arrays. setClick rewrites the statuses in the shared data list on a tap, then
 * hands the tapped value and its position to the caller. In each style array, index 0 is the chip
 * background and 1 the text colour resource; in the out-of-stock arrays, 2 is the badge
 * background.
 */
package com.torbenia.module.commerce.details.ui.adapter.cart.child

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.databinding.ItemShoppingCartChildBinding
import com.torbenia.module.common.bean.sku.SpecSkuModel

class ShoppingCartChildAdapter : BaseBindingAdapter<SpecSkuModel.SpecValue, ItemShoppingCartChildBinding>() {

    init {
        repeatInterval = 0L
    }

    //选中样式
    private val select = arrayOf(R.drawable.shape_common_black_30_radius_2, R.color.white)

    //未选中样式
    private val unselect = arrayOf(R.drawable.shape_common_gary_f7_radius_2, R.color.black_666)

    //无库存选中样式
    private val noStockSelect = arrayOf(
        R.drawable.shape_common_black_border_gary, R.color.black, R.drawable.shape_pdp_stock_select
    )

    //无库存未选中样式
    private val noStockUnselect = arrayOf(
        R.drawable.shape_common_gary_f7_radius_2, R.color.black_666, R.drawable.shape_pdp_stock_unselect
    )

    //禁用样式
    private val inactive = arrayOf(
        R.drawable.shape_common_gary_f7_radius_2, R.color.gray_c4
    )

    override fun convert(holder: BaseBindingViewHolder<ItemShoppingCartChildBinding>, item: SpecSkuModel.SpecValue) {
        val binding = holder.viewBinding
        changeStatus(binding, item)
    }

    //刷新选择的信息
    private fun changeStatus(binding: ItemShoppingCartChildBinding, item: SpecSkuModel.SpecValue) {
        // Every branch sets text, background, colour and badge visibility, so a recycled holder
        // never keeps styling from the row it showed before.
        val status = item.status
        when (status) {
            // Only a stock of exactly 0 counts as out of stock; any other value, negative
            // included, gets the normal selected style.
            SpecSkuModel.Status.SELECT -> if (item.stock == 0) {
                binding.tvContent.text = item.valueName
                binding.tvContent.setBackgroundResource(noStockSelect[0])
                binding.tvContent.setTextColor(noStockSelect[1].colorRes)
                binding.tvNo.setBackgroundResource(noStockSelect[2])
                binding.tvNo.visibility = View.VISIBLE
            } else {
                binding.tvContent.text = item.valueName
                binding.tvContent.setBackgroundResource(select[0])
                binding.tvContent.setTextColor(select[1].colorRes)
                binding.tvNo.visibility = View.GONE
            }
            SpecSkuModel.Status.UNSELECT -> {
                val stock = item.stock
                if (stock == 0) {
                    binding.tvContent.text = item.valueName
                    binding.tvContent.setBackgroundResource(noStockUnselect[0])
                    binding.tvContent.setTextColor(noStockUnselect[1].colorRes)
                    binding.tvNo.setBackgroundResource(noStockUnselect[2])
                    binding.tvNo.visibility = View.VISIBLE
                } else {
                    binding.tvContent.text = item.valueName
                    binding.tvContent.setBackgroundResource(unselect[0])
                    binding.tvContent.setTextColor(unselect[1].colorRes)
                    binding.tvNo.visibility = View.GONE
                }
            }
            // The inactive style ignores stock, so no badge appears even when stock is 0.
            SpecSkuModel.Status.INACTIVE -> {
                binding.tvContent.text = item.valueName
                binding.tvContent.setBackgroundResource(inactive[0])
                binding.tvContent.setTextColor(inactive[1].colorRes)
                binding.tvNo.visibility = View.GONE
            }
        }
    }

    fun setClick(block: (SpecSkuModel.SpecValue, Int) -> Unit) {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            // Taps on inactive values are dropped before any status changes and before the
            // callback runs.
            if (item.status == SpecSkuModel.Status.INACTIVE) return@setOnItemClickListener

            //刷新状态
            this.data.forEach {
                // Tapping a selected value clears it, so no value may be left selected. For
                // example, with A SELECT, B UNSELECT and C INACTIVE, tapping B gives A UNSELECT, B
                // SELECT, C INACTIVE; tapping B again leaves everything except C as UNSELECT.
                if (it == item) {
                    if (it.status == SpecSkuModel.Status.SELECT) {
                        it.status = SpecSkuModel.Status.UNSELECT
                    } else {
                        it.status = SpecSkuModel.Status.SELECT
                    }
                } else {
                    // Matching uses ==, so any entry equal to the tapped one toggles too, while
                    // every other entry that isn't inactive is reset to UNSELECT.
                    it.status =
                        if (it.status == SpecSkuModel.Status.INACTIVE) SpecSkuModel.Status.INACTIVE else SpecSkuModel.Status.UNSELECT
                }
            }

            // The callback runs after the statuses are rewritten, so it sees the tapped value's
            // new status.
            block(item, position)
        }
    }

}
