/*
 * Exposes the real-name page to other modules; both overloads wrap their navigation in a block
 * passed to LoginProviderManager.needLogin, one launching RealNameActivity for a typed result, the
 * other routing by path with a request code.
 */
package com.torbenia.module.realname.router

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.fragment.launchForResult
import com.torbenia.module.common.bean.realname.RealNameInfo
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.provider.IRealNameProvider
import com.torbenia.module.realname.ui.activity.RealNameActivity

class RealNameProvider : IRealNameProvider {

    override fun init(context: Context) {

    }

    /**
     * The result is read under the same key RealNameActivity writes its extra to; the result code
     * is ignored, and a null info never reaches block.
     */
    override fun goRealNamePage(activity: FragmentActivity, block: ((realNameInfo: RealNameInfo) -> Unit)?) {
        LoginProviderManager.needLogin(block = {
            activity.launchForResult<RealNameActivity, RealNameInfo>("real_name_info_key") { _: Int, info: RealNameInfo? ->
                if (info != null) {
                    block?.invoke(info)
                }
            }
        })
    }

    override fun goRealNamePage(activity: Activity, requestCode: Int) {
        LoginProviderManager.needLogin(block = {
            ARouter.getInstance().build("/realname/page/RealNameActivity").navigation(activity, requestCode)
        })
    }
}
