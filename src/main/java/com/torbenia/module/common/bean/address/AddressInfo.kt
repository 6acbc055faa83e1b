package com.torbenia.module.common.bean.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery address of the user: the address book, the address form and the checkout.
 */
@Parcelize
data class AddressInfo(
    var id: String = "",
    var contactName: String = "",
    var phoneNumber: String = "",
    var provinceName: String = "",
    var provinceCode: String = "",
    var cityName: String = "",
    var cityCode: String = "",
    var districtName: String = "",
    var districtCode: String = "",
    var address: String = "",
    var isDefault: Boolean = false
) : Parcelable
