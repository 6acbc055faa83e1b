package com.torbenia.module.common

import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.torbenia.module.account.login.constance.LoginMMKV
import com.torbenia.module.common.app.AppConfig
import com.torbenia.stub.shop.ShopServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * The shop stand-in on the app's port (AppConfig.baseUrl) for one test, and the seed user logged in as the app
 * keeps its login (LoginMMKV).
 */
class ShopRule(private val loggedIn: Boolean = true) : ExternalResource() {

    lateinit var server: ShopServer

    override fun before() {
        server = ShopServer.start(URI(AppConfig.baseUrl).port)
        if (loggedIn) login(PHONE)
    }

    override fun after() = server.stop()

    /** Logs in with the SMS code the stand-in sent, as the login page does. */
    private fun login(phone: String) {
        post("api/digital/auth/code/phone", """{"phone":"$phone"}""")
        val data = post("api/digital/auth/register-login",
            """{"phone":"$phone","verificationCode":"${server.lastSmsCode(phone)}","type":10}""")
        LoginMMKV.token = data.asJsonObject.get("token").asString
        LoginMMKV.userId = data.asJsonObject.get("userId").asString
        LoginMMKV.hasLogin = true
    }

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", LoginMMKV.token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("data") }

    companion object {
        const val PHONE = "13800000000"

        /** Runs the main looper until [what] gives a value (network answers come on OkHttp's threads). */
        fun <T : Any> await(timeoutMs: Long = 10_000, what: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                what()?.let { return it }
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
                Thread.sleep(20)
            }
        }

        fun awaitTrue(timeoutMs: Long = 10_000, what: () -> Boolean) = await(timeoutMs) { true.takeIf { what() } }
    }
}
