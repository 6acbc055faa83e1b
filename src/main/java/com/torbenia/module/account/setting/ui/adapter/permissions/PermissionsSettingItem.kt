/*
 * Renders a permissions entry row with the type's name and a subtitle. A tap opens the permission
 * page only for Local, Camera and Album rows, and does nothing for any other type.
 */
package com.torbenia.module.account.setting.ui.adapter.permissions

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.setting.bean.PermissionsSetting
import com.torbenia.module.account.setting.bean.PermissionsType
import com.torbenia.module.account.setting.databinding.ItemSettingEntryBinding
import com.torbenia.module.common.ext.gotoPermissionPage

class PermissionsSettingItem : BaseBindingItem<PermissionsSetting, ItemSettingEntryBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemSettingEntryBinding>, data: PermissionsSetting) = holder.viewBinding.run {
        tvTitle.text = data.type.name
        tvSubtitle.text = data.subtitle
    }

    /**
     * All three listed types open the same page. A type that is not added to this branch has a row
     * that does not navigate.
     */
    override fun onItemClick(holder: BaseBindingViewHolder<ItemSettingEntryBinding>, view: View, data: PermissionsSetting, position: Int) {
        when (data.type) {
            PermissionsType.Local,
            PermissionsType.Camera,
            PermissionsType.Album -> context.gotoPermissionPage()
            else -> Unit
        }
    }

}
