/*
 * Binds redemption product rows, showing a cart button for items with zero quantity and a quantity
 * stepper otherwise. Each add or minus goes through an optional suspend callback that can refuse
 * the change. Accepted results are written back to the item, and the whole list is refreshed so
 * every row re-checks the shared limit. `maxQuantity` and `condition` act as shared gates, read
 * both at bind time and on click.
 */
package com.torbenia.module.cart.ui.adapter

import android.view.View
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ItemCartRedemptionBinding
import com.torbenia.module.common.bean.WelfareModel
import kotlinx.coroutines.launch

class RedemptionDialogAdapter :
    BaseBindingAdapter<WelfareModel.Product, ItemCartRedemptionBinding>() {

    var maxQuantity = 5
    var condition = true
    /**
     * Sums units across all rows, so the limit counts total quantity. For example, two items with
     * quantities 2 and 3 give 5, which blocks any further add when maxQuantity is 5.
     */
    val curTotalQuantity: Int get() = data.sumOf { it.quantity }
    /**
     * Returning false vetoes the change. When null, the change is allowed because of the `?: true`
     * fallbacks below.
     */
    var onAddClick: (suspend (adapterPosition: Int, num: Int, spuId: String, skuId: String) -> Boolean)? = null
    var onMinusClick: (suspend (adapterPosition: Int, num: Int, spuId: String, skuId: String) -> Boolean)? = null


    override fun convert(
        holder: BaseBindingViewHolder<ItemCartRedemptionBinding>,
        item: WelfareModel.Product
    ) {

        holder.viewBinding.ivPic.load(item.images.firstOrNull())
        holder.viewBinding.tvBrand.text =
            if (item.brandInfo!!.enName.isBlank()) item.brandInfo!!.cnName else item.brandInfo!!.enName
        holder.viewBinding.tvDesc.text = item.goodsName
        holder.viewBinding.tvSpec.text = "规格：${item.spec.joinToString(" ") { it.specValue.valueName }}"
        holder.viewBinding.tvPrice.setPrice(item.presentPrice)
        holder.viewBinding.tvPriceLine.setPrice(item.originalPrice) //划线价


        // The stepper observes the owner's lifecycle; this is skipped when lifecycleOwner is null.
        lifecycleOwner?.lifecycle?.addObserver(holder.viewBinding.qvNum)
        holder.viewBinding.qvNum.minNum = 0 //最小值

        holder.viewBinding.ivCart.onClick {
            // Checks run in order: activity condition, then total limit, then the callback, which
            // receives 0 as the current count.
            this.adapterScope.launch {
                if (!condition) {
                    toast("未满足活动条件")
                    return@launch
                }
                if (curTotalQuantity >= maxQuantity) {
                    toast("最多可选择 $maxQuantity 种换购商品")
                    return@launch
                }
                //是否允许加
                val canAdd = onAddClick?.invoke(holder.layoutPosition, 0, item.spuId, item.skuId) ?: true
                if (canAdd) {
                    // Setting quantity to 1 and refreshing all rows switches this row to the
                    // stepper. The other rows re-evaluate their cart icon against the new total.
                    item.quantity = 1
                    notifyDataSetChanged() //加完必须修改带数量的item 对应的bean
                }
            }
        }

        holder.viewBinding.qvNum.onAddClick = { num ->
            //是否允许加
            onAddClick?.invoke(holder.layoutPosition, num, item.spuId, item.skuId) ?: true
        }

        holder.viewBinding.qvNum.onMinusClick = { num ->
            //是否允许减
            onMinusClick?.invoke(holder.layoutPosition, num, item.spuId, item.skuId) ?: true
        }

        // The reported number is stored on the item even when isSuccess is false.
        holder.viewBinding.qvNum.onAddResult = { num, isSuccess ->
            //添加完毕回调
            item.quantity = num //商品本身的数量 实时修改
            if (!isSuccess) {
                toast("最多可选择 $maxQuantity 种换购商品")
            }
            notifyDataSetChanged()
        }

        holder.viewBinding.qvNum.onMinusResult = { num, isSuccess ->
            item.quantity = num //商品本身的数量 实时修改
            if (!isSuccess) {
                toast("最多可选择 $maxQuantity 种换购商品")
            }
            notifyDataSetChanged()
        }

        if (item.quantity == 0) {
            holder.viewBinding.ivCart.visibility = View.VISIBLE
            holder.viewBinding.qvNum.visibility = View.GONE
            // A zero-quantity row shows a disabled cart icon when the total limit is reached or
            // the condition is unmet.
            if (curTotalQuantity >= maxQuantity || !condition) {
                holder.viewBinding.ivCart.setImageResource(R.mipmap.icon_common_cart_disable)
            } else {
                holder.viewBinding.ivCart.setImageResource(R.mipmap.icon_common_cart_enable)
            }
        } else {
            holder.viewBinding.ivCart.visibility = View.GONE
            holder.viewBinding.qvNum.visibility = View.VISIBLE
        }


        holder.viewBinding.qvNum.curNum = item.quantity //加减操作后,需要显示的数量

        //已达上限时禁止继续加
        if (curTotalQuantity >= maxQuantity) {
            holder.viewBinding.qvNum.addEnabled = false
        } else {
            holder.viewBinding.qvNum.addEnabled = true
        }

    }

}
