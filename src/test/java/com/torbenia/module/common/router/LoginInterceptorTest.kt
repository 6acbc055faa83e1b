/*
 * Drives LoginInterceptor.process directly, using a hand-made Postcard for the orders page and a
 * callback that records what the interceptor decided. FakeLoginProvider is registered in ARouter's
 * provider table as the ILoginProvider. Its companion state carries the login flag each test sets
 * and the list of login pages the test reads back. The postcard's extra selects the case: with 401
 * a logged-out user is stopped, while with 0 the user goes on.
 */
package com.torbenia.module.common.router

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.module.common.router.interceptor.LoginInterceptor
import com.torbenia.module.common.router.provider.ILoginProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginInterceptorTest {

    class FakeLoginProvider : ILoginProvider {
        companion object {
            /**
             * This is static, so the value a test sets reaches the instance ARouter creates from
             * the class. Each test sets it before calling process.
             */
            var loggedIn = false
            /**
             * The list lives in the companion and outlives each test instance, which is why setUp
             * clears it.
             */
            val loginPagesOpened = mutableListOf<String?>()
        }

        override fun init(context: Context?) {}
        /**
         * Only token and hasLogin follow loggedIn. userId stays null and curLoginStatus stays
         * Logout whatever the test sets.
         */
        override val token: String? get() = if (loggedIn) "t" else null
        override val userId: String? get() = null
        override val hasLogin: Boolean get() = loggedIn
        override val curLoginStatus: LoginStatus get() = LoginStatus.Logout
        /**
         * Records only the page source, for example "myOrders" taken from the postcard's
         * login_page_source string.
         */
        override fun goLoginPage(any: Any?, pageSource: String?) {
            loginPagesOpened += pageSource
        }

        override suspend fun logout() = true
        override suspend fun cancellation() = true
        override fun clearLoginInfo() {}
    }

    /**
     * JUnit makes a new instance for each test, so outcome starts empty and single() sees only the
     * current run's calls.
     */
    private val outcome = mutableListOf<Any>()
    private val callback = object : InterceptorCallback {
        override fun onContinue(postcard: Postcard?) {
            outcome += "continue"
        }

        override fun onInterrupt(exception: Throwable?) {
            // The exception itself is stored so a test can check its type. The !! makes a null
            // exception fail the test.
            outcome += exception!!
        }
    }

    @Before
    fun setUp() {
        // This must run before provide, because start clears the Warehouse tables that provide
        // then writes into.
        TestRoutes.start(RuntimeEnvironment.getApplication())
        TestRoutes.provide(ILoginProvider::class.java, FakeLoginProvider::class.java)
        FakeLoginProvider.loginPagesOpened.clear()
    }

    /**
     * setExtra sets the postcard's route extra. These tests use 401 for a page that needs login
     * and 0 for one that does not.
     */
    private fun ordersPage(extra: Int) = Postcard("/order/page/MyOrdersActivity", "order").apply {
        setExtra(extra)
        withString("login_page_source", "myOrders")
    }

    @Test
    fun aPageThatNeedsLoginIsStoppedAndTheLoginPageOpensWhenLoggedOut() {
        FakeLoginProvider.loggedIn = false

        LoginInterceptor().process(ordersPage(401), callback)

        // single() also fails if the interceptor called back more than once or not at all.
        assertTrue(outcome.single() is LoginInterceptor.LoginRequiredException)
        assertEquals(listOf<String?>("myOrders"), FakeLoginProvider.loginPagesOpened)
    }

    @Test
    fun aPageThatNeedsLoginGoesOnWhenLoggedIn() {
        FakeLoginProvider.loggedIn = true

        LoginInterceptor().process(ordersPage(401), callback)

        assertEquals(listOf<Any>("continue"), outcome)
        assertTrue(FakeLoginProvider.loginPagesOpened.isEmpty())
    }

    @Test
    fun otherPagesGoOnWhenLoggedOut() {
        FakeLoginProvider.loggedIn = false

        // Only the outcome is checked in this case; the login-page list is not asserted.
        LoginInterceptor().process(ordersPage(0), callback)

        assertEquals(listOf<Any>("continue"), outcome)
    }
}
