/*
 * Renders shopper rows grouped by city: each outer row shows a city name and hosts a vertical
 * nested list that a ShopperAdapter fills with that city's shopper entries. The outer adapter uses
 * the shopper item layout by default and starts with no data unless a list is passed.
 */
package com.torbenia.module.main.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewShopperItemLayoutBinding
import com.torbenia.module.main.model.ShopperDetailsModel
import com.torbenia.module.main.model.ShopperItemModel

class ShopperItemAdapter(
    layoutResId: Int = R.layout.view_recycleview_shopper_item_layout,
    data: MutableList<ShopperItemModel>? = null
) : BaseQuickAdapter<ShopperItemModel, BaseViewHolder>(layoutResId, data) {


    override fun convert(
        holder: BaseViewHolder,
        item: ShopperItemModel
    ) {
        // The view binding is rebuilt from itemView on every bind rather than held in the holder.
        val binding = ViewRecycleviewShopperItemLayoutBinding.bind(holder.itemView)
        binding.addressTv.text = item.cityName

        // A new nested adapter and layout manager are created on each bind, so a recycled row
        // drops the previous city's list.
        binding.recycleDetailView.adapter =
            ShopperAdapter(data = item.shopperList as MutableList<ShopperDetailsModel>)
        binding.recycleDetailView.layoutManager = LinearLayoutManager(binding.recycleDetailView.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }
}
