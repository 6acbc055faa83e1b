/*
 * Stores whether the user agreed to the privacy terms in a separate MMKV instance, with false as
 * the default.
 */
package com.torbenia.module.common.save

import com.torbenia.android.extension.mmkv.Preference
import com.tencent.mmkv.MMKV

object PrivacyAgreeMMKV {

    private inline val mmkv: MMKV
        get() = MMKV.mmkvWithID(PrivacyAgreeMMKV::class.java.name)

    var isUserAgree: Boolean by Preference(Boolean::class.javaObjectType, false, mmkv)

}
