/*
 * Checks order rules at two levels. Without any screen, JSON is parsed with Gson into
 * OrderItemData or OrderDetailsData and mapped by transformToUIData, to see which status class
 * each orderState gives and when a CountDownBean appears. With screens, the user is logged in
 * through OrderStand to open MyOrdersActivity with a status outside its tabs. It also opens
 * OrderDetailsActivity on an order cancelled through the API after the screen loaded, so the
 * server refuses the screen's own cancel.
 */
package com.torbenia.module.order

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.torbenia.module.order.bean.details.CountDownBean
import com.torbenia.module.order.bean.list.CancelOrder
import com.torbenia.module.order.bean.list.OrderUnknown
import com.torbenia.module.order.bean.list.Paid
import com.torbenia.module.order.bean.list.Received
import com.torbenia.module.order.bean.list.UnPay
import com.torbenia.module.order.bean.list.WaitReceive
import com.torbenia.module.order.model.order.details.OrderDetailsData
import com.torbenia.module.order.model.order.list.OrderItemData
import com.torbenia.module.order.ui.activity.MyOrdersActivity
import com.torbenia.module.order.ui.activity.OrderDetailsActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {

    @get:Rule
    val app = AppRule()

    /**
     * A getter, so AppStart.app is read at each use rather than when the test object is built.
     */
    private val context get() = AppStart.app

    @Test
    fun anOrdersStatusFollowsItsOrderState() {
        // Only orderId and orderState are set; transformToUIData is given the parsed item itself
        // as its argument.
        fun status(state: Int) = Gson().fromJson("""{"orderId":"1","orderState":$state}""", OrderItemData::class.java)
            .let { it.transformToUIData(it).orderStatus }
        // 99 is absent from the other keys, standing for any state with no class of its own; 3 and
        // states between 5 and 15 are not checked.
        val statuses = mapOf(1 to UnPay::class, 2 to Paid::class, 4 to WaitReceive::class, 5 to Received::class,
            15 to CancelOrder::class, 99 to OrderUnknown::class)
        // Compares exact KClasses, so a subclass of the expected status would fail.
        statuses.forEach { (state, cls) -> assertEquals("orderState $state", cls, status(state)::class) }
    }

    @Test
    fun onlyAnUnpaidOrderWithTimeLeftShowsThePaymentCountdown() {
        // Only orderState and remainTime vary; the other fields are given empty or zero strings.
        fun details(state: Int, remain: Long) = Gson()
            .fromJson("""{"orderId":"1","orderState":$state,"remainTime":$remain,"remark":"","vat":"0.00","afterSaleNo":"",
                "balancePrice":"0.00","orderSource":""}""", OrderDetailsData::class.java)
            .transformToUIData()
        // In seconds, taken before the mapping: with before = 1000, a remainTime of 60_000 must
        // give an end time in 1059..1061, i.e. 60 s later, with a second of slack either way for
        // the clock ticking.
        val before = System.currentTimeMillis() / 1000
        // single() also fails if the details hold two countdowns.
        val countdown = details(1, 60_000).filterIsInstance<CountDownBean>().single()
        assertTrue(countdown.orderPayEndTime in before + 59..before + 61)
        // An unpaid order with no time left shows no countdown.
        assertTrue(details(1, 0).none { it is CountDownBean })
        // Time left but orderState 4 also shows none.
        assertTrue(details(4, 60_000).none { it is CountDownBean })
    }

    @Test
    fun aStatusOutsideTheTabsOpensAllOrders() {
        AppStart.agreedBefore()
        // Logs in after agreedBefore, as OrderStand.logIn's own comment asks.
        OrderStand.logIn(app.server)
        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java,
            Intent(context, MyOrdersActivity::class.java).putExtra("status", "7")).setup().get()
        // Page 0 is the first tab; status "7" matches none of the tabs, so the page stays there.
        assertEquals(0, activity.requireViewById<ViewPager2>(R.id.view_page_2).currentItem)
    }

    @Test
    fun cancellingAnOrderNoLongerUnpaidShowsTheServersAnswer() {
        AppStart.agreedBefore()
        OrderStand.logIn(app.server)
        val orderId = OrderStand.createUnpaidOrder()
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            Intent(context, OrderDetailsActivity::class.java).putExtra("orderId", orderId)).setup().get()
        val cancel = activity.requireViewById<TextView>(R.id.tv_left_btn)
        // takeIf answers null until the left button shows the cancel text, which means the details
        // have loaded with the order still unpaid.
        OrderStand.await("the cancel button") { cancel.takeIf { it.text == activity.getString(R.string.text_order_cancel_order) } }
        // Cancelled through the API only after the screen shows the order as unpaid, so the screen
        // still offers cancel while the server no longer allows it.
        OrderStand.api("/api/digital/order/pre/cancel", "orderId" to orderId) // cancelled elsewhere meanwhile

        cancel.performClick()
        // Picks the first DialogFragment whose dialog is showing and taps its submit button to
        // confirm the cancel.
        OrderStand.await("the dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }.dialog!!.requireViewById<TextView>(R.id.tv_submit).performClick()

        // takeIf turns false into null, so await keeps polling until that toast has been shown.
        OrderStand.await("the toast") { ShadowToast.showedToast("订单当前状态不可取消").takeIf { it } }
    }
}
