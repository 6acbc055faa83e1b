/*
 * Shows one icon per string in the list. `convert` never reads the string, so every row binds the
 * same mipmap resource and only the list size decides how many icons appear.
 */
package com.torbenia.module.account.user.ui.adapter.vip

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.databinding.ItemUserVipIconBinding

class UserVipIconAdapter : BaseBindingAdapter<String, ItemUserVipIconBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemUserVipIconBinding>,
        item: String
    ) {
        holder.viewBinding.ivIcon.load(R.mipmap.icon_user_title_message)
    }


}
