/*
 * Renders a permissions row with a check icon and passes taps on that icon to a
 * PermissionsViewModel shared with the hosting owner. The title comes from the type's name, and
 * the `checked` flag picks the on or off icon. Only Recommended rows react to an icon tap. The
 * view model is looked up lazily on the first tap, so `viewModelStoreOwner` must be set by then.
 */
package com.torbenia.module.account.setting.ui.adapter.permissions

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ext.viewModels
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.PermissionsCheck
import com.torbenia.module.account.setting.bean.PermissionsType
import com.torbenia.module.account.setting.databinding.ItemSettingCheckBinding
import com.torbenia.module.account.setting.viewmodel.PermissionsViewModel
import kotlin.LazyThreadSafetyMode

class PermissionsCheckItem : BaseBindingItem<PermissionsCheck, ItemSettingCheckBinding>() {

    // Reuses an existing PermissionsViewModel of the owner, otherwise creates one
    private val viewModel by lazy<PermissionsViewModel>(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels
            ?.filterIsInstance<PermissionsViewModel>()
            ?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!)[PermissionsViewModel::class.java]
    }

    init {
        // Registers the icon so that taps on it are routed to `onItemChildClick`.
        addChildClickViewIds(R.id.iv_check)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemSettingCheckBinding>, data: PermissionsCheck) = holder.viewBinding.run {
        // The title is the type's name as it stands, with no string resource lookup.
        tvTitle.text = data.type.name
        if (data.checked) {
            ivCheck.setImageResource(R.mipmap.icon_setting_check_on)
        } else {
            ivCheck.setImageResource(R.mipmap.icon_setting_check_off)
        }
    }

    override fun onItemChildClick(holder: BaseBindingViewHolder<ItemSettingCheckBinding>, view: View, data: PermissionsCheck, position: Int) {
        // Taps on other types are ignored. The position is passed along so the view model can
        // update that row.
        if (data.type == PermissionsType.Recommended) {
            viewModel.recommendedEnabled(data, position)
        }
    }

}
