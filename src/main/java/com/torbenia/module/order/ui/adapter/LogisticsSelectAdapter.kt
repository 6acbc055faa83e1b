/*
 * Binds each LogisticsBean to an ItemLogisticsSelectBinding row by writing only the bean's name
 * into the row's name text view, so nothing else from the bean appears.
 */
package com.torbenia.module.order.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.LogisticsBean
import com.torbenia.module.order.databinding.ItemLogisticsSelectBinding

class LogisticsSelectAdapter : BaseBindingAdapter<LogisticsBean, ItemLogisticsSelectBinding>(){


  override fun convert(holder: BaseBindingViewHolder<ItemLogisticsSelectBinding>, item: LogisticsBean) {
    holder.viewBinding.let {
      it.tvName.text=item.name
    }
  }
}
