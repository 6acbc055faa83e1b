/*
 * Finds the list item's ProductDetailsViewModel through the item's ViewModelStoreOwner.
 */
package com.torbenia.module.commerce.details.ui.adapter.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ext.viewModels
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.module.commerce.details.ui.viewmodel.ProductDetailsViewModel

/**
 * 优先复用已存在的ProductDetailsViewModel，不存在时再创建
 */
class ProductDetailsViewModelLookup(private val item: BaseBindingItem<*, *>) :
    Function0<ProductDetailsViewModel> {
    override fun invoke(): ProductDetailsViewModel {
        // First scans the owner's viewModels for a ProductDetailsViewModel. If there is none,
        // ViewModelProvider returns or creates one in that owner. A null owner ends in a
        // NullPointerException from !!.
        return item.viewModelStoreOwner?.let {
            it.viewModels
        }?.filterIsInstance<ProductDetailsViewModel>()?.firstOrNull()
            ?: item.viewModelStoreOwner?.let { ViewModelProvider(it)[ProductDetailsViewModel::class.java] }!!
    }
}
