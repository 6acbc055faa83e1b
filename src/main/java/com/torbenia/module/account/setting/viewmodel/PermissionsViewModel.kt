/*
 * Builds the rows of a permissions settings screen: status rows reporting whether an Android
 * permission is granted, followed by toggle rows whose state comes from the repository. initData
 * publishes the combined list through a StateFlow. Toggle rows are cached in checkList and filled
 * in asynchronously, with refreshItem emitting the row's index once its value arrives or changes.
 * mLoadStatus shows loading while each repository request runs.
 */
package com.torbenia.module.account.setting.viewmodel

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.application
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.setting.R
import com.torbenia.module.account.setting.bean.PermissionsCheck
import com.torbenia.module.account.setting.bean.PermissionsSetting
import com.torbenia.module.account.setting.bean.PermissionsType
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PermissionsViewModel : BaseSettingViewModel() {
    /**
     * The order here sets the row order, and for toggle rows it also sets the index emitted on
     * refreshItem.
     */
    private val types = listOf(
        PermissionsType.Camera,
        PermissionsType.Album,
        PermissionsType.Recommended
    )

    private val _permissions = MutableStateFlow<List<Any>>(emptyList())
    val permissions: StateFlow<List<Any>>
        get() = _permissions

    private val checkList = mutableListOf<PermissionsCheck>()

    /**
     * Starts at -1 so observers see a value that matches no index before any row has been
     * refreshed.
     */
    private val _refreshItem = MutableLiveData<Int>(-1)
    val refreshItem: LiveData<Int>
        get() = _refreshItem

    fun initData() {
        _permissions.value = checkPermissionsSetting() + checkPermissionsCheck()
    }

    private fun checkPermissionsSetting(): List<PermissionsSetting> {
        val result = mutableListOf<PermissionsSetting>()
        // Only entries whose type is PermissionsSetting get a status row; a row keeps the setup
        // text unless its permission is granted, and any entry without a matching branch always
        // keeps it.
        types.asSequence().filter { it.type == PermissionsSetting::class }.forEach {
            var status = getStringBy(R.string.text_setting_permissions_setup)
            when {
                it == PermissionsType.Local && PermissionX.isGranted(
                    application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) -> status = getStringBy(R.string.text_setting_permissions_opened)

                it == PermissionsType.Camera && PermissionX.isGranted(
                    application,
                    Manifest.permission.CAMERA
                ) -> status = getStringBy(R.string.text_setting_permissions_opened)

                it == PermissionsType.Album && PermissionX.isGranted(
                    application,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) -> status = getStringBy(R.string.text_setting_permissions_opened)
            }
            result.add(PermissionsSetting(it, status))
        }
        return result
    }

    private fun checkPermissionsCheck(): List<PermissionsCheck> {
        // When logged out, whatever is already cached is returned, which stays empty until a
        // logged-in call fills it.
        if (!LoginProviderManager.hasLogin) return checkList
        // Reusing the cache means a repeated initData does not query the repository again.
        if (checkList.isNotEmpty()) return checkList
        types.forEachIndexed { index, it ->
            if (it.type == PermissionsCheck::class) {
                // The row is added before its query finishes; its checked value is set later and
                // refreshItem then reports the row.
                PermissionsCheck(it).apply {
                    when (it) {
                        PermissionsType.Recommended -> queryRecommend(this, index)
                        else -> Unit
                    }
                    checkList.add(this)
                }
            }
        }
        return checkList
    }

    private fun queryRecommend(data: PermissionsCheck, index: Int) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            data.checked = repo.queryRecommend()
            _refreshItem.value = index
            mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
        }
    }

    /**
     * Flips the current state, but the row and refreshItem only change if the repository reports
     * success; the load status is reset in both cases.
     */
    fun recommendedEnabled(data: PermissionsCheck, position: Int) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            val enabled = !data.checked
            val result = repo.modifyRecommend(enabled)
            if (result) {
                data.checked = enabled
                _refreshItem.value = position
            }
            mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
        }
    }
}
