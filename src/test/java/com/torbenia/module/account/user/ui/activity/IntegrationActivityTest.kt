/*
 * Opens the points page for the seed user and checks its card: a balance of 2380 and the two
 * explanation entries. Tapping 积分明细 > switches the same activity to the history, whose entry is
 * the initial +100 points. After the switch, the card's 可用积分 label is no longer shown.
 */
package com.torbenia.module.account.user.ui.activity

import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntegrationActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun thePointsAndTheirHistory() {
        // as the user tab's 积分 opens it
        val points = Robolectric.buildActivity(IntegrationActivity::class.java).setup().get()
        val card = listOf("我的积分", "可用积分", "2380", "积分明细 >", "什么是話梅积分？", "如何使用話梅积分？")
        Screens.assertShows(points, card)

        TestShop.text(points.window.decorView, "积分明细 >")!!.performClick()
        val history = listOf("历史积分", "初始积分", "TORBENIA APP", "+100")
        Screens.assertShows(points, history)
        // The card is gone after the switch, so the history takes its place in the same activity.
        assertFalse("可用积分" in AppStart.visibleTexts(points))
    }
}
