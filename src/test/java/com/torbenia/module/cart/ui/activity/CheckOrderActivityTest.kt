package com.torbenia.module.cart.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.android.extension.router.Router
import com.torbenia.module.address.ui.activity.AddressBookActivity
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckOrderActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun anOrderIsCreatedForTheChosenAddressAndStaysUnpaidWithoutAPaymentApp() {
        val stock = shop.server.stock("100402")
        // the cart's checkout hands over its products (see CartActivityTest)
        Router.find("/cart/page/CheckOrderActivity") {
            withSerializable("check_order_params",
                OrderConfirmRequest(isUserCart = true, products = listOf(Product(2, 230.0, "1004", "100402")), type = 0))
        }
        val check = Robolectric.buildActivity(CheckOrderActivity::class.java, AppStart.nextStarted()!!).setup()
        val address = check.get().findViewById<TextView>(R.id.addressTv)!!
        assertTrue(AppStart.waitFor { address.text.contains("漕溪北路88号") })
        val shown = AppStart.visibleTexts(check.get())
        assertTrue(shown.toString(), shown.containsAll(listOf("确认订单", "共2件商品", "订单备注", "提交订单")))

        // another address from the address book
        check.get().findViewById<View>(R.id.addressRl)!!.performClick()
        val forResult = await { shadowOf(check.get()).nextStartedActivityForResult }
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, forResult.intent).setup().get()
        val list = book.findViewById<RecyclerView>(R.id.rv_content)!!
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        list.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        check.pause()
        shadowOf(check.get()).receiveResult(forResult.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        check.resume()
        assertTrue(AppStart.waitFor { address.text.contains("建国路93号") })

        check.get().findViewById<View>(R.id.commitTv)!!.performClick()
        val pay = await { check.get().findViewById<View>(R.id.payTv)?.takeIf { it.isShown } }
        // the pay list: its channels under its title, and the pay button's label
        val payList = await { AppStart.visibleTexts(pay.rootView).takeIf { "支付宝" in it } }
        assertTrue(payList.toString(), payList.containsAll(listOf("选择支付方式", "立即支付")))
        val wechat = pay.rootView.findViewById<RecyclerView>(R.id.recyclerView)!!.scrolledTo(1)
        assertEquals(listOf("微信支付"), AppStart.visibleTexts(wechat))
        pay.performClick()

        val order = shop.post("api/digital/order/list", """{"orderStatusGroup":0}""")
            .asJsonObject["list"].asJsonArray[0].asJsonObject
        val orderId = order["orderId"].asString
        assertEquals(1, shop.server.orderState(orderId))
        assertEquals(stock - 2, shop.server.stock("100402"))
        assertEquals("A1001", shop.post("api/digital/order/detail", """{"orderId":"$orderId"}""")
            .asJsonObject["address"].asJsonObject["addressId"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(book).resultCode)
    }
}
