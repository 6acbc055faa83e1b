/*
 * Exposes login state and login actions backed by an ILoginProvider that ARouter resolves on first
 * use. The state getters swallow any exception, including a missing provider, and fall back to
 * false or an empty string. The actions call the provider directly and let its exceptions through.
 */
package com.torbenia.module.common.router.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.common.router.provider.ILoginProvider

/**
 * @Description 登录模块前置页面管理类
 */
object LoginProviderManager {

    private val loginProvider by lazy {
        ARouter.getInstance().navigation(ILoginProvider::class.java)!!
    }

    val hasLogin: Boolean
        get() = try { loginProvider.hasLogin}catch (_: Exception) { false }

    val token: String
        get() = try { loginProvider.token ?: "" }catch (_: Exception){""}

    val userId:String
        get() = try { loginProvider.userId ?: "" }catch (_: Exception){""}

    fun goLoginPage(loginParamsBean: Any? = null, pageSource: String? = null){
        loginProvider.goLoginPage(loginParamsBean, pageSource)
    }

    suspend fun logout(): Boolean = loginProvider.logout()

    suspend fun cancellation(): Boolean = loginProvider.cancellation()

    fun clearingUserInfo() : Unit = loginProvider.clearLoginInfo()

    /**
     * Runs block only when hasLogin is true; otherwise it opens the login page and block does not
     * run.
     */
    fun needLogin(loginParamsBean: Any? = null, pageSource: String? = null, block:()->Unit) =
        if (hasLogin) block.invoke() else goLoginPage(loginParamsBean, pageSource)
}
