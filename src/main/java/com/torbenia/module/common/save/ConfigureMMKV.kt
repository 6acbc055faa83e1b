/*
 * Persists one ConfigureModel through the Preference delegate, in an MMKV instance whose ID is
 * this object's class name.
 */
package com.torbenia.module.common.save

import com.torbenia.android.extension.mmkv.Preference
import com.torbenia.module.common.bean.ConfigureModel
import com.tencent.mmkv.MMKV

object ConfigureMMKV {
    private inline val mmkv: MMKV
        get() = MMKV.mmkvWithID(ConfigureMMKV::class.java.name)

    var configureModel: ConfigureModel by Preference(ConfigureModel::class.java, ConfigureModel(), mmkv)

}
