package com.torbenia.module.order

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.bean.user.UserInfoResp
import com.torbenia.module.common.router.provider.ILoginProvider
import com.torbenia.module.common.router.provider.IUserProvider
import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppStart
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the order tests need beyond AppStart: the seeded user logged in the way the app keeps its login (account's
 * LoginMMKV; the account module's providers stand in while it isn't in the build) and out again, the stand-in called
 * as the app calls it, and waiting for a value.
 */
internal object OrderStand {
    const val PHONE = "13800000000"
    const val SHIPPED = "7000000101"
    const val RECEIVED = "7000000102"
    private const val LOGIN_MMKV = "com.torbenia.module.account.login.constance.LoginMMKV"

    private lateinit var server: ShopServer
    private var token = ""

    /** Logs the seeded user in on [server] (after AppStart.agreedBefore, which starts ARouter). */
    fun logIn(server: ShopServer) {
        this.server = server
        token = ""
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
        // the managers keep the provider they found first, in an earlier test: a new process finds them again
        found(LoginProviderManager, "loginProvider\$delegate", ARouter.getInstance().navigation(ILoginProvider::class.java))
        found(UserProviderManager, "provider\$delegate", ARouter.getInstance().navigation(IUserProvider::class.java))
    }

    /** The user logs out (the login MMKV outlives the test). */
    fun logOut() {
        if (token.isEmpty()) return
        token = ""
        MMKV.mmkvWithID(LOGIN_MMKV).apply { encode("token", ""); encode("userId", ""); encode("hasLogin", false) }
    }

    private fun found(owner: Any, delegate: String, provider: Any?) {
        val lazy = owner.javaClass.getDeclaredField(delegate).apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, provider)
    }

    /** Calls the stand-in as the app does (logged in); answers the data, fails on an error code. */
    fun api(path: String, vararg body: Pair<String, Any?>): JsonElement {
        val json = JsonObject()
        body.forEach { (k, v) -> json.add(k, Gson().toJsonTree(v)) }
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

    /** AppStart.waitFor, answering what [block] found (non-null). */
    fun <T> await(what: String, block: () -> T?): T {
        var found: T? = null
        check(AppStart.waitFor { block().also { found = it } != null }) { "timed out waiting for $what" }
        return found!!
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
