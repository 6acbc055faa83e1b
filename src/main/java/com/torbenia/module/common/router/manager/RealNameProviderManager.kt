/*
 * Sends real-name verification to an IRealNameProvider that is resolved once and lazily through
 * ARouter. It offers a callback-based entry and a requestCode-based entry, and reads the result
 * back out of an Intent.
 */
package com.torbenia.module.common.router.manager

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.bean.address.AddressInfo
import com.torbenia.module.common.bean.realname.RealNameInfo
import com.torbenia.module.common.router.provider.IRealNameProvider

object RealNameProviderManager {

    private val provider by lazy { ARouter.getInstance().navigation(IRealNameProvider::class.java)!! }

    @JvmOverloads
    fun goRealNamePage(activity: AppCompatActivity, block: ((RealNameInfo) -> Unit)? = null) {
        provider.goRealNamePage(activity, block)
    }

    fun goRealNamePage(activity: Activity, requestCode: Int) {
        provider.goRealNamePage(activity, requestCode)
    }

    /**
     * Returns null when data is null or holds no extra under that key.
     */
    fun getRealNameInfo(data: Intent?): AddressInfo? {
        return data?.getParcelableExtra("real_name_info_key")
    }

}
