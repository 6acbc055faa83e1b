/*
 * Fills an ItemOrderAfterSalesAddressBinding row from an AfterSalesAddressBean, showing the
 * recipient name and the address exactly as the bean holds them.
 */
package com.torbenia.module.order.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.AfterSalesAddressBean
import com.torbenia.module.order.databinding.ItemOrderAfterSalesAddressBinding

class OrderAfterSalesAddressItem :
  BaseBindingItem<AfterSalesAddressBean, ItemOrderAfterSalesAddressBinding>() {

  override fun convert(
    holder: BaseBindingViewHolder<ItemOrderAfterSalesAddressBinding>,
    data: AfterSalesAddressBean
  ) {
    // Both texts are set on every bind, so a recycled row never keeps the previous bean's
    // recipient or address.
    holder.viewBinding.apply {
      tvRecipient.text = data.name
      tvAddress.text = data.address
    }
  }
}
