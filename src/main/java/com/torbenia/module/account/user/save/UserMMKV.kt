/*
 * Holds the user's info and personal-centre items as typed MMKV values, both null by default.
 */
package com.torbenia.module.account.user.save

import com.torbenia.android.extension.mmkv.Preference
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.bean.user.UserInfoResp
import com.tencent.mmkv.MMKV

object UserMMKV {

    var USER_INFO by Preference(UserInfoResp::class.java, null, MMKV.mmkvWithID(UserMMKV::class.java.name))

    /**
     * Uses the same MMKV ID as USER_INFO, so both values share one store.
     */
    var USER_ITEM by Preference(OperateContent::class.java, null, MMKV.mmkvWithID(UserMMKV::class.java.name))
}
