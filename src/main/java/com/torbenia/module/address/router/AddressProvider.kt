/*
 * AddressProvider implements IAddressProvider by opening address-book and add/edit screens through
 * router paths, and by loading province-city-district data through AddressBookRepo. All three
 * address-book overloads run their navigation inside LoginProviderManager.needLogin, while the
 * add/edit overloads navigate directly. The book screen receives "address_type_key" = 1 except on
 * the plain, result-less path.
 */
package com.torbenia.module.address.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.fragment.launchForResult
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.module.address.repo.AddressBookRepo
import com.torbenia.module.address.ui.activity.AddressBookActivity
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.provider.IAddressProvider

class AddressProvider : IAddressProvider {

    /**
     * Nothing is set up when the provider is initialised.
     */
    override fun init(context: Context) {

    }

    override suspend fun initAddress(): Boolean {
        // The Boolean comes straight from AddressBookRepo.getPCD.
        return AddressBookRepo.getPCD()
    }

    override fun goAddressBookPage(activity: FragmentActivity, block: ((AddressInfo) -> Unit)?) {
        LoginProviderManager.needLogin {
            // With no callback, this falls back to the plain overload, so the screen opens without
            // a result and without "address_type_key".
            if (block == null) {
                goAddressBookPage()
            } else {
                // The picked address is read back under "address_info_key". The block runs only
                // when that AddressInfo is non-null, so a cancelled pick never calls it.
                activity.launchForResult<AddressBookActivity, AddressInfo>(
                    "address_info_key",
                    "address_type_key" to 1
                ) { _, info ->
                    info?.let { block(it) }
                }
            }
        }
    }

    override fun goAddressBookPage(activity: Activity, requestCode: Int) {
        LoginProviderManager.needLogin {
            // With navigation(activity, requestCode), the result returns through the activity's
            // onActivityResult with this request code.
            ARouter.getInstance().build("/address/page/AddressActivity")
                .withInt("address_type_key", 1)
                .navigation(activity, requestCode)
        }
    }

    override fun goAddressBookPage() {
        LoginProviderManager.needLogin {
            ARouter.getInstance().build("/address/page/AddressActivity").navigation()
        }
    }

    override fun goAddressAddEditPage(addressId: String?) {
        Router.find("/address/page/AddressAddEditActivity") {
            // A null id is sent as an empty string.
            put("addressId" to addressId.orEmpty())
        }
    }

    override fun goAddressAddEditPage(addressInfo: AddressInfo?) {
        Router.find("/address/page/AddressAddEditActivity") {
            // "address_type_key" carries a Parcelable here, unlike the Int 1 it carries on the
            // book routes.
            withParcelable("address_type_key", addressInfo)
        }
    }

    override fun goAddressAddEditPage() {
        Router.find("/address/page/AddressAddEditActivity")
    }
}
