/*
 * Binds each purchase-attribute row: its title text, an arrow shown only when the bean's showArrow
 * is set, and a nested list filled from the row's content entries. A click on a row with an arrow
 * fetches the page's ProductDetailsViewModel through the clicked view's ViewModelStoreOwner and
 * asks it to open the dialog for the row's type: promotions, spec selection or combination. Rows
 * without an arrow, or of type Null, ignore clicks.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods.child

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrBean
import com.torbenia.module.commerce.details.bean.goods.child.ProductDetailsGoodsAttrType
import com.torbenia.module.commerce.details.databinding.ItemProductDetailsGoodsChildAttrBinding
import com.torbenia.module.commerce.details.ui.adapter.goods.child.item.ProductDetailsGoodsAttrChildAdapter
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel
import com.torbenia.module.common.bean.SkuEntryType

/**
 * 商品Attr 选购信息（促销、选择、套装、发货、服务、承诺）：标题 + 内容，有箭头的可点开
 */
internal class ProductDetailsGoodsAttrAdapter :
    BaseBindingAdapter<ProductDetailsGoodsAttrBean, ItemProductDetailsGoodsChildAttrBinding>() {

    init {
        setOnItemClickListener { _, view, position ->
            val item = data[position]
            if (!item.showArrow) return@setOnItemClickListener
            // The ViewModel is looked up from the view tree on each click, so the adapter keeps no
            // reference to it; if no owner is attached to the view, the click is dropped.
            val owner = view.findViewTreeViewModelStoreOwner() ?: return@setOnItemClickListener
            val viewModel = ViewModelProvider(owner)[ProductDetailsViewModel::class.java]
            when (item.type) {
                ProductDetailsGoodsAttrType.Promotion -> viewModel.showActivityDialog()
                ProductDetailsGoodsAttrType.Spec -> viewModel.showSpecsDialog(SkuEntryType.Select)
                ProductDetailsGoodsAttrType.Group -> viewModel.showCombinationDialog()
                ProductDetailsGoodsAttrType.Null -> Unit
            }
        }
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemProductDetailsGoodsChildAttrBinding>,
        item: ProductDetailsGoodsAttrBean
    ) {
        holder.viewBinding.run {
            tvTitle.text = item.typeName
            ivArrow.isVisible = item.showArrow
            // The nested list gets this row's content on every bind, so a recycled row shows the
            // entries of its current item.
            rvContent.obtainAdapter(ProductDetailsGoodsAttrChildAdapter())
                .setList(item.content)
        }
    }
}
