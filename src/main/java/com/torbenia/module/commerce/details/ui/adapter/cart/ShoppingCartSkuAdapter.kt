/*
 * Shows a single SpecSkuModel as one wrapping row of SKU chips, with the group name hidden. Each
 * Sku becomes a SpecValue carrying its display name, status, stock and skuId. A click reports the
 * Sku at that position, or null when the clicked value is UNSELECT, through onSkuSelect. Every
 * bind also reports the first Sku already marked SELECT.
 */
package com.torbenia.module.commerce.details.ui.adapter.cart

import android.view.View
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.databinding.ItemShoppingCartBinding
import com.torbenia.module.commerce.details.ui.adapter.cart.child.ShoppingCartChildAdapter
import com.torbenia.module.common.bean.sku.SpecSkuModel

class ShoppingCartSkuAdapter : BaseBindingAdapter<SpecSkuModel, ItemShoppingCartBinding>() {

    public var onSkuSelect: ((SpecSkuModel.Sku?) -> Unit)? = null

    override fun convert(
        holder: BaseBindingViewHolder<ItemShoppingCartBinding>,
        item: SpecSkuModel
    ) {
        holder.viewBinding.tvName.visibility = View.GONE
        // Because the click handler is created once in the obtainAdapter block, it reads the model
        // from this tag so that it uses the item currently bound.
        holder.viewBinding.rvItem.tag = item
        val adapter = holder.viewBinding.rvItem.obtainAdapter(ShoppingCartChildAdapter()) {
            holder.viewBinding.rvItem.also {
                it.layoutManager = FlexboxLayoutManager(holder.viewBinding.rvItem.context).apply {
                    flexDirection = FlexDirection.ROW//主轴为水平方向，起点在左端
                    //必须设置为 FlexWrap.WRAP，否则所有元素都只分布在一行
                    flexWrap = FlexWrap.WRAP//按正常方向换行
                    alignItems = AlignItems.CENTER//定义项目在侧轴上如何对齐
                    justifyContent = JustifyContent.FLEX_START//定义项目在主轴上如何对齐
                }
            }
            setClick { value, position ->
                if (value.status == SpecSkuModel.Status.UNSELECT) {
                    onSkuSelect?.invoke(null)
                } else {
                    val sku = (holder.viewBinding.rvItem.tag as SpecSkuModel).skus[position]
                    onSkuSelect?.invoke(sku)
                }
                // Redraws every chip so the other chips show their changed states.
                this@obtainAdapter.notifyDataSetChanged()
            }
        }
        adapter.setNewInstance(item.skus.map {
            // These are new SpecValue objects, so chip status changes do not write back to the
            // Sku.
            SpecSkuModel.SpecValue(
                valueName = it.specDisplayName,
                status = it.status,
                stock = it.stock,
                skuId = it.skuId
            )
        }.toMutableList())
        // find returns the first SELECT Sku or null, and the callback fires on every bind.
        onSkuSelect?.invoke(item.skus.find { sku ->
            sku.status == SpecSkuModel.Status.SELECT
        })
    }

}
