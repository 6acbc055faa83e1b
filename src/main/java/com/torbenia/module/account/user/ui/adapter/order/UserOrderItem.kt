/*
 * Renders a user order summary row whose nested RecyclerView lists order categories through
 * UserOrderChildAdapter, and routes taps on its more views. convert refreshes the nested list from
 * the bean on every bind, and onItemChildClick handles the views registered in init.
 */
package com.torbenia.module.account.user.ui.adapter.order

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.order.UserOrderBean
import com.torbenia.module.account.user.databinding.ItemUserOrderBinding
import com.torbenia.module.account.user.ui.adapter.order.child.UserOrderChildAdapter
import com.torbenia.module.common.router.manager.LoginProviderManager

class UserOrderItem : BaseBindingItem<UserOrderBean, ItemUserOrderBinding>() {
    init {
        // Only the ids registered here reach onItemChildClick, so both more views have to be
        // listed.
        addChildClickViewIds(R.id.tv_more, R.id.iv_more)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemUserOrderBinding>, data: UserOrderBean) {
        // The setup block clears the item animator and installs the default diff callback.
        // setDiffNewData then diffs a copy of data.list against the rows already shown.
        holder.viewBinding.rvOrder.obtainAdapter(UserOrderChildAdapter()) {
            holder.viewBinding.rvOrder.itemAnimator = null
            setDiffCallback(defaultDiffCallback())
        }.setDiffNewData(data.list.toMutableList())
    }

    override fun onItemChildClick(holder: BaseBindingViewHolder<ItemUserOrderBinding>, view: View, data: UserOrderBean, position: Int) {
        when (view.id) {
            R.id.iv_more, R.id.tv_more -> {
                // Both more views lead to the same place: the orders page when the bean reports a
                // login, and the login page otherwise.
                if (data.hasLogin) {
                    Router.find("/order/page/MyOrdersActivity")
                } else {
                    LoginProviderManager.goLoginPage(pageSource = "userCenter")
                }
            }
        }
    }
}
