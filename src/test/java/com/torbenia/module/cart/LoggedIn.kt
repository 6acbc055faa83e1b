package com.torbenia.module.cart

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.torbenia.module.common.router.manager.LoginProviderManager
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

/** What the cart, coupon and address tests need besides AppStart, as a rule around AppRule: the app started with the seed user logged in. */
class LoggedIn : TestRule {

    private val start = AppRule()

    val server: ShopServer get() = start.server

    override fun apply(base: Statement, description: Description): Statement = start.apply(object : Statement() {
        override fun evaluate() {
            AppStart.agreedBefore()
            AppStart.login(server, PHONE)
            base.evaluate()
        }
    }, description)

    /** A call to the stand-in as the logged-in user, for what the screens under test don't show: its data. */
    fun post(path: String, json: String = "{}"): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("token", LoginProviderManager.token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }

    companion object {
        const val PHONE = "13800000000"
    }
}
