/*
 * Opens CouponHistoryListActivity as a logged-in user, with the type extra set to coupon. The test
 * waits until the first tab shows the used coupon and both tab counts. It then taps the second
 * tab's label and waits for the expired coupon's texts.
 */
package com.torbenia.module.coupon.ui.activity

import android.content.Intent
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My coupons' history (查看历史优惠券): the seed user's used coupon, and under the other tab the expired one. */
@RunWith(RobolectricTestRunner::class)
class CouponHistoryListActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun theUsedAndTheExpiredCouponsUnderTheirTabs() {
        // as the coupon list's entrance opens it
        val intent = Intent(AppStart.app, CouponHistoryListActivity::class.java).putExtra("type", "coupon")
        val history = Robolectric.buildActivity(CouponHistoryListActivity::class.java, intent).setup().get()
        assertTrue("${AppStart.visibleTexts(history)}", AppStart.waitFor {
            AppStart.visibleTexts(history).containsAll(listOf("历史券", "已使用(1)", "已过期(1)", "新人立减20", "满0可用"))
        })

        // The tab is found by its full label, count included, so a different count makes the tap
        // return false and the test fail.
        assertTrue(TestShop.tap(history.window.decorView, "已过期(1)"))
        // These texts are only required after the tab switch; the first wait did not ask for them.
        assertTrue("${AppStart.visibleTexts(history)}", AppStart.waitFor {
            AppStart.visibleTexts(history).containsAll(listOf("护肤9折券", "满200可用"))
        })
    }
}
