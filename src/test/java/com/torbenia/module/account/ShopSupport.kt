package com.torbenia.module.account

import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.module.common.router.TestRoutes
import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull

/** What these tests need beyond AppStart: a start with no one logged in, a login through the app's repo, a waited-for value. */
object ShopSupport {

    /** AppStart.agreedBefore() with the account module's LoginProvider, logged out (the login is kept in MMKV, which outlives a test). */
    fun start() {
        AppStart.agreedBefore()
        TestRoutes.forgetLoginProvider()
        LoginAndBindRepo.clearLoginInfo()
    }

    fun <T> await(value: () -> T?): T {
        var found: T? = null
        AppStart.waitFor { value()?.also { found = it } != null }
        return found.also { assertNotNull("timed out", it) }!!
    }

    fun login(server: ShopServer, phone: String) = runBlocking {
        LoginAndBindRepo.sendCode(phone)
        val (resp, _) = LoginAndBindRepo.loginAndBind(phone, server.lastSmsCode(phone), 10, null)
        LoginAndBindRepo.saveLoginInfo(resp!!.token, resp.userId)
    }
}
