package com.torbenia.module.account

import com.torbenia.module.account.login.model.LoginAndBindRepo
import com.torbenia.android.initial.ext.initial
import com.torbenia.module.common.app.task.ArouterTask
import com.torbenia.module.common.app.task.ConfigTask
import com.torbenia.module.common.app.task.NetTask
import com.torbenia.module.common.app.task.OneKeyLoginTask
import com.torbenia.stub.shop.ShopServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The shop stand-in on the app's port, waiting for OkHttp's answers, and a login through the app's repo. */
object ShopSupport {

    /**
     * The app's tasks that these pages need (as AppInit runs them after the privacy agreement; Umeng's SDK and the
     * floating-view setup can't run twice in a JVM), logged out, and the stand-in.
     */
    fun start(): ShopServer {
        RuntimeEnvironment.getApplication().initial {
            addTask(NetTask())
            addTask(ConfigTask())
            addTask(ArouterTask())
            addTask(OneKeyLoginTask())
        }
        LoginAndBindRepo.clearLoginInfo()
        return ShopServer.start(ShopServer.DEFAULT_PORT)
    }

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
