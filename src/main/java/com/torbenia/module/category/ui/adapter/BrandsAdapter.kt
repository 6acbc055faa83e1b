/*
 * Lists brands grouped under a heading letter: each row shows the letter and a nested list of that
 * group's brands, and the nested list is built fresh on every bind. Tapping a brand opens the
 * product search page with the brand's id as the only filter. Brand labels prefer the English name
 * and fall back to the Chinese one.
 */
package com.torbenia.module.category.ui.adapter

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.router.Router
import com.torbenia.module.category.R
import com.torbenia.module.category.databinding.ItemBrandBinding
import com.torbenia.module.category.databinding.ItemBrandChildBinding
import com.torbenia.module.category.model.Brand
import com.torbenia.module.category.model.LetterBrandGroup

class BrandsAdapter(data: ArrayList<LetterBrandGroup>) :
    BaseQuickAdapter<LetterBrandGroup, BaseViewHolder>(R.layout.item_brand, data) {

    override fun convert(holder: BaseViewHolder, item: LetterBrandGroup) {
        val viewBinding = ItemBrandBinding.bind(holder.itemView)
        viewBinding.tvTitle.text = item.firstLetter
        // A null brand list throws here. toMutableList hands the nested adapter a new list rather
        // than the group's own.
        viewBinding.recyclerView.adapter = BrandItemAdapter(item.brands!!.toMutableList()).apply {
            setOnItemClickListener { adapter, _, position ->
                val brand = adapter.getItem(position) as? Brand
                brand?.let {
                    val brandName = when {
                        !it.enName.isNullOrEmpty() -> it.enName
                        !it.cnName.isNullOrEmpty() -> it.cnName
                        else -> ""
                    }
                    // 路由：商品列表
                    Router.find("/search/page/ProductsBySearchActivity", Bundle().apply {
                        // The id is sent as a one-element list, and a null id is sent as an empty
                        // string.
                        putStringArrayList("brandId", arrayListOf(it.id ?: ""))
                    })
                }
            }
        }
    }

    private class BrandItemAdapter(brands: MutableList<Brand>) : BaseQuickAdapter<Brand, BaseViewHolder>(R.layout.item_brand_child, brands) {
        override fun convert(holder: BaseViewHolder, item: Brand) {
            val viewBinding = ItemBrandChildBinding.bind(holder.itemView)
            // An empty English name counts as missing, so the Chinese name is shown instead.
            viewBinding.tvName.text = if (item.enName.isNullOrEmpty()) item.cnName else item.enName
        }
    }
}
