package com.torbenia.module.common

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.app.AppConfig
import com.torbenia.android.initial.ext.initial
import com.torbenia.module.common.app.task.ArouterTask
import com.torbenia.module.common.app.task.NetTask
import com.torbenia.module.common.app.task.UITask
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.stub.shop.ShopServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * The shop stand-in on the app's port (AppConfig.baseUrl) for one test, with the seed user logged in: the SMS-code
 * login's token kept where the account module keeps it (LoginMMKV).
 */
class ShopRule : ExternalResource() {

    lateinit var server: ShopServer

    override fun before() {
        server = startServer()
        startSdks()
        post("api/digital/auth/code/phone", """{"phone":"$PHONE"}""")
        val login = post("api/digital/auth/register-login",
            """{"phone":"$PHONE","verificationCode":"${server.lastSmsCode(PHONE)}","type":10}""").asJsonObject
        loginMmkv.encode("token", login["token"].asString)
        loginMmkv.encode("userId", login["userId"].asString)
        loginMmkv.encode("hasLogin", true)
        provideMissingModules()
    }

    override fun after() = server.stop()

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", loginMmkv.decodeString("token", "")!!)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    /**
     * The stand-in on the app's port (BuildConfig's); should another test run on this machine hold that port, on a
     * free one that the app is then pointed at (its HTTP client is made once for the JVM, so the port stays for it).
     */
    private fun startServer(): ShopServer {
        val port = serverPort ?: URI(AppConfig.baseUrl).port
        val server = runCatching { await(if (serverPort == null) 3_000 else 30_000) { runCatching { ShopServer.start(port) }.getOrNull() } }
            .getOrElse { ShopServer.start(0) }
        serverPort = server.port()
        AppConfig.baseUrl = server.baseUrl()
        return server
    }

    /**
     * What the app starts once the user has agreed to the privacy policy (AppInit), as far as these pages need it:
     * the HTTP client, the pages' frame (view providers) and ARouter with the route tables. They stay started for
     * the JVM, so later tests hand ARouter their own application.
     */
    private fun startSdks() {
        val app = RuntimeEnvironment.getApplication()
        val arouter = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        if (arouter.getDeclaredField("hasInit").apply { isAccessible = true }.get(null) != true) {
            app.initial { addTask(NetTask()); addTask(UITask()); addTask(ArouterTask()) }
        } else {
            arouter.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
    }

    /**
     * Modules outside this build stood in for: the login (a provider reading the same login store) and the product
     * pages' recommendations that the cart shows when empty (an empty page).
     */
    @Suppress("UNCHECKED_CAST")
    private fun provideMissingModules() {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        fun <T> field(name: String) = warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
        val providers = field<MutableMap<String, RouteMeta>>("providersIndex")
        val routes = field<MutableMap<String, RouteMeta>>("routes")
        val groups = field<Map<String, *>>("groupsIndex")
        if (ILoginProvider::class.java.name !in providers) {
            val meta = RouteMeta.build(RouteType.PROVIDER, StoredLogin::class.java, "/test/login", "test", -1, Int.MIN_VALUE)
            providers[ILoginProvider::class.java.name] = meta
            routes[meta.path] = meta
        }
        if ("product" !in groups) {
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

    companion object {
        const val PHONE = "13800000000"

        private var serverPort: Int? = null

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
