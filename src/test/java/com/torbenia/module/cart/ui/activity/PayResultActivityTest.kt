/*
 * Opens the pay result page for an order paid earlier. It checks the header the server fills and
 * that the order button opens that order's details with the same id. The page is built from the
 * intent that Router.find starts.
 */
package com.torbenia.module.cart.ui.activity

import com.torbenia.android.extension.router.Router
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.cart.tap
import com.torbenia.module.order.ui.activity.OrderDetailsActivity
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The pay result page (/cart/page/PayResultActivity) of the seed user's order 7000000101, paid before. */
@RunWith(RobolectricTestRunner::class)
class PayResultActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun aPaidOrdersResultIsShownOverTheRecommendationsAndOpensTheOrder() {
        Router.find("/cart/page/PayResultActivity") { withString("orderId", ORDER) }
        val result = Robolectric.buildActivity(PayResultActivity::class.java, AppStart.nextStarted()!!).setup().get()

        // the header asks the server for the payment's result: paid, and the points it earned
        val shown = await { AppStart.visibleTexts(result).takeIf { "查看订单" in it && it.count { t -> t == "支付成功" } == 2 } }
        // The points text is matched only by its start and end, since the number of points comes
        // from the server.
        assertTrue(shown.toString(), shown.any { it.startsWith("恭喜获得") && it.endsWith("积分") } && "返回首页" in shown)

        result.window.decorView.tap("查看订单")
        val details = AppStart.nextStarted()!!
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        // The details page receives the same order id, unchanged.
        assertEquals(ORDER, details.getStringExtra("orderId"))
    }

    private companion object {
        /**
         * The seed user's paid order, used both to open the page and to check the details intent.
         */
        const val ORDER = "7000000101"
    }
}
