/*
 * Declares real-name page entry through ARouter with the same two shapes as the address book
 * overloads: a request-code result, or a RealNameInfo block that may be null.
 */
package com.torbenia.module.common.router.provider

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.torbenia.module.common.bean.realname.RealNameInfo

interface IRealNameProvider : IProvider {

    fun goRealNamePage(activity: Activity, requestCode: Int)

    fun goRealNamePage(activity: FragmentActivity, block: ((RealNameInfo) -> Unit)?)

}
