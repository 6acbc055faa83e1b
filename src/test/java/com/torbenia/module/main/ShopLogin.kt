package com.torbenia.module.main

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.router.TestRoutes
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.stub.shop.ShopServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * A logged-in user for main's pages: the account module (its LoginProvider) is not in this build, so this provider
 * stands in for it, holding the token the shop stand-in gave for an SMS-code login.
 */
class ShopLogin : ILoginProvider {
    companion object {
        private var loggedIn: String? = null
        private var kept: List<Any?> = emptyList()

        /** Logs [phone] in at the stand-in; ARouter then gives this provider (LoginProviderManager keeps the first it got: it gets this one). */
        fun login(server: ShopServer, phone: String) {
            post(server, "api/digital/auth/code/phone", JSONObject().put("phone", phone))
            val login = JSONObject().put("phone", phone).put("verificationCode", server.lastSmsCode(phone)).put("type", 10)
            loggedIn = post(server, "api/digital/auth/register-login", login).getJSONObject("data").getString("token")
            TestRoutes.provide(ILoginProvider::class.java, ShopLogin::class.java)
            kept = lazyFields().map { it.get(delegate()) }
            lazyFields()[0].set(delegate(), ARouter.getInstance().navigation(ILoginProvider::class.java))
        }

        /** Logged out, and LoginProviderManager as it was before. */
        fun logout() {
            loggedIn = null
            if (kept.isNotEmpty()) lazyFields().forEachIndexed { i, field -> field.set(delegate(), kept[i]) }
            kept = emptyList()
        }

        private fun delegate() = LoginProviderManager::class.java.getDeclaredField("loginProvider\$delegate")
            .apply { isAccessible = true }.get(LoginProviderManager)

        private fun lazyFields() = listOf("_value", "initializer")
            .map { delegate().javaClass.getDeclaredField(it).apply { isAccessible = true } }

        private fun post(server: ShopServer, path: String, body: JSONObject): JSONObject {
            val request = Request.Builder().url(server.baseUrl() + path)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
        }
    }

    override fun init(context: Context?) {}
    override val token: String? get() = loggedIn
    override val userId: String? get() = null
    override val hasLogin: Boolean get() = loggedIn != null
    override val curLoginStatus: LoginStatus get() = LoginStatus.Logout
    override fun goLoginPage(any: Any?, pageSource: String?) {}
    override suspend fun logout() = true
    override suspend fun cancellation() = true
    override fun clearLoginInfo() {}
}
