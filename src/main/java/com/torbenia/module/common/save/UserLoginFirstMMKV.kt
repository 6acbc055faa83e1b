/*
 * Holds isFirstShow in its own MMKV instance, keyed by the class name, passing true as the default
 * value.
 */
package com.torbenia.module.common.save

import com.torbenia.android.extension.mmkv.Preference
import com.tencent.mmkv.MMKV

//是否是第一次登录
object UserLoginFirstMMKV {

    private inline val mmkv: MMKV
        get() = MMKV.mmkvWithID(UserLoginFirstMMKV::class.java.name)

    var isFirstShow: Boolean by Preference(Boolean::class.javaObjectType, true, mmkv)

}
