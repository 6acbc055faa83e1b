/*
 * Tests the order confirmation page for a logged-in user, holding it in an ActivityController so
 * that it can be paused and resumed. Each test opens the page with a request for two lipsticks and
 * waits for the views the server fills. A child screen the page started for result (the address
 * book or the coupon list) is built from the started intent. The test then hands that screen's
 * result code and intent back to the page. After submitting, lastOrder looks up the newest order
 * on the shop's server so that its stored fields can be checked.
 */
package com.torbenia.module.cart.ui.activity

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.router.Router
import com.torbenia.module.address.ui.activity.AddressBookActivity
import com.torbenia.module.coupon.ui.activity.CouponCheckListActivity
import com.torbenia.module.cart.R
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.cart.scrolledTo
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckOrderActivityTest {

    /**
     * Gives each test a logged-in user; the tests also read stock and order state straight from
     * this rule's server.
     */
    @get:Rule
    val shop = LoggedIn()

    /** The checkout of 2 lipsticks (¥460), as the cart's checkout hands them over (see CartActivityTest). */
    private fun openCheck(): ActivityController<CheckOrderActivity> {
        // Router.find starts the route's intent, carrying the request in the same extra the cart's
        // checkout uses.
        Router.find("/cart/page/CheckOrderActivity") {
            withSerializable("check_order_params",
                OrderConfirmRequest(isUserCart = true, products = listOf(Product(2, 230.0, "1004", "100402")), type = 0))
        }
        // setup() runs create, start and resume. The controller is returned rather than the
        // activity, so tests can pause and resume the page.
        return Robolectric.buildActivity(CheckOrderActivity::class.java, AppStart.nextStarted()!!).setup()
    }

    /** The order that the stand-in holds for this user's last checkout. */
    private fun lastOrder() = shop.post("api/digital/order/detail", """{"orderId":"${
        shop.post("api/digital/order/list", """{"orderStatusGroup":0}""").asJsonObject["list"].asJsonArray[0].asJsonObject["orderId"].asString
    }"}""").asJsonObject

    @Test
    fun anOrderIsCreatedForTheChosenAddressAndStaysUnpaidWithoutAPaymentApp() {
        // Stock is read before ordering so that the drop by the ordered quantity can be checked at
        // the end.
        val stock = shop.server.stock("100402")
        val check = openCheck()
        val address = check.get().findViewById<TextView>(R.id.addressTv)!!
        // The default address arrives from the server later, so the test waits for it instead of
        // reading the view at once.
        assertTrue(AppStart.waitFor { address.text.contains("漕溪北路88号") })
        val shown = AppStart.visibleTexts(check.get())
        assertTrue(shown.toString(), shown.containsAll(listOf("确认订单", "共2件商品", "订单备注", "提交订单")))

        // another address from the address book
        check.get().findViewById<View>(R.id.addressRl)!!.performClick()
        // The address row starts the address book for a result; await polls until that request is
        // recorded.
        val forResult = await { shadowOf(check.get()).nextStartedActivityForResult }
        // The address book is built from the requested intent, so it runs as the page asked for
        // it.
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, forResult.intent).setup().get()
        val list = book.findViewById<RecyclerView>(R.id.rv_content)!!
        // Waits until both of the user's addresses are listed; any other count keeps it waiting.
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        list.scrollToPosition(1)
        // Idling the main looper lets the list lay out the second row, so its view holder exists
        // for the next line.
        ShadowLooper.idleMainLooper()
        // Picking the second address sets the address book's result.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The page is paused before the result is delivered and resumed after, as happens when
        // returning from another screen.
        check.pause()
        shadowOf(check.get()).receiveResult(forResult.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        check.resume()
        assertTrue(AppStart.waitFor { address.text.contains("建国路93号") })

        // Submitting creates the order; the pay panel appears only after that.
        check.get().findViewById<View>(R.id.commitTv)!!.performClick()
        // The pay button counts only once it is shown.
        val pay = await { check.get().findViewById<View>(R.id.payTv)?.takeIf { it.isShown } }
        // the pay button works once the server's pay channels are listed
        // the pay list: its channels under its title, and the pay button's label
        val payList = await { AppStart.visibleTexts(pay.rootView).takeIf { "支付宝" in it } }
        assertTrue(payList.toString(), payList.containsAll(listOf("选择支付方式", "立即支付")))
        // The second channel's row is scrolled into view and must show only the WeChat label.
        val wechat = pay.rootView.findViewById<RecyclerView>(R.id.recyclerView)!!.scrolledTo(1)
        assertEquals(listOf("微信支付"), AppStart.visibleTexts(wechat))
        pay.performClick()
        // With no payment app installed, paying ends in this toast and the order stays unpaid.
        assertTrue(AppStart.waitFor { ShadowToast.showedToast("未安装对应的支付客户端，请安装后重试") })

        val order = lastOrder()
        assertEquals(1, shop.server.orderState(order["orderId"].asString))
        // Two lipsticks leave the server's stock when the order is created, even though it is
        // never paid.
        assertEquals(stock - 2, shop.server.stock("100402"))
        // The order keeps the address picked in the book, not the default one.
        assertEquals("A1001", order["address"].asJsonObject["addressId"].asString)
        // The address book finished with RESULT_OK, so the page received a confirmed choice.
        assertEquals(Activity.RESULT_OK, shadowOf(book).resultCode)
    }

    @Test
    fun anOrderPlacedWithoutTheCouponIsChargedInFull() {
        val check = openCheck()
        val coupon = check.get().findViewById<TextView>(R.id.couponTv)!!
        // the ¥50 coupon comes selected
        assertTrue(AppStart.waitFor { coupon.text.contains("50") })

        // the user unticks it in the coupon list and confirms
        coupon.performClick()
        // The coupon line starts the coupon list for a result, just as the address row does.
        val forResult = await { shadowOf(check.get()).nextStartedActivityForResult }
        val list = Robolectric.buildActivity(CouponCheckListActivity::class.java, forResult.intent).setup().get()
        // Waits until the preselected tick is both shown and checked.
        val tick = await { list.findViewById<CompoundButton>(R.id.couponCheck)?.takeIf { it.isShown && it.isChecked } }
        // The tick is marked pressed before the click, so the change looks like a user's touch.
        tick.isPressed = true
        tick.performClick()
        // Confirming sets the list's result, which is then handed to the page in the same way as
        // the address.
        list.findViewById<View>(R.id.couponSure)!!.performClick()
        check.pause()
        shadowOf(check.get()).receiveResult(forResult.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        check.resume()
        // the coupon's line changes at once; the total, when the server has confirmed the order without it
        val total = check.get().findViewById<TextView>(R.id.priceTotalTv)!!
        // Without the coupon the total is 2 × ¥230 = ¥460; the failure message is the total's
        // text.
        assertTrue(total.text.toString(), AppStart.waitFor { !coupon.text.contains("50") && total.text.contains("460") })

        check.get().findViewById<View>(R.id.commitTv)!!.performClick()
        // Waiting for the pay button makes sure the order exists before lastOrder reads it.
        await { check.get().findViewById<View>(R.id.payTv)?.takeIf { it.isShown } }
        val order = lastOrder()
        // The stored order has no coupon discount and charges the full 460.00.
        assertEquals("0.00", order["couponPrice"].asString)
        assertEquals("460.00", order["paidPrice"].asString)
    }
}
