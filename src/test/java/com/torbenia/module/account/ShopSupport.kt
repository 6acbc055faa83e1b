package com.torbenia.module.account

import com.torbenia.stub.shop.ShopServer
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertNotNull

/** What these tests need beyond AppStart: a waited-for value. */
object ShopSupport {

    /** AppStart.agreedBefore(): the app started, no one logged in. */
    fun start() = AppStart.agreedBefore()

    fun <T> await(value: () -> T?): T {
        var found: T? = null
        AppStart.waitFor { value()?.also { found = it } != null }
        return found.also { assertNotNull("timed out", it) }!!
    }

    fun login(server: ShopServer, phone: String) = AppStart.login(server, phone)
}
