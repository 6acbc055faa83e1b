/*
 * Exposes two nullable HomePageModel properties whose reads and writes are delegated to Preference
 * objects backed by MMKV.
 */
package com.torbenia.module.main.save

import com.torbenia.android.extension.mmkv.Preference
import com.torbenia.module.main.model.HomePageModel
import com.tencent.mmkv.MMKV

object HomeModelMMKV {

    /**
     * The MMKV ID is this object's fully qualified class name, so both preferences open the same
     * store.
     */
    private val homePageTabModelPreference = Preference(HomePageModel::class.java, defaultValue = null,
        mmkv = MMKV.mmkvWithID(HomeModelMMKV::class.java.name))
    var homePageTabModel: HomePageModel? by homePageTabModelPreference

    /**
     * This has the same model class, null default and store as the tab preference above.
     */
    private val homeTabContentModelPreference = Preference(HomePageModel::class.java, defaultValue = null,
        mmkv = MMKV.mmkvWithID(HomeModelMMKV::class.java.name))
    var homeTabContentModel: HomePageModel? by homeTabContentModelPreference


}
