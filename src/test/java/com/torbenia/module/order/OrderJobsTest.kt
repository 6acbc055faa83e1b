package com.torbenia.module.order

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.UnPay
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
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun logIn() {
        AppStart.agreedBefore()
        OrderStand.logIn(app.server)
    }

    /** The screen the app starts next (through ARouter, behind the login interceptor), created and shown. */
    private inline fun <reified A : Activity> started(): A {
        val intent = AppStart.nextStarted() ?: error("no screen started")
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Opens the page of [path] as the app's other modules open it. */
    private inline fun <reified A : Activity> open(path: String, noinline extras: Postcard.() -> Unit = {}): A {
        Router.find(path, extras)
        return started()
    }

    /** Clicks the confirm button of the CommonDialogFragment the activity shows. */
    private fun submitDialog(activity: FragmentActivity) {
        val dialog = OrderStand.await("the dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
        dialog.dialog!!.requireViewById<TextView>(R.id.tv_submit).performClick()
    }

    @Test
    fun anUnpaidOrderShowsInItsTabAndItsDetailsAndIsCancelledThere() {
        val orderId = OrderStand.createUnpaidOrder()
        RouterManager.jumpToPage("torbenia://p/myOrders?status=1")
        val orders = started<MyOrdersActivity>()
        val list = OrderStand.await("the to-be-paid tab's order") {
            orders.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>()
                .firstOrNull { it.arguments?.getString("status") == "1" }
                ?.view?.findViewById<RecyclerView>(R.id.recycle_view)
                ?.takeIf { (it.adapter as BaseBinderAdapter).data.any { o -> (o as OrderItemBean).orderId == orderId } }
        }
        val position = (list.adapter as BaseBinderAdapter).data.indexOfFirst { (it as OrderItemBean).orderId == orderId }
        assert(((list.adapter as BaseBinderAdapter).data[position] as OrderItemBean).orderStatus is UnPay)
        OrderStand.await("the order's row") { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()

        val details = started<OrderDetailsActivity>()
        val cancel = details.requireViewById<TextView>(R.id.tv_left_btn)
        OrderStand.await("the cancel button") { cancel.takeIf { it.text == details.getString(R.string.text_order_cancel_order) } }
        cancel.performClick()
        submitDialog(details)

        OrderStand.await("the order cancelled") { app.server.orderState(orderId).takeIf { it == 15 } }
    }

    @Test
    fun confirmingReceiptInOrderDetailsCompletesTheOrder() {
        val activity = open<OrderDetailsActivity>("/order/page/OrdersDetailsActivity") { withString("orderId", OrderStand.SHIPPED) }
        val confirm = activity.requireViewById<TextView>(R.id.tv_right_btn)
        OrderStand.await("the confirm button") { confirm.takeIf { it.text == activity.getString(R.string.text_order_confirm) } }

        confirm.performClick()
        submitDialog(activity)

        OrderStand.await("the order received") { app.server.orderState(OrderStand.SHIPPED).takeIf { it == 5 } }
    }

    @Test
    fun aRefundApplicationOpensItsAfterSaleStatus() {
        val line = OrderStand.api("/api/digital/order/detail", "orderId" to OrderStand.RECEIVED)
            .asJsonObject["products"].asJsonArray[0].asJsonObject["orderDetailId"].asString
        // the extras ExchangeListFragment hands on for "refund only" of one product
        val activity = open<RefundApplicationActivity>("/order/page/RefundApplicationActivity") {
            withSerializable("aftersale_params", RefundParams(OrderStand.RECEIVED, 1, arrayListOf(RefundItemParams(line, 1))))
            withInt("refund_type", 1)
            withInt("refund_order_type", 1)
        }
        OrderStand.await("the refund preview") { activity.requireViewById<TextView>(R.id.reasonChooseTv).takeIf { activity.refundPrice.isNotEmpty() } }

        activity.requireViewById<TextView>(R.id.reasonChooseTv).performClick()
        val reasons = OrderStand.await("the reasons") {
            activity.supportFragmentManager.fragments.firstOrNull { it is com.torbenia.module.order.ui.fragment.RefundReasonListFragment }
                ?.view?.findViewById<RecyclerView>(R.id.recycleView)?.takeIf { it.childCount > 0 }
        }
        reasons.getChildAt(0).requireViewById<android.view.View>(R.id.chooseImg).performClick()
        reasons.rootView.requireViewById<TextView>(R.id.confirmTv).performClick()
        val apply = activity.requireViewById<TextView>(R.id.applyTv)
        OrderStand.await("the apply button enabled") { apply.takeIf { it.isEnabled } }
        apply.performClick()

        val started = AppStart.nextStarted() ?: error("no after-sale status page")
        assertEquals(OrderAfterSalesStatusActivity::class.java.name, started.component?.className)
        val afterSaleNo = started.getStringExtra("refund_no")!!
        val detail = OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject
        assertEquals(2, detail["afterSaleStatus"].asInt)
    }

    @Test
    fun anAfterSaleShowsInTheListAndItsStatusFollowsTheReview() {
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 1)

        val list = open<OrderAfterSaleListActivity>("/order/page/OrderAfterSaleListActivity")
        val sales = OrderStand.await("the after-sales list") {
            (list.requireViewById<RecyclerView>(R.id.afterSaleListRv).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
                .data.filterIsInstance<OrderAfterSale>().takeIf { it.isNotEmpty() }
        }
        assertEquals(afterSaleNo, sales[0].afterSaleId)
        assertEquals("待审核", sales[0].afterSaleStatusDesc)

        app.server.approveAfterSale(afterSaleNo)
        val status = open<OrderAfterSalesStatusActivity>("/order/page/OrderAfterSalesStatusActivity") { withString("refund_no", afterSaleNo) }
        val header = OrderStand.await("the status header") { status.mViewModel.header.value.takeIf { it.title.isNotEmpty() } }
        assertEquals("退款成功", header.title)
    }

    @Test
    fun theReturnsLogisticsAreReportedFromItsAfterSaleStatus() {
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 2)
        app.server.approveAfterSale(afterSaleNo) // the back office asks for the goods back
        val status = open<OrderAfterSalesStatusActivity>("/order/page/OrderAfterSalesStatusActivity") { withString("refund_no", afterSaleNo) }
        val fill = status.mViewBinding.tvRight
        OrderStand.await("the fill-in-logistics button") { fill.takeIf { it.visibility == android.view.View.VISIBLE } }
        fill.performClick()
        val formRequest = OrderStand.await("the logistics form") { shadowOf(status).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(ReturnGoodsLogisticsActivity::class.java, formRequest.intent).setup().get()
        val rows = form.mViewBinding.rvContent
        val attrs = OrderStand.await("the form's prefilled mobile") {
            (rows.adapter as BaseBinderAdapter).data.filterIsInstance<AfterSalesAttrsBean>()
                .takeIf { it.size == 3 && it[2].content.isNotBlank() }
        }
        fun row(bean: AfterSalesAttrsBean): android.widget.EditText {
            val position = (rows.adapter as BaseBinderAdapter).data.indexOf(bean)
            rows.scrollToPosition(position)
            return OrderStand.await("the form's row") { rows.findViewHolderForAdapterPosition(position) }
                .itemView.requireViewById(R.id.et_content)
        }

        row(attrs[0]).performClick() // the express company: picked in LogisticsSelectActivity
        val selectRequest = OrderStand.await("the company list") { shadowOf(form).nextStartedActivityForResult }
        val select = Robolectric.buildActivity(LogisticsSelectActivity::class.java, selectRequest.intent).setup().get()
        val companies = select.mViewBinding.rvContent.adapter as LogisticsSelectAdapter
        OrderStand.await("the companies") { companies.data.takeIf { it.isNotEmpty() } }
        companies.getOnItemClickListener()!!.onItemClick(companies, select.window.decorView, 0)
        shadowOf(form).receiveResult(selectRequest.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        row(attrs[1]).setText("SF9900001111")
        form.mViewBinding.tvSubmit.performClick()

        val pack = OrderStand.await("the return's logistics on the server") {
            OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject["pack"].asJsonObject
                .takeIf { it["trackingNumber"].asString.isNotEmpty() }
        }
        assertEquals("SF9900001111", pack["trackingNumber"].asString)
        assertEquals(companies.data[0].code, pack["carrierCode"].asString)
    }
}
