/*
 * Binds one after-sales goods row from an AfterSalesGoodsBean: image, brand, name, spec, quantity
 * and price, plus an optional line price, tag label and tag tips. Row taps are forwarded to the
 * onItemClick callback property with the view, bean and position.
 */
package com.torbenia.module.order.ui.adapter

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.databinding.ItemOrderOrderRefundBinding

class OrderAfterSalesGoodsItem :
  BaseBindingItem<AfterSalesGoodsBean, ItemOrderOrderRefundBinding>() {

  var onItemClick: (View, AfterSalesGoodsBean, Int) -> Unit = { _, _, _ -> }

  override fun convert(
    holder: BaseBindingViewHolder<ItemOrderOrderRefundBinding>,
    data: AfterSalesGoodsBean
  ) {
    holder.viewBinding.apply {
      ivPic.load(data.image)
      tvBrand.text = data.brand
      tvDesc.text = data.goodsName
      tvSpec.text = data.spec
      tvCount.text = data.num.toString()
      tvPrice.setPrice(data.price.toString())
      // The line price is hidden when it is zero or not above the selling price; for example, a
      // price of 99.0 with a line price of 129.0 shows it, while a line price of 99.0 hides it.
      tvPriceLine.visibility =
        if (data.linePrice <= data.price || data.linePrice == .0) View.GONE else View.VISIBLE
      tvPriceLine.setPrice(data.linePrice.toString())
      // Tag 0 hides the label, and tags 1 and 2 choose its text; the tips view shows only for tag
      // 2.
      tvTag.visibility = if (data.tag == 0) View.GONE else View.VISIBLE
      when (data.tag) {
        1 -> {
          tvTag.text = "换购"
        }
        2 -> {
          tvTag.text = "赠品"
        }
      }
      tvTagTips.visibility = if (data.tag == 2) View.VISIBLE else View.GONE
    }
  }

  override fun onItemClick(
    holder: BaseBindingViewHolder<ItemOrderOrderRefundBinding>,
    view: View,
    data: AfterSalesGoodsBean,
    position: Int
  ) {
    super.onItemClick(holder, view, data, position)
    onItemClick.invoke(view, data, position)
  }
}
