/*
 * Base for setting screens: owns a repo and a user StateFlow, seeded from the cached user info and
 * refreshed by `getUserInfo`. That method sets LOADING, fetches, publishes the mapped user, hands
 * the raw response to the optional callback, then sets SUCCESS_NO_VIEW.
 */
package com.torbenia.module.account.setting.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.setting.bean.UserInfo
import com.torbenia.module.account.setting.repo.IRepo
import com.torbenia.module.account.setting.repo.SettingRepo
import com.torbenia.module.common.bean.user.UserInfoResp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseSettingViewModel : BaseViewModel() {

    /**
     * Each view model instance creates its own SettingRepo.
     */
    protected val repo : IRepo = SettingRepo()

    private val _user = MutableStateFlow(repo.userInfoCache.toUserInfo())
    val user: StateFlow<UserInfo> = _user

    fun getUserInfo(block: ((UserInfoResp?) -> Unit)? = null) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            val resp = repo.getUseInfo()
            _user.value = resp.toUserInfo()
            // The callback runs before the status changes to success, so subclasses update their
            // own state first.
            block?.invoke(resp)
            mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
        }
    }

    /**
     * A null response gives an empty phone and name and a null avatar. `hasLogin` is always read
     * from the repo.
     */
    private fun UserInfoResp?.toUserInfo() = UserInfo(
        hasLogin = repo.hasLogin,
        phone = this?.mobileHidden ?:"",
        name = this?.nickName ?:"",
        avatar = this?.avatar
    )

}
