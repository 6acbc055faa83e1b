/*
 * Binds one UserFunctionBean row of a binder-based list: convert sets up a
 * UserFunctionChildAdapter on the row's inner rvContent list through obtainAdapter and hands it
 * the bean's child entries on every bind.
 */
package com.torbenia.module.account.user.ui.adapter.function

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.function.UserFunctionBean
import com.torbenia.module.account.user.databinding.ItemUserFunctionBinding
import com.torbenia.module.account.user.ui.adapter.function.child.UserFunctionChildAdapter
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration

class UserFunctionItem : BaseBindingItem<UserFunctionBean, ItemUserFunctionBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemUserFunctionBinding>, data: UserFunctionBean) {
        holder.viewBinding.rvContent.obtainAdapter(UserFunctionChildAdapter()) {
            // addItemDecoration adds to the decorations already on the list, so this call sits in
            // the obtainAdapter setup block, not in the per-bind body.
            holder.viewBinding.rvContent.addItemDecoration(VerticalItemDecoration(
                lineHeight = R.dimen.dp_24.dimenRes,
                paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes))
        }.setNewInstance(data.list.toMutableList())
    }
}
