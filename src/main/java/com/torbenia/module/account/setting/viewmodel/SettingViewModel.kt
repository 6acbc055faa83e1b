/*
 * Builds the settings rows as a state flow. initData refreshes the inherited user info, then
 * rebuilds the rows from a fixed list of types, where only the Cache row carries a value. A
 * successful logout reruns initData so the rows are rebuilt.
 */
package com.torbenia.module.account.setting.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.application
import com.torbenia.module.account.setting.bean.SettingBean
import com.torbenia.module.account.setting.bean.SettingType
import com.torbenia.module.common.ext.cacheSize
import com.torbenia.module.common.router.manager.LoginProviderManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingViewModel : BaseSettingViewModel() {

    /**
     * The order of this list becomes the order of the emitted settings.
     */
    private val types = mutableListOf<SettingType>().apply {
        add(SettingType.Address)
        add(SettingType.Account)
        add(SettingType.RealName)
        add(SettingType.Permissions)
        add(SettingType.Cache)
        add(SettingType.About)
    }

    private val _settings = MutableStateFlow(emptyList<SettingBean>())
    val settings: StateFlow<List<SettingBean>> = _settings

    fun initData() {
        getUserInfo()
        getSettings()
    }

    private fun getSettings() {
        _settings.value = types.map {
            // The cache size is read again on every rebuild; every other row gets an empty value.
            SettingBean(it, if (it == SettingType.Cache) application.cacheSize() else "")
        }
    }

    /**
     * 退出
     */
    fun logout() {
        viewModelScope.launch {
            // If logout fails, nothing is refreshed.
            if (LoginProviderManager.logout()) {
                initData()
            }
        }
    }

    /**
     * 登录
     */
    fun login() {
        repo.login()
    }
}
