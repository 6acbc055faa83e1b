/*
 * Publishes the entries of an about screen as a StateFlow. The flow starts empty and is filled
 * only when `initData` is called.
 */
package com.torbenia.module.account.setting.viewmodel

import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.module.account.setting.bean.AboutBean
import com.torbenia.module.account.setting.bean.AboutType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AboutViewModel : BaseViewModel() {

    private val types = listOf(
        AboutType.Encourage,
        AboutType.Privacy,
        AboutType.Agreement,
        AboutType.Licenses
    )

    private val _about = MutableStateFlow<List<AboutBean>>(emptyList())
    val about: StateFlow<List<AboutBean>> = _about

    fun initData(){
        // Encourage is built and then filtered out, so the published list has three entries:
        // Privacy, Agreement and Licenses.
        _about.value = types.map { AboutBean(it) }.filter {
            it.type != AboutType.Encourage
        }
    }

}
