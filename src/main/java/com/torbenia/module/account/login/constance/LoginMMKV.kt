/*
 * Keeps login state as properties backed by Preference delegates, all sharing one MMKV instance
 * whose ID is this object's class name, so each read or write goes to that one store.
 */
package com.torbenia.module.account.login.constance

import com.torbenia.android.extension.mmkv.Preference
import com.tencent.mmkv.MMKV

object LoginMMKV {

    var token: String by Preference<String>(String::class.java, "", MMKV.mmkvWithID(LoginMMKV::class.java.name))

    var userId: String by Preference<String>(String::class.java, "", MMKV.mmkvWithID(LoginMMKV::class.java.name))

    var hasLogin: Boolean by Preference<Boolean>(Boolean::class.javaObjectType, false, MMKV.mmkvWithID(LoginMMKV::class.java.name))

    //恢复隐私协议
    var privacyStatus: Boolean by Preference<Boolean>(Boolean::class.javaObjectType, false, MMKV.mmkvWithID(LoginMMKV::class.java.name))
}
