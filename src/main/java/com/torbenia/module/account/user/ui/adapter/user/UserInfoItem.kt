/*
 * Renders the account header row of a list from a UserInfoBean and sends taps on its child views
 * either to the login flow or to the user data page. `convert` decides visibility from `hasLogin`
 * and the name. `onItemChildClick` picks the destination by view id, and only the avatar's
 * destination depends on login state.
 */
package com.torbenia.module.account.user.ui.adapter.user

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.loadCircle
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.user.UserInfoBean
import com.torbenia.module.account.user.databinding.ItemUserInfoBinding
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager

class UserInfoItem : BaseBindingItem<UserInfoBean, ItemUserInfoBinding>() {


    /**
     * Each id listed here has a branch in `onItemChildClick`, so a new tappable view needs both an
     * entry here and a branch there.
     */
    init {
        addChildClickViewIds(
            R.id.tv_login_not,
            R.id.iv_login_not,
            R.id.tv_name,
            R.id.iv_login,
            R.id.iv_avatar
        )
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemUserInfoBinding>,
        data: UserInfoBean
    ) {
        if (data.hasLogin) {
            holder.viewBinding.groupLoginNot.visibility = View.GONE
            // A logged-in bean whose name is empty or whitespace-only hides the user group as
            // well, so neither group is shown.
            holder.viewBinding.groupUser.visibility =
                if (data.name.isBlank()) View.GONE else View.VISIBLE
        } else {
            holder.viewBinding.groupLoginNot.visibility = View.VISIBLE
            holder.viewBinding.groupUser.visibility = View.GONE
        }
        // Name and avatar are bound in both login states, with `icon_common_avatar` passed to
        // `loadCircle` alongside the bean's avatar.
        holder.viewBinding.tvName.text = data.name
        holder.viewBinding.ivAvatar.loadCircle(data.avatar, R.mipmap.icon_common_avatar)
    }

    override fun onItemChildClick(
        holder: BaseBindingViewHolder<ItemUserInfoBinding>,
        view: View,
        data: UserInfoBean,
        position: Int
    ) {
        when (view.id) {
            R.id.tv_login_not,
            R.id.iv_login_not -> {
                goLoginPage()
            }

            R.id.tv_name,
            R.id.iv_login -> {
                goUserDataPage()
            }

            // The avatar is the one target present in both states, so it checks `hasLogin` instead
            // of having a fixed destination.
            R.id.iv_avatar -> {
                if (data.hasLogin) {
                    goUserDataPage()
                } else {
                    goLoginPage()
                }
            }
        }
    }

    private fun goLoginPage() {
        LoginProviderManager.goLoginPage(pageSource = "userCenter")
    }

    private fun goUserDataPage() {
        UserProviderManager.goUserDataPage()
    }

}
