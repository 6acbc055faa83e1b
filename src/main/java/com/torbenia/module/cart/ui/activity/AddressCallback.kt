/*
 * Fills the checkout page's address area from a chosen AddressInfo and records its id on the
 * activity. It shows the joined province, city, district and street in bold black, the contact
 * with a masked phone, the shipping price line and the default badge.
 */
package com.torbenia.module.cart.ui.activity

import android.graphics.Typeface
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible

internal class AddressCallback(private val binding: ActivityCheckOrderLayoutBinding,
                               private val activity: CheckOrderActivity
) : Function1<AddressInfo?, Unit> {
    override fun invoke(it: AddressInfo?) {
        // A null address leaves the page and mAddressId unchanged.
        it ?: return
        binding.addressTv.text = StringBuffer(it.provinceName).append(it.cityName).append(it.districtName).append(it.address).toString()
        binding.addressTv.setTextColor(activity.resources.getColor(R.color.black))
        binding.addressTv.typeface = Typeface.DEFAULT_BOLD
        var phone = it.phoneNumber

        // Mask the middle digits of the phone number
        if (it.phoneNumber.length >= 11) {
            // Keeps the first three characters and everything from index 7: 12345678901 becomes
            // 123****8901; numbers under 11 characters are shown unmasked.
            phone = it.phoneNumber.substring(0, 3) + "****" + it.phoneNumber.substring(7, it.phoneNumber.length)
        }
        // trim drops the joining space when the name or phone is empty.
        binding.addressTipsTv.text = StringBuffer(it.contactName).append(" ").append(phone).toString().trim()
        activity.mAddressId = it.id
        // Rewrites the shipping price from the activity's current order data each time an address
        // is chosen.
        binding.logCostTv.text = String.format(
            activity.resources.getString(R.string.cart_price_details),
            activity.mOrderData?.shippingPrice
        )

        if (it.isDefault)
            binding.defaultAddressTv.letVisible()
        else {
            binding.defaultAddressTv.letGone()
        }
    }
}
