/*
 * Forwards address-book navigation, address add and edit navigation, and default-address loading
 * to an IAddressProvider that ARouter resolves on first use. Callers reach the address module
 * without depending on it directly. How a result comes back depends on the overload: through a
 * callback, through an activity request code read back with getAddressInfo, or not at all.
 */
package com.torbenia.module.common.router.manager

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.thread.runInBg
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.router.provider.IAddressProvider
import kotlinx.coroutines.Job

/**
 * @Description 用户地址前置页面管理类
 *
 */
object AddressProviderManager {

    /**
     * The !! makes the first access throw when ARouter returns no IAddressProvider, so every
     * method below fails at this point in that case.
     */
    private val addressProvider by lazy {
        ARouter.getInstance().navigation(IAddressProvider::class.java)!!
    }

    /**
     * 前往地址簿
     * @param activity Activity
     * @param block 获取地址结果回调
     */
    @JvmOverloads
    fun goAddressBookPage(activity: AppCompatActivity, block: ((AddressInfo?)->Unit)? = null){
        // AppCompatActivity extends FragmentActivity, so this cast cannot fail.
        addressProvider.goAddressBookPage(activity as FragmentActivity, block)
    }

    /**
     * 前往地址簿
     * @param activity Activity
     * @param requestCode Int
     */
    fun goAddressBookPage(activity: Activity, requestCode: Int){
        addressProvider.goAddressBookPage(activity, requestCode)
    }

    /**
     * 前往地址簿
     */
    fun goAddressBookPage(){
        addressProvider.goAddressBookPage()
    }

    /**
     * 前往地址编辑
     * @param addressId String?
     */
    fun goAddressAddEditPage(addressId: String?){
        addressProvider.goAddressAddEditPage(addressId)
    }

    /**
     * 前往地址编辑
     * @param addressInfo AddressInfo?
     */
    fun goAddressAddEditPage(addressInfo: AddressInfo?){
        addressProvider.goAddressAddEditPage(addressInfo)
    }

    /**
     * 前往地址新增
     */
    fun goAddressAddEditPage(){
        addressProvider.goAddressAddEditPage()
    }

    /**
     * 获取地址结果
     * @param data Intent?
     * @return AddressInfo?
     */
    fun getAddressInfo(data: Intent?): AddressInfo? {
        // Returns null both for a missing intent and when the intent carries no "address_info_key"
        // parcelable.
        return if (data==null) null
        else data.getParcelableExtra("address_info_key")
    }

    /**
     * 初始化用户默认地址
     * @param block Function1<Boolean, Unit>?
     * @return Job
     */
    fun initAddress(block: ((Boolean) -> Unit)? = null) = runInBg{
        // Returns the Job from runInBg, and block receives the provider's Boolean once initAddress
        // completes.
        block?.invoke(addressProvider.initAddress())
    }

    suspend fun initAddress() = addressProvider.initAddress()
}
