/*
 * Shows function entries as icon, title and subtitle rows and handles taps. A tap opens the
 * entry's target through RouterManager and then reports the click to UserDataTrack. The listener
 * is registered once in init and reads data by position at click time, so it follows whatever list
 * was last set.
 */
package com.torbenia.module.account.user.ui.adapter.function.child

import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.account.user.bean.function.child.UserFunctionChildBean
import com.torbenia.module.account.user.databinding.ItemUserFunctionChildBinding
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.track.user.UserDataTrack

class UserFunctionChildAdapter :
    BaseBindingAdapter<UserFunctionChildBean, ItemUserFunctionChildBinding>() {

    init {
        setListener()
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemUserFunctionChildBinding>,
        item: UserFunctionChildBean
    ) {
        holder.viewBinding.apply {
            ivIcon.load(item.icon)
            tvContent.text = item.title
            tvSubTitle.text = item.subTitle
        }
    }

    private fun setListener() {
        setOnItemClickListener { _, _, position ->
            val bean = data[position]
            RouterManager.jumpToPage(bean.target)
            // The tracked position is 1-based, so the first row is reported as 1.
            UserDataTrack.clickFunction(position + 1, bean.name, bean.campaignId,
                bean.campaignName, bean.target)
        }
    }
}
