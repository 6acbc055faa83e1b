/*
 * Exposes the user's third-party account bindings and an account cancellation action, on top of
 * the user loading inherited from BaseSettingViewModel. The binding list is first built from the
 * repo's cached user info. It is replaced when the fetch started by `initData` returns.
 */
package com.torbenia.module.account.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.module.account.setting.bean.ThirdBindBean
import com.torbenia.module.account.setting.bean.ThirdBindStatus
import com.torbenia.module.account.setting.bean.ThirdBindType
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.manager.LoginProviderManager
import kotlinx.coroutines.launch

class AccountViewModel : BaseSettingViewModel() {

    /**
     * Seeding from the cache gives the list content before any network result arrives.
     */
    private val _bindList = MutableLiveData(repo.userInfoCache.toThirdBindList())
    val bindList: LiveData<List<ThirdBindBean>> = _bindList

    fun initData() = getUserInfo { resp ->
        _bindList.value = resp.toThirdBindList()
    }

    fun cancellation() {
        viewModelScope.launch {
            // The result of the cancellation call is written to `mFinish` once the suspend call
            // returns.
            mFinish.value = LoginProviderManager.cancellation()
        }
    }

    /**
     * Only WeChat is reported. A null response or null `thirdPartyAccounts` gives an empty list;
     * `wechat` set to true gives a single WeChat entry with Bounded status.
     */
    private fun UserInfoResp?.toThirdBindList() : List<ThirdBindBean>{
        return this?.thirdPartyAccounts?.let { accounts ->
            buildList {
                add(
                    ThirdBindBean(
                        ThirdBindType.WeChat,
                        if (accounts.wechat) ThirdBindStatus.Bounded else ThirdBindStatus.Unbounded
                    )
                )
            }
        } ?: emptyList()
    }

}
