/*
 * Checks that the special-coupon route starts SpecialCouponActivity and that, under the LoggedIn
 * rule, the page built from that intent lists the two favourite products the server holds for the
 * seed user.
 */
package com.torbenia.module.main.ui.activity

import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.router.RouterConstance
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpecialCouponActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun itsRouteOpensTheUsersFavouritesFromTheServer() {
        Router.find(RouterConstance.Page.ACTIVITY_SPECIAL_COUPON)
        // Null if the route started nothing, which the next line's null-safe chain turns into a
        // failed assertion.
        val intent = AppStart.nextStarted()
        assertEquals(SpecialCouponActivity::class.java.name, intent?.component?.className)
        // The intent from the route is passed to the activity, so any extras the route adds reach
        // it.
        val page = Robolectric.buildActivity(SpecialCouponActivity::class.java, intent).setup().get()

        // the seed user's favourites: 1002 and 1006
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(page).containsAll(listOf("焕活修护精华液", "无花果淡香水")) })
    }
}
