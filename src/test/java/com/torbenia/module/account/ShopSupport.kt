package com.torbenia.module.account

import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.stub.shop.ShopServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowLooper

/** The shop stand-in on the app's port, waiting for OkHttp's answers, and a login through the app's repo. */
object ShopSupport {

    fun start(): ShopServer = ShopServer.start(ShopServer.DEFAULT_PORT).also { LoginAndBindRepo.clearLoginInfo() }

    fun <T> await(timeoutMs: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return value().also { assertNotNull("timed out", it) }!!
    }

    fun login(server: ShopServer, phone: String) = runBlocking {
        LoginAndBindRepo.sendCode(phone)
        val (resp, _) = LoginAndBindRepo.loginAndBind(phone, server.lastSmsCode(phone), 10, null)
        LoginAndBindRepo.saveLoginInfo(resp!!.token, resp.userId)
    }
}
