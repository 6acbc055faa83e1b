package com.torbenia.module.order

import android.os.Looper
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.module.common.router.provider.IUserProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger
import com.torbenia.android.initial.Initial
import com.torbenia.module.common.app.task.AppInit
import com.torbenia.module.common.ext.MoveViewHelper
import com.torbenia.module.common.save.PrivacyAgreeMMKV
import com.torbenia.stub.shop.ShopServer
import org.robolectric.RuntimeEnvironment
import com.torbenia.torbenia.BuildConfig
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The shop stand-in for the order tests: started on the app's port, with the seeded user logged in the way the app
 * keeps its login (account's LoginMMKV). The account module's providers stand in when it isn't in the build.
 */
internal object OrderStand {
    const val PHONE = "13800000000"
    const val SHIPPED = "7000000101"
    const val RECEIVED = "7000000102"
    private const val LOGIN_MMKV = "com.torbenia.module.account.login.constance.LoginMMKV"

    lateinit var server: ShopServer
    private var token = ""

    fun start(): ShopServer {
        startApp()
        server = onAppPort()
        try {
            logIn()
        } catch (e: Throwable) {
            server.stop()
            throw e
        }
        return server
    }

    /**
     * The app's start on a later run (privacy policy agreed before): AppInit runs against this test's Application.
     * Robolectric keeps static state between tests: ARouter's and Initial's are reset first.
     */
    private fun startApp() {
        for (cls in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            cls.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        clear(Initial.instance, "mTasks", "mChildren", "mFinished", "mNeedWait")
        clear(MoveViewHelper, "options")
        // ArouterTask registers the tables of modules not in this build too; ARouter logs those as missing, with
        // the logger it gets in its first init
        if (ARouter.logger == null) ARouter.logger = DefaultLogger()
        // as on a phone, DMHub's crash handler hands a crash on to the handler it found (here: print it)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
        PrivacyAgreeMMKV.isUserAgree = true
        AppInit.initSdk(RuntimeEnvironment.getApplication())
    }

    private fun clear(owner: Any, vararg fields: String) {
        for (name in fields) {
            when (val state = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)) {
                is MutableCollection<*> -> state.clear()
                is MutableMap<*, *> -> state.clear()
            }
        }
    }

    /** Stops the stand-in; the next test's Application starts as a first run again (Robolectric keeps MMKV's state). */
    fun stop() {
        if (::server.isInitialized) server.stop()
        PrivacyAgreeMMKV.isUserAgree = false
    }

    /** The stand-in on BuildConfig's port; waits a while for it when another test run on this machine holds it. */
    private fun onAppPort(): ShopServer {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                return ShopServer.start(java.net.URI(BuildConfig.BASE_URL).port)
            } catch (e: IllegalStateException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    private fun logIn() {
        api("/api/digital/auth/code/phone", "phone" to PHONE)
        val login = api("/api/digital/auth/register-login",
            "phone" to PHONE, "verificationCode" to server.lastSmsCode(PHONE), "type" to 10).asJsonObject
        token = login["token"].asString
        MMKV.mmkvWithID(LOGIN_MMKV).apply {
            encode("token", token)
            encode("userId", login["userId"].asString)
            encode("hasLogin", true)
        }
        provide(ILoginProvider::class.java, StandLoginProvider::class.java)
        provide(IUserProvider::class.java, StandUserProvider::class.java)
    }

    /** Calls the stand-in as the app does (logged in); answers the data, fails on an error code. */
    fun api(path: String, vararg body: Pair<String, Any?>): JsonElement {
        val json = JsonObject()
        body.forEach { (k, v) -> json.add(k, com.google.gson.Gson().toJsonTree(v)) }
        val c = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("token", token)
        c.outputStream.use { it.write(json.toString().toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        check(answer["code"].asInt == 0) { "$path: $answer" }
        return answer["data"]
    }

    /** An unpaid order of one SKU, created as the checkout does (preview, then create with its token). */
    fun createUnpaidOrder(skuId: String = "100601"): String {
        val products = listOf(mapOf("skuId" to skuId, "num" to 1))
        val preview = api("/api/digital/order/pre/createNew", "products" to products).asJsonObject
        return api("/api/digital/order/createNew", "products" to products,
            "orderToken" to preview["orderToken"].asString).asJsonObject["orderId"].asString
    }

    /** An after-sales application for the whole order, made as RefundApplicationActivity makes it. */
    fun applyAfterSale(orderId: String, type: Int): String =
        api("/api/digital/after/sale/create", "orderId" to orderId, "afterSaleType" to type,
            "afterSaleReasonCode" to "11", "afterSaleReasonDesc" to "商品质量问题").asJsonObject["afterSaleNo"].asString

    /** Idles the main looper until [block] answers non-null (network calls run on OkHttp's threads). */
    fun <T> waitFor(what: String, timeoutMs: Long = 10_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun provide(service: Class<*>, impl: Class<*>) {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        @Suppress("UNCHECKED_CAST")
        fun map(name: String) = warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        if (map("providersIndex").containsKey(service.name)) return
        val meta = RouteMeta.build(RouteType.PROVIDER, impl, "/orderstand/${impl.simpleName}", "orderstand", null, -1, Int.MIN_VALUE)
        map("providersIndex")[service.name] = meta
        map("routes")[meta.path] = meta
    }

    class StandLoginProvider : ILoginProvider {
        private val mmkv get() = MMKV.mmkvWithID(LOGIN_MMKV)
        override val token: String? get() = mmkv.decodeString("token", "")
        override val userId: String? get() = mmkv.decodeString("userId", "")
        override val hasLogin: Boolean get() = mmkv.decodeBool("hasLogin", false)
        override val curLoginStatus: LoginStatus get() = LoginStatus.Login(token.orEmpty())
        override fun goLoginPage(any: Any?, pageSource: String?) = Unit
        override suspend fun logout() = false
        override suspend fun cancellation() = false
        override fun clearLoginInfo() = Unit
        override fun init(context: android.content.Context?) = Unit
    }

    class StandUserProvider : IUserProvider {
        override suspend fun getUserInfo() = UserInfoResp()
        override fun getUserInfoCache(): UserInfoResp? = null
        override fun goUserDataPage() = Unit
        override fun init(context: android.content.Context?) = Unit
    }
}
