/*
 * Implements the common ILoginProvider contract by forwarding to the login module. Login state is
 * read from LoginMMKV on every access, and the login page is opened through LoginHelper. Logout
 * and account withdrawal go through LoginAndBindRepo, and then local login info is cleared.
 */
package com.torbenia.module.account.login.router

import android.content.Context
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.account.login.helper.LoginHelper
import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.module.common.router.provider.ILoginProvider

class LoginProvider : ILoginProvider {

    override fun init(context: Context) {}

    override val hasLogin: Boolean
        get() = LoginMMKV.hasLogin

    override val token: String?
        get() = LoginMMKV.token

    override val userId: String?
        get() = LoginMMKV.userId

    override val curLoginStatus: LoginStatus
        get() = if (hasLogin) LoginStatus.Login(token.orEmpty()) else LoginStatus.Logout

    override fun goLoginPage(any: Any?, pageSource: String?) {
        LoginHelper.authLogin(any, pageSource)
    }

    override suspend fun logout(): Boolean {
        // also clears local info after the call returns, whether it returned true or false; if the
        // repository call throws, nothing is cleared.
        return LoginAndBindRepo.logout().also {
            clearLoginInfo()
        }
    }

    override suspend fun cancellation(): Boolean {
        return LoginAndBindRepo.cancellation().also {
            clearLoginInfo()
        }
    }

    override fun clearLoginInfo() {
        LoginAndBindRepo.clearLoginInfo()
    }
}
