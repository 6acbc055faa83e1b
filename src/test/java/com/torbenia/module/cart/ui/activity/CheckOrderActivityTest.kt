package com.torbenia.module.cart.ui.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.torbenia.android.extension.router.Router
import com.torbenia.module.address.ui.activity.AddressBookActivity
import com.torbenia.module.cart.R
import com.torbenia.module.common.ShopRule
import com.torbenia.module.common.ShopRule.Companion.await
import com.torbenia.module.common.ShopRule.Companion.awaitTrue
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.Product
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckOrderActivityTest {

    @get:Rule
    val shop = ShopRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOrderIsCreatedForTheChosenAddressAndStaysUnpaidWithoutAPaymentApp() {
        // the cart's checkout hands over its products (see CartActivityTest)
        Router.find("/cart/page/CheckOrderActivity") {
            withSerializable("check_order_params",
                OrderConfirmRequest(isUserCart = true, products = listOf(Product(2, 230.0, "1004", "100402")), type = 0))
        }
        val check = Robolectric.buildActivity(CheckOrderActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup()
        val address = check.get().findViewById<TextView>(R.id.addressTv)!!
        awaitTrue { address.text.contains("漕溪北路88号") }

        // another address from the address book
        check.get().findViewById<View>(R.id.addressRl)!!.performClick()
        val forResult = await { shadowOf(check.get()).nextStartedActivityForResult }
        val book = Robolectric.buildActivity(AddressBookActivity::class.java, forResult.intent).setup().get()
        val list = book.findViewById<RecyclerView>(R.id.rv_content)!!
        await { list.findViewHolderForAdapterPosition(1) }!!.itemView.performClick()
        check.pause()
        shadowOf(check.get()).receiveResult(forResult.intent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        check.resume()
        awaitTrue { address.text.contains("建国路93号") }

        check.get().findViewById<View>(R.id.commitTv)!!.performClick()
        val pay = await { check.get().findViewById<View>(R.id.payTv)?.takeIf { it.isShown } }
        pay.performClick()

        assertEquals("未安装对应的支付客户端，请安装后重试", ShadowToast.getTextOfLatestToast())
        val order = shop.post("api/digital/order/list", """{"orderStatusGroup":0}""")
            .asJsonObject["list"].asJsonArray[0].asJsonObject
        val orderId = order["orderId"].asString
        assertEquals(1, shop.server.orderState(orderId))
        assertEquals("A1001", shop.post("api/digital/order/detail", """{"orderId":"$orderId"}""")
            .asJsonObject["address"].asJsonObject["addressId"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(book).resultCode)
    }
}
