package com.torbenia.module.address.ui.adapter

import androidx.core.view.isVisible
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.address.R
import com.torbenia.module.address.databinding.ItemAddressListBinding
import com.torbenia.module.common.bean.address.AddressInfo

/**
 * Binds each address list row, showing the default tag only for the default address, and registers
 * iv_right for child-click events.
 */
class AddressBookAdapter : BaseBindingAdapter<AddressInfo, ItemAddressListBinding>() {
    init {
        addChildClickViewIds(R.id.iv_right)
    }

    override fun convert(holder: BaseBindingViewHolder<ItemAddressListBinding>, item: AddressInfo) {
        holder.viewBinding.apply {
            tvDefault.isVisible = item.isDefault
            tvName.text = item.contactName
            tvPhone.text = item.phoneNumber
            // The region parts are joined with no separator, and a single space comes before the
            // street. Example: "P", "C", "D", "12 Road" gives "PCD 12 Road".
            tvAddress.text = item.provinceName +
                    item.cityName +
                    item.districtName +
                    " " +
                    item.address
        }
    }
}
