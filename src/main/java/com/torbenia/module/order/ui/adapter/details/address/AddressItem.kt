/*
 * Fills an address row with the name, mobile number and address of an AddressBean, with no click
 * handling; each bind overwrites all three texts, so a recycled row keeps nothing from before.
 */
package com.torbenia.module.order.ui.adapter.details.address

import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.details.AddressBean
import com.torbenia.module.order.databinding.ItemAddressBinding

class AddressItem : BaseBindingItem<AddressBean, ItemAddressBinding>() {

    override fun convert(
        holder: BaseBindingViewHolder<ItemAddressBinding>,
        data: AddressBean
    ) {
        holder.viewBinding.run {
            tvName.text = data.nickName
            tvMobile.text = data.mobile
            tvAddress.text = data.address
        }
    }

}
