/*
 * Implements IRepo. Login and user data go to the shared provider managers, and the recommendation
 * switch goes to SettingService. Both switch calls catch every Exception. A
 * KotlinNullPointerException is treated as no data, and any other failure is wrapped by
 * HttpResultException.build.
 */
package com.torbenia.module.account.setting.repo

import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.account.setting.bean.RecommendedReq
import com.torbenia.module.account.setting.service.SettingService
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager

class SettingRepo : IRepo {

    /**
     * Built on first use, so the service is created only when a recommendation call runs.
     */
    private val service by lazy { SettingService::class.java.createService() }

    override val userInfoCache: UserInfoResp?
        get() = UserProviderManager.userInfoCache

    override val hasLogin: Boolean
        get() = LoginProviderManager.hasLogin

    override suspend fun getUseInfo(): UserInfoResp? {
        return UserProviderManager.getUserInfo()
    }

    override fun login() {
        LoginProviderManager.goLoginPage(pageSource = "settings")
    }

    override suspend fun queryRecommend(): Boolean {
        // 空指针视为无数据，其它异常包装为 HttpResultException
        val (result, _) = try {
            Pair(service.queryRecommend(), null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) Pair(null, null)
            else Pair(null, HttpResultException.build(e))
        }
        // Only a true response gives true. A null response, a failure or a swallowed
        // KotlinNullPointerException all give false, and the wrapped error is dropped without a
        // toast.
        return result == true
    }

    override suspend fun modifyRecommend(isOpen: Boolean): Boolean {
        // 空指针视为无数据，其它异常包装为 HttpResultException
        val (_, error) = try {
            Pair(service.modifyRecommend(RecommendedReq(isOpen)), null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) Pair(null, null)
            else Pair(null, HttpResultException.build(e))
        }
        // Example: a network failure yields a wrapped error, so its message is toasted and false
        // is returned. A KotlinNullPointerException leaves error null, so the call returns true.
        if (error != null) {
            toastNull(error.message)
        }
        return error == null
    }

}
