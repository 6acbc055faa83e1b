package com.torbenia.module.common

import android.content.Context
import android.os.Looper
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.stub.shop.ShopServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * The shop stand-in on the app's port (AppConfig.baseUrl) for one test, with the seed user logged in: the SMS-code
 * login's token kept where the account module keeps it (LoginMMKV).
 */
class ShopRule : ExternalResource() {

    lateinit var server: ShopServer

    override fun before() {
        server = ShopServer.start(URI(AppConfig.baseUrl).port)
        post("api/digital/auth/code/phone", """{"phone":"$PHONE"}""")
        val login = post("api/digital/auth/register-login",
            """{"phone":"$PHONE","verificationCode":"${server.lastSmsCode(PHONE)}","type":10}""").asJsonObject
        loginMmkv.encode("token", login["token"].asString)
        loginMmkv.encode("userId", login["userId"].asString)
        loginMmkv.encode("hasLogin", true)
        provideLoginIfMissing()
    }

    override fun after() = server.stop()

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", loginMmkv.decodeString("token", "")!!)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    /** Without the account module in the build, a login provider reading the same login store. */
    @Suppress("UNCHECKED_CAST")
    private fun provideLoginIfMissing() {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        val index = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }.get(null)
                as MutableMap<String, RouteMeta>
        index.getOrPut(ILoginProvider::class.java.name) {
            RouteMeta.build(RouteType.PROVIDER, StoredLogin::class.java, "/test/login", "test", -1, Int.MIN_VALUE)
        }
    }

    class StoredLogin : ILoginProvider {
        override fun init(context: Context?) {}
        override val token: String? get() = loginMmkv.decodeString("token", "")
        override val userId: String? get() = loginMmkv.decodeString("userId", "")
        override val hasLogin: Boolean get() = loginMmkv.decodeBool("hasLogin", false)
        override val curLoginStatus: LoginStatus get() = if (hasLogin) LoginStatus.Login(token.orEmpty()) else LoginStatus.Logout
        override fun goLoginPage(any: Any?, pageSource: String?) {}
        override suspend fun logout() = true
        override suspend fun cancellation() = true
        override fun clearLoginInfo() {}
    }

    companion object {
        const val PHONE = "13800000000"

        private val loginMmkv get() = MMKV.mmkvWithID("com.torbenia.module.account.login.constance.LoginMMKV")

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
