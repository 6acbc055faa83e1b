/*
 * Item binder for the after-sales "more" row: the row binds no data, and a tap on its tv_more view
 * asks a shared OrderAfterCommonViewModel to show more entries. The view model is resolved lazily
 * on the first click from viewModelStoreOwner, which must be set by then or the !! lookup throws.
 */
package com.torbenia.module.order.ui.adapter

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ext.viewModels
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesMoreBean
import com.torbenia.module.order.databinding.ItemOrderStatusMoreBinding
import com.torbenia.module.order.viewmodel.OrderAfterCommonViewModel
import kotlin.LazyThreadSafetyMode

//订单售后更多item
class OrderAfterSalesMoreItem : BaseBindingItem<AfterSalesMoreBean, ItemOrderStatusMoreBinding>() {
    // reuse the owner's existing view model, otherwise create one from the owner
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<OrderAfterCommonViewModel>()?.firstOrNull()
            ?: viewModelStoreOwner?.let { ViewModelProvider(it)[OrderAfterCommonViewModel::class.java] }!!
    }
    init {
        // Registering tv_more here is what routes its taps to onItemChildClick.
        addChildClickViewIds(R.id.tv_more)
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemOrderStatusMoreBinding>,
        view: View,
        data: AfterSalesMoreBean,
        position: Int
    ) {
       // The bean and position are ignored; what is shown next is left to the view model.
       viewModel.showMore()
    }

    override fun convert(holder: BaseBindingViewHolder<ItemOrderStatusMoreBinding>, data: AfterSalesMoreBean) {}

}
