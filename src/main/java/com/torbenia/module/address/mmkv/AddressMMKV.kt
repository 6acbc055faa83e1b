/*
 * Stores the province list in an MMKV instance whose id is this object's class name, read and
 * written through a Preference delegate on PCD.
 */
package com.torbenia.module.address.mmkv

import com.torbenia.android.extension.mmkv.Preference
import com.torbenia.module.address.bean.Province
import com.tencent.mmkv.MMKV

object AddressMMKV {

    var PCD: List<Province>? by Preference(List::class.java as Class<List<Province>>, null, MMKV.mmkvWithID(AddressMMKV::class.java.name))

}
