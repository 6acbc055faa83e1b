package com.torbenia.module.cart

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.module.common.router.provider.IUserProvider
import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * What the cart, coupon and address tests need besides AppStart, as a rule around AppRule: the app started with the
 * seed user logged in (the SMS-code login's token kept where the account module keeps it, LoginMMKV) and logged out
 * afterwards (that store outlives the test), and the modules outside this build stood in for.
 */
class LoggedIn : TestRule {

    private val start = AppRule()

    val server: ShopServer get() = start.server

    override fun apply(base: Statement, description: Description): Statement = start.apply(object : Statement() {
        override fun evaluate() {
            logIn()
            try {
                base.evaluate()
            } finally {
                loginMmkv.encode("token", ""); loginMmkv.encode("userId", ""); loginMmkv.encode("hasLogin", false)
            }
        }
    }, description)

    private fun logIn() {
        AppStart.agreedBefore()
        post("api/digital/auth/code/phone", """{"phone":"$PHONE"}""")
        val login = post("api/digital/auth/register-login",
            """{"phone":"$PHONE","verificationCode":"${server.lastSmsCode(PHONE)}","type":10}""").asJsonObject
        loginMmkv.encode("token", login["token"].asString)
        loginMmkv.encode("userId", login["userId"].asString)
        loginMmkv.encode("hasLogin", true)
        provideMissingModules()
    }

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", loginMmkv.decodeString("token", "")!!)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    /**
     * The login (a provider reading the same login store), the user's profile (none cached) and the product pages'
     * recommendations that the cart shows when empty (an empty page), while the account, user and product modules
     * aren't in the build.
     */
    @Suppress("UNCHECKED_CAST")
    private fun provideMissingModules() {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        fun <T> field(name: String) = warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
        val providers = field<MutableMap<String, RouteMeta>>("providersIndex")
        val routes = field<MutableMap<String, RouteMeta>>("routes")
        for ((api, standIn) in listOf(ILoginProvider::class.java to StoredLogin::class.java, IUserProvider::class.java to NoProfile::class.java)) {
            if (api.name !in providers) {
                val meta = RouteMeta.build(RouteType.PROVIDER, standIn, "/test/${standIn.simpleName}", "test", -1, Int.MIN_VALUE)
                providers[api.name] = meta
                routes[meta.path] = meta
            }
        }
        if ("product" !in field<Map<String, *>>("groupsIndex")) {
            val path = "/product/page/details/RecommendedFragment"
            routes[path] = RouteMeta.build(RouteType.FRAGMENT, Fragment::class.java, path, "product", -1, Int.MIN_VALUE)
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

    class NoProfile : IUserProvider {
        override fun init(context: Context?) {}
        override suspend fun getUserInfo(): UserInfoResp = throw UnsupportedOperationException("no user module")
        override fun getUserInfoCache(): UserInfoResp? = null
        override fun goUserDataPage() {}
    }

    companion object {
        const val PHONE = "13800000000"

        private val loginMmkv get() = MMKV.mmkvWithID("com.torbenia.module.account.login.constance.LoginMMKV")

        /** AppStart.waitFor for a value: runs the main looper until [what] gives one. */
        fun <T : Any> await(what: () -> T?): T {
            var value: T? = null
            if (!AppStart.waitFor { what()?.also { value = it } != null }) throw AssertionError("timed out waiting")
            return value!!
        }
    }
}
