/*
 * Declares address operations exposed through ARouter: an initial load, plus overloads that open
 * the address book or the add-or-edit page.
 */
package com.torbenia.module.common.router.provider

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.address.AddressInfo

interface IAddressProvider : IProvider {

    /**
     * 初始化地址
     */
    suspend fun initAddress(): Boolean

    fun goAddressBookPage(activity: Activity, requestCode: Int)

    /**
     * Delivers the chosen AddressInfo to the block instead of using a request code.
     */
    fun goAddressBookPage(activity: FragmentActivity, block: ((AddressInfo) -> Unit)?)

    fun goAddressBookPage()

    fun goAddressAddEditPage()

    fun goAddressAddEditPage(addressId: String?)

    fun goAddressAddEditPage(addressInfo: AddressInfo?)

}
