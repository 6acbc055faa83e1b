/*
 * Opens the cart page for a newly logged-in user with an empty cart and checks its empty header
 * and shopping button. The test uses AppRule, and privacy consent and login are done by hand
 * before the route. The page is then built from the intent the route started.
 */
package com.torbenia.module.cart.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.cart.tap
import com.torbenia.module.main.ui.activity.MainPageActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cart page of a new user: nothing in the cart, so the recommendations under the cart's empty header. */
@RunWith(RobolectricTestRunner::class)
class EmptyCartTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun anEmptyCartShowsItsEmptyHeaderWhoseButtonGoesShopping() {
        AppStart.agreedBefore()
        // Logs this new user in on the app's server, so the cart the page loads is empty.
        AppStart.login(app.server, "13900000001")
        ARouter.getInstance().build("/cart/page/cartActivity").navigation()
        val cart = Robolectric.buildActivity(CartActivity::class.java, AppStart.nextStarted()!!).setup().get()

        // The empty header appears only after the server answers, so await polls until its text
        // shows.
        val shown = await { AppStart.visibleTexts(cart).takeIf { "购物车还是空的" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("购物车(0)", "去逛逛")))

        // tap climbs from the label up to the clickable view around it, where a finger's tap would
        // land.
        cart.window.decorView.tap("去逛逛")
        assertEquals(MainPageActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        // Going shopping opens the main page and also closes the cart.
        assertTrue(cart.isFinishing)
    }
}
