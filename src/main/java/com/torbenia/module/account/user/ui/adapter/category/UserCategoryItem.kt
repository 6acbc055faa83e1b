/*
 * Binds the category section row. Its nested RecyclerView gets a UserCategoryChildAdapter through
 * obtainAdapter, which also runs the span setup. The section's child list is then copied into that
 * adapter with setNewInstance, replacing whatever entries it showed before.
 */
package com.torbenia.module.account.user.ui.adapter.category

import androidx.recyclerview.widget.GridLayoutManager
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.account.user.bean.category.UserCategoryBean
import com.torbenia.module.account.user.databinding.ItemUserCategoryBinding
import com.torbenia.module.account.user.ui.adapter.category.child.UserCategoryChildAdapter

class UserCategoryItem : BaseBindingItem<UserCategoryBean, ItemUserCategoryBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemUserCategoryBinding>, data: UserCategoryBean) {
        holder.viewBinding.rvContent.obtainAdapter(UserCategoryChildAdapter()) {
            // one column per category entry
            val lp = holder.viewBinding.rvContent.layoutManager as GridLayoutManager
            // The span count follows the entry count, so four entries give a four-span grid, with
            // the entries laid out across one row.
            lp.spanCount = data.list.size
        }.setNewInstance(data.list.toMutableList())
    }
}
