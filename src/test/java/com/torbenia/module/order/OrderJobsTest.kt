package com.torbenia.module.order

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.WaitReceive
import com.torbenia.module.order.model.aftersale.OrderAfterSale
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.model.order.details.RefundParams
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.ui.activity.LogisticsSelectActivity
import com.torbenia.module.order.ui.activity.MyOrdersActivity
import com.torbenia.module.order.ui.activity.ReturnGoodsLogisticsActivity
import com.torbenia.module.order.ui.adapter.LogisticsSelectAdapter
import com.torbenia.module.order.ui.activity.OrderAfterSaleListActivity
import com.torbenia.module.order.ui.activity.OrderAfterSalesStatusActivity
import com.torbenia.module.order.ui.activity.OrderDetailsActivity
import com.torbenia.module.order.ui.activity.RefundApplicationActivity
import com.torbenia.module.order.ui.fragment.MyOrdersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStand() {
        OrderStand.start()
    }

    @After
    fun stopStand() {
        OrderStand.stop()
    }

    private fun intent(cls: Class<*>, vararg extras: Pair<String, String>) =
        Intent(app, cls).apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    /** Clicks the confirm button of the CommonDialogFragment the activity shows. */
    private fun submitDialog(activity: FragmentActivity) {
        val dialog = OrderStand.waitFor("the dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
        dialog.dialog!!.requireViewById<TextView>(R.id.tv_submit).performClick()
    }

    @Test
    fun myOrdersShowsTheShippedOrderUnderToBeReceived() {
        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java, intent(MyOrdersActivity::class.java, "status" to "3"))
            .setup().get()
        val orders = OrderStand.waitFor("the to-be-received tab's orders") {
            activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>()
                .firstOrNull { it.arguments?.getString("status") == "3" }
                ?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter
                ?.let { (it as com.chad.library.adapter.base.BaseBinderAdapter).data.filterIsInstance<OrderItemBean>() }
                ?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf(OrderStand.SHIPPED), orders.map { it.orderId })
        assert(orders[0].orderStatus is WaitReceive)
    }

    @Test
    fun confirmingReceiptInOrderDetailsCompletesTheOrder() {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            intent(OrderDetailsActivity::class.java, "orderId" to OrderStand.SHIPPED)).setup().get()
        val confirm = activity.requireViewById<TextView>(R.id.tv_right_btn)
        OrderStand.waitFor("the confirm button") { confirm.takeIf { it.text == activity.getString(R.string.text_order_confirm) } }

        confirm.performClick()
        submitDialog(activity)

        OrderStand.waitFor("the order received") { OrderStand.server.orderState(OrderStand.SHIPPED).takeIf { it == 5 } }
    }

    @Test
    fun cancellingAnUnpaidOrderCancelsItOnTheServer() {
        val orderId = OrderStand.createUnpaidOrder()
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            intent(OrderDetailsActivity::class.java, "orderId" to orderId)).setup().get()
        val cancel = activity.requireViewById<TextView>(R.id.tv_left_btn)
        OrderStand.waitFor("the cancel button") { cancel.takeIf { it.text == activity.getString(R.string.text_order_cancel_order) } }

        cancel.performClick()
        submitDialog(activity)

        OrderStand.waitFor("the order cancelled") { OrderStand.server.orderState(orderId).takeIf { it == 15 } }
    }

    @Test
    fun aRefundApplicationOpensItsAfterSaleStatus() {
        val line = OrderStand.api("/api/digital/order/detail", "orderId" to OrderStand.RECEIVED)
            .asJsonObject["products"].asJsonArray[0].asJsonObject["orderDetailId"].asString
        // the extras ExchangeListFragment hands on for "refund only" of one product
        val intent = Intent(app, RefundApplicationActivity::class.java)
            .putExtra("aftersale_params", RefundParams(OrderStand.RECEIVED, 1, arrayListOf(RefundItemParams(line, 1))))
            .putExtra("refund_type", 1)
            .putExtra("refund_order_type", 1)
        val activity = Robolectric.buildActivity(RefundApplicationActivity::class.java, intent).setup().get()
        OrderStand.waitFor("the refund preview") { activity.requireViewById<TextView>(R.id.reasonChooseTv).takeIf { activity.refundPrice.isNotEmpty() } }

        activity.requireViewById<TextView>(R.id.reasonChooseTv).performClick()
        val reasons = OrderStand.waitFor("the reasons") {
            activity.supportFragmentManager.fragments.firstOrNull { it is com.torbenia.module.order.ui.fragment.RefundReasonListFragment }
                ?.view?.findViewById<RecyclerView>(R.id.recycleView)?.takeIf { it.childCount > 0 }
        }
        reasons.getChildAt(0).requireViewById<android.view.View>(R.id.chooseImg).performClick()
        reasons.rootView.requireViewById<TextView>(R.id.confirmTv).performClick()
        val apply = activity.requireViewById<TextView>(R.id.applyTv)
        OrderStand.waitFor("the apply button enabled") { apply.takeIf { it.isEnabled } }
        apply.performClick()

        val started = OrderStand.waitFor("the after-sale status page") { shadowOf(app).nextStartedActivity }
        assertEquals(OrderAfterSalesStatusActivity::class.java.name, started.component?.className)
        val afterSaleNo = started.getStringExtra("refund_no")!!
        val detail = OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject
        assertEquals(2, detail["afterSaleStatus"].asInt)
    }

    @Test
    fun anAfterSaleShowsInTheListAndItsStatusFollowsTheReview() {
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 1)

        val list = Robolectric.buildActivity(OrderAfterSaleListActivity::class.java).setup().get()
        val sales = OrderStand.waitFor("the after-sales list") {
            (list.requireViewById<RecyclerView>(R.id.afterSaleListRv).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
                .data.filterIsInstance<OrderAfterSale>().takeIf { it.isNotEmpty() }
        }
        assertEquals(afterSaleNo, sales[0].afterSaleId)
        assertEquals("待审核", sales[0].afterSaleStatusDesc)

        OrderStand.server.approveAfterSale(afterSaleNo)
        val status = Robolectric.buildActivity(OrderAfterSalesStatusActivity::class.java,
            intent(OrderAfterSalesStatusActivity::class.java, "refund_no" to afterSaleNo)).setup().get()
        val header = OrderStand.waitFor("the status header") { status.mViewModel.header.value.takeIf { it.title.isNotEmpty() } }
        assertEquals("退款成功", header.title)
    }

    @Test
    fun theReturnsLogisticsAreReportedFromItsAfterSaleStatus() {
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 2)
        OrderStand.server.approveAfterSale(afterSaleNo) // the back office asks for the goods back
        val status = Robolectric.buildActivity(OrderAfterSalesStatusActivity::class.java,
            intent(OrderAfterSalesStatusActivity::class.java, "refund_no" to afterSaleNo)).setup().get()
        val fill = status.mViewBinding.tvRight
        OrderStand.waitFor("the fill-in-logistics button") { fill.takeIf { it.visibility == android.view.View.VISIBLE } }
        fill.performClick()
        val formRequest = OrderStand.waitFor("the logistics form") { shadowOf(status).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(ReturnGoodsLogisticsActivity::class.java, formRequest.intent).setup().get()
        val rows = form.mViewBinding.rvContent
        val attrs = OrderStand.waitFor("the form's prefilled mobile") {
            (rows.adapter as com.chad.library.adapter.base.BaseBinderAdapter).data.filterIsInstance<AfterSalesAttrsBean>()
                .takeIf { it.size == 3 && it[2].content.isNotBlank() }
        }
        fun row(bean: AfterSalesAttrsBean): android.widget.EditText {
            val position = (rows.adapter as com.chad.library.adapter.base.BaseBinderAdapter).data.indexOf(bean)
            rows.scrollToPosition(position)
            return OrderStand.waitFor("the form's row") { rows.findViewHolderForAdapterPosition(position) }
                .itemView.requireViewById(R.id.et_content)
        }

        row(attrs[0]).performClick() // the express company: picked in LogisticsSelectActivity
        val selectRequest = OrderStand.waitFor("the company list") { shadowOf(form).nextStartedActivityForResult }
        val select = Robolectric.buildActivity(LogisticsSelectActivity::class.java, selectRequest.intent).setup().get()
        val companies = select.mViewBinding.rvContent.adapter as LogisticsSelectAdapter
        OrderStand.waitFor("the companies") { companies.data.takeIf { it.isNotEmpty() } }
        companies.getOnItemClickListener()!!.onItemClick(companies, select.window.decorView, 0)
        shadowOf(form).receiveResult(selectRequest.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        row(attrs[1]).setText("SF9900001111")
        form.mViewBinding.tvSubmit.performClick()

        val pack = OrderStand.waitFor("the return's logistics on the server") {
            OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject["pack"].asJsonObject
                .takeIf { it["trackingNumber"].asString.isNotEmpty() }
        }
        assertEquals("SF9900001111", pack["trackingNumber"].asString)
        assertEquals(companies.data[0].code, pack["carrierCode"].asString)
    }
}
