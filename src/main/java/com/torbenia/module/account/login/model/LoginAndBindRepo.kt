/*
 * Wraps the login service calls (sending a code, phone and code login with binding, WeChat,
 * one-key, logout and cancellation) so that each returns a result or an error instead of throwing.
 * It also writes or clears the session across LoginMMKV, Shared.loginStatus and the two SDK
 * managers. Jobs returned by DMHubManager.setIdentity during saveLoginInfo are kept and then
 * cancelled by clearLoginInfo.
 */
package com.torbenia.module.account.login.model

import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.shared.Shared
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.android.onekeylogin.OneKeyLogin
import com.torbenia.module.account.login.bean.req.LoginAndBindReq
import com.torbenia.module.account.login.bean.req.OneKeyLoginReq
import com.torbenia.module.account.login.bean.req.SendCodeReq
import com.torbenia.module.account.login.bean.req.WeChatLoginReq
import com.torbenia.module.account.login.bean.resp.LoginResp
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.net.LoginService
import com.torbenia.module.common.clab.DMHubManager
import com.torbenia.module.common.tingyun.TYunSdkManager
import kotlinx.coroutines.Job

object LoginAndBindRepo {

    /**
     * Created lazily on first use and shared by every request in this object.
     */
    private val mService: LoginService by lazy { LoginService::class.createService() }

    //缓存协程Job
    private val mJobs = mutableListOf<Job>()

    /**
     * Success gives (result, null). A KotlinNullPointerException gives (null, null), so the caller
     * sees neither a value nor an error. Any other exception is wrapped as (null,
     * HttpResultException). The other requests follow the same mapping.
     */
    suspend fun sendCode(phoneNo: String?): Pair<Boolean?, HttpResultException?> =
        try {
            val result = mService.sendCode(SendCodeReq(phoneNo))
            Pair(result, null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) {
                Pair(null, null)
            } else {
                Pair(null, HttpResultException.build(e))
            }
        }

    /**
     * All four arguments go into LoginAndBindReq unchanged; type and unionId are not checked here.
     */
    suspend fun loginAndBind(
        phoneNo: String?,
        code: String?,
        type: Int,
        unionId: String?
    ): Pair<LoginResp?, HttpResultException?> =
        try {
            val result = mService.loginAndBind(
                LoginAndBindReq(phoneNo, code, type, unionId)
            )
            Pair(result, null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) {
                Pair(null, null)
            } else {
                Pair(null, HttpResultException.build(e))
            }
        }

    /**
     * The request object is passed on as is, even when it is null.
     */
    suspend fun loginByWx(
        weChatLoginReq: WeChatLoginReq?
    ): Pair<LoginResp?, HttpResultException?> =
        try {
            val result = mService.loginByWx(weChatLoginReq)
            Pair(result, null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) {
                Pair(null, null)
            } else {
                Pair(null, HttpResultException.build(e))
            }
        }

    suspend fun loginByOneKey(token: String?): Pair<LoginResp?, HttpResultException?> =
        try {
            val result = mService.loginByOneKey(OneKeyLoginReq(token))
            Pair(result, null)
        } catch (e: Exception) {
            if (e is KotlinNullPointerException) {
                Pair(null, null)
            } else {
                Pair(null, HttpResultException.build(e))
            }
        }

    /**
     * Only a result of exactly true counts as success. A false or null result falls through to
     * toastNull with the error message, which is null in the KotlinNullPointerException case.
     * Local login info is not cleared here.
     */
    suspend fun logout(): Boolean {
        val result: Pair<Boolean?, HttpResultException?> =
            try {
                val result = mService.logout()
                Pair(result, null)
            } catch (e: Exception) {
                if (e is KotlinNullPointerException) {
                    Pair(null, null)
                } else {
                    Pair(null, HttpResultException.build(e))
                }
            }
        // For example, a (null, null) result takes the else branch, so toastNull receives null.
        return if (result.first == true) {
            toast("登出成功")
            true
        } else {
            toastNull(result.second?.message)
            false
        }
    }

    /**
     * Uses the same success and failure handling as logout, with a different success toast.
     */
    suspend fun cancellation(): Boolean {
        val result: Pair<Boolean?, HttpResultException?> =
            try {
                val result = mService.cancellation()
                Pair(result, null)
            } catch (e: Exception) {
                if (e is KotlinNullPointerException) {
                    Pair(null, null)
                } else {
                    Pair(null, HttpResultException.build(e))
                }
            }
        return if (result.first == true) {
            toast("注销成功")
            true
        } else {
            toastNull(result.second?.message)
            false
        }
    }

    /**
     * 清除登录信息
     */
    fun clearLoginInfo() {
        LoginMMKV.token = ""
        LoginMMKV.userId = ""
        LoginMMKV.hasLogin = false
        Shared.loginStatus.value = LoginStatus.Logout
        TYunSdkManager.setUserIdentifier()
        OneKeyLogin.getPhoneInfo()
        DMHubManager.clearIdentity()

        // Runs last, so jobs started at login are cancelled only after the stored state is already
        // reset.
        clearJobs()
    }

    /**
     * 保存登录信息
     */
    fun saveLoginInfo(token: String, userId: String) {
        LoginMMKV.token = token
        LoginMMKV.userId = userId
        LoginMMKV.hasLogin = true
        // Saving a login also sets privacyStatus, which clearLoginInfo leaves untouched.
        LoginMMKV.privacyStatus = true
        // The Login status carries the token, unlike Logout.
        Shared.loginStatus.value = LoginStatus.Login(token)
        TYunSdkManager.setUserIdentifier(userId)
        // Only a non-null job is kept for later cancellation.
        DMHubManager.setIdentity(true)?.let {
            mJobs.add(it)
        }
    }

    private fun clearJobs() {
        mJobs.forEach { it.cancel() }
        // Clearing the list after cancelling means a second clearLoginInfo finds no jobs left to
        // cancel.
        mJobs.clear()
    }
}
