package com.torbenia.module.order

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppStart
import java.net.HttpURLConnection
import java.net.URL

/** What the order tests need beyond AppStart: the seeded user logged in, the stand-in called as the app calls it, and waiting for a value. */
internal object OrderStand {
    const val PHONE = "13800000000"
    const val SHIPPED = "7000000101"
    const val RECEIVED = "7000000102"

    /**
     * api fails with an uninitialized-property error until logIn has run.
     */
    private lateinit var server: ShopServer

    /** Logs the seeded user in on [server] (after AppStart.agreedBefore, which starts ARouter). */
    fun logIn(server: ShopServer) {
        this.server = server
        AppStart.login(server, PHONE)
    }

    /** Calls the stand-in as the app does (logged in); answers the data, fails on an error code. */
    fun api(path: String, vararg body: Pair<String, Any?>): JsonElement {
        val json = JsonObject()
        // Each value goes through Gson, so lists and maps become JSON arrays and objects.
        body.forEach { (k, v) -> json.add(k, Gson().toJsonTree(v)) }
        // Paths start with "/", so the base URL's trailing slash is trimmed to avoid a double one.
        val c = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The session token the app holds once AppStart.login has run.
        c.setRequestProperty("token", LoginProviderManager.token)
        c.outputStream.use { it.write(json.toString().toByteArray()) }
        // HttpURLConnection throws on an HTTP error status, so such a failure fails here before
        // the code check.
        val answer = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        // Any code but 0 fails, naming the path and the whole answer.
        check(answer["code"].asInt == 0) { "$path: $answer" }
        return answer["data"]
    }

    /** An unpaid order of one SKU, created as the checkout does (preview, then create with its token). */
    fun createUnpaidOrder(skuId: String = "100601"): String {
        val products = listOf(mapOf("skuId" to skuId, "num" to 1))
        // The create call must carry the orderToken the preview answered.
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
        // block runs on every poll; found keeps its last non-null answer, which is the one that
        // ended the wait.
        check(AppStart.waitFor { block().also { found = it } != null }) { "timed out waiting for $what" }
        return found!!
    }
}
