/*
 * Robolectric tests of the order screens against the app rule's server. They cover the order list
 * tabs, order details with cancel and confirm, after-sale application, the after-sale list and
 * status, and return logistics. Each test first logs in, then opens screens the way the app does,
 * through RouterManager links or Router paths. It then builds the started activity from the intent
 * the navigation produced. OrderStand provides server calls, fixed order ids and labelled waits.
 * Most tests end by reading state back from the server, so they check the request the screen sent,
 * not only what it displays.
 */
package com.torbenia.module.order

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.router.Router
import com.torbenia.module.cart.scrolledTo
import com.torbenia.module.cart.shownText
import com.torbenia.module.cart.tap
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.UnPay
import com.torbenia.module.order.model.aftersale.OrderAfterSale
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.ui.activity.LogisticsSelectActivity
import com.torbenia.module.order.ui.activity.MyOrdersActivity
import com.torbenia.module.order.ui.activity.ReturnGoodsLogisticsActivity
import com.torbenia.module.order.ui.activity.OrderAfterSaleListActivity
import com.torbenia.module.order.ui.activity.OrderAfterSalesStatusActivity
import com.torbenia.module.order.ui.activity.OrderDetailsActivity
import com.torbenia.module.order.ui.activity.RefundApplicationActivity
import com.torbenia.module.order.ui.fragment.MyOrdersFragment
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // Agreement first and then login, so screens behind the login interceptor can be opened.
        AppStart.agreedBefore()
        OrderStand.logIn(app.server)
    }

    /** The screen the app starts next (through ARouter, behind the login interceptor), created and shown. */
    private inline fun <reified A : Activity> started(): A {
        // Fails with a message when nothing was started; the class-name check catches navigation
        // to a different screen.
        val intent = AppStart.nextStarted() ?: error("no screen started")
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Opens the page of [path] as the app's other modules open it. */
    private inline fun <reified A : Activity> open(path: String, noinline extras: Postcard.() -> Unit = {}): A {
        // extras is noinline because it is handed on to Router.find as a value instead of being
        // called inline.
        Router.find(path, extras)
        return started()
    }

    /** Clicks the confirm button of the CommonDialogFragment the activity shows. */
    private fun submitDialog(activity: FragmentActivity) {
        val dialog = OrderStand.await("the dialog") {
            // Takes the first DialogFragment whose dialog is showing, so a dismissed dialog still
            // held by the manager is never clicked.
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
        dialog.dialog!!.requireViewById<TextView>(R.id.tv_submit).performClick()
    }

    @Test
    fun anUnpaidOrderShowsInItsTabAndItsDetailsAndIsCancelledThere() {
        val orderId = OrderStand.createUnpaidOrder()
        // status=1 selects the to-be-paid tab; its fragment is found by the status argument "1".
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
        // The row is clicked once its view holder exists, which opens the order's details.
        OrderStand.await("the order's row") { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()

        val details = started<OrderDetailsActivity>()
        val cancel = details.requireViewById<TextView>(R.id.tv_left_btn)
        // Waits until the left button carries the cancel text, since it is set only after the
        // details load.
        OrderStand.await("the cancel button") { cancel.takeIf { it.text == details.getString(R.string.text_order_cancel_order) } }
        cancel.performClick()
        submitDialog(details)

        // 15 is the server state this test waits for as cancelled.
        OrderStand.await("the order cancelled") { app.server.orderState(orderId).takeIf { it == 15 } }
    }

    @Test
    fun theOrderListShowsEveryOrderWithAllItsProducts() {
        // status=0 opens the 全部 tab, where the latest order is the shipped one.
        RouterManager.jumpToPage("torbenia://p/myOrders?status=0")
        val orders = started<MyOrdersActivity>()

        // the latest order, shipped: both its products, its tracking, what was paid and its buttons
        val shown = OrderStand.await("the order's two products") {
            AppStart.visibleTexts(orders).takeIf { it.containsAll(listOf("无花果淡香水", "牛油果滋润身体乳")) }
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("我的订单", "全部", "待付款", "待收货", "已完成",
            "已发货", "实付款", "¥980.00", "查看物流", "确认收货")))
        assertTrue(shown.toString(), shown.any { it.endsWith("正在派送途中") })

        orders.window.decorView.tap("牛油果滋润身体乳")
        val details = AppStart.nextStarted() ?: error("no order details")
        // Tapping a product line opens details with OrderStand.SHIPPED as the orderId extra.
        assertEquals(OrderStand.SHIPPED, details.getStringExtra("orderId"))
    }

    @Test
    fun confirmingReceiptInOrderDetailsCompletesTheOrder() {
        val activity = open<OrderDetailsActivity>("/order/page/OrdersDetailsActivity") { withString("orderId", OrderStand.SHIPPED) }
        // on first opening: the order's product lines, its tracking and its buttons
        val shown = OrderStand.await("the order's product lines") {
            AppStart.visibleTexts(activity).takeIf { it.containsAll(listOf("无花果淡香水", "牛油果滋润身体乳")) }
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("已发货", "张三", "查看物流", "确认收货")) && shown.any { it.endsWith("正在派送途中") })
        // still there once scrolled down to the order's number and back
        val rows = activity.requireViewById<RecyclerView>(R.id.recycle_view)
        // Scrolls to the last item, where 订单编号 appears, then back to 0. Rows rebound after
        // recycling must still show both products.
        assertTrue("订单编号" in AppStart.visibleTexts(rows.scrolledTo(rows.adapter!!.itemCount - 1)))
        rows.scrolledTo(0)
        assertTrue(AppStart.visibleTexts(rows).toString(), AppStart.visibleTexts(rows).containsAll(listOf("无花果淡香水", "牛油果滋润身体乳")))

        activity.window.decorView.tap(activity.getString(R.string.text_order_confirm))
        submitDialog(activity)

        // 5 is the server state this test waits for as received.
        OrderStand.await("the order received") { app.server.orderState(OrderStand.SHIPPED).takeIf { it == 5 } }
    }

    @Test
    fun aRefundOfAProductAppliedFromItsOrderOpensItsAfterSaleStatus() {
        val details = open<OrderDetailsActivity>("/order/page/OrdersDetailsActivity") { withString("orderId", OrderStand.RECEIVED) }
        OrderStand.await("the product lines") { AppStart.visibleTexts(details).takeIf { it.containsAll(listOf("氨基酸温和洁面乳", "丝绒哑光口红")) } }
        // the first product line's 申请退款, then "refund only" among the kinds of after-sale
        details.window.decorView.tap("申请退款")
        // runCatching turns a failed lookup into null, so the wait continues until the after-sale
        // sheet shows 退货退款; only then is 仅退款 tapped.
        OrderStand.await("the kinds of after-sale") { runCatching { details.window.decorView.shownText("退货退款") }.getOrNull() }
        details.window.decorView.tap("仅退款")
        val activity = started<RefundApplicationActivity>()
        // Only the tapped product line goes into the refund parameters.
        assertEquals(1, activity.refundParams!!.products!!.size)
        // A non-empty refundPrice marks that the preview has loaded.
        val form = OrderStand.await("the refund preview") { AppStart.visibleTexts(activity).takeIf { activity.refundPrice.isNotEmpty() } }
        assertTrue(form.toString(), form.containsAll(listOf("申请售后", "氨基酸温和洁面乳", "退款原因", "退款金额", "提交申请")))
        // the preview again, as a change of the quantity asks for it: the products keep their two dividers
        val preview = activity.mViewModel.mRefundDetailsModel.value
        activity.mViewModel.requestRefundDetails(activity.refundParams)
        OrderStand.await("the preview again") { activity.mViewModel.mRefundDetailsModel.value.takeIf { it !== preview } }
        // Exactly two item decorations after the second preview means applying a preview again
        // does not add more dividers.
        assertEquals(2, activity.requireViewById<RecyclerView>(R.id.recycleView).itemDecorationCount)

        activity.window.decorView.tap("请选择")
        val reasons = OrderStand.await("the reasons") {
            activity.supportFragmentManager.fragments.firstOrNull { it is com.torbenia.module.order.ui.fragment.RefundReasonListFragment }
                ?.view?.findViewById<RecyclerView>(R.id.recycleView)?.takeIf { it.childCount > 0 }
        }
        // Picks the first reason and confirms it with 确定. The apply button is then awaited to be
        // enabled before submitting.
        reasons.getChildAt(0).requireViewById<android.view.View>(R.id.chooseImg).performClick()
        reasons.rootView.tap("确定")
        val apply = activity.requireViewById<TextView>(R.id.applyTv)
        OrderStand.await("the apply button enabled") { apply.takeIf { it.isEnabled } }
        activity.window.decorView.tap("提交申请")

        val started = AppStart.nextStarted() ?: error("no after-sale status page")
        assertEquals(OrderAfterSalesStatusActivity::class.java.name, started.component?.className)
        // refund_no carries the after-sale number, which is then looked up directly on the server.
        val afterSaleNo = started.getStringExtra("refund_no")!!
        val detail = OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject
        // The status and the single product are read from the server's record, not from the
        // screen.
        assertEquals(2, detail["afterSaleStatus"].asInt)
        assertEquals(1, detail["afterSaleProducts"].asJsonArray.size())
    }

    @Test
    fun anAfterSaleShowsInTheListAndItsStatusFollowsTheReview() {
        // The after-sale is created through the server for the received order, with type 1,
        // without using the application form.
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 1)

        val list = open<OrderAfterSaleListActivity>("/order/page/OrderAfterSaleListActivity")
        val sales = OrderStand.await("the after-sales list") {
            (list.requireViewById<RecyclerView>(R.id.afterSaleListRv).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
                .data.filterIsInstance<OrderAfterSale>().takeIf { it.isNotEmpty() }
        }
        assertEquals(afterSaleNo, sales[0].afterSaleId)
        // A new after-sale is listed as pending review (待审核).
        assertEquals("待审核", sales[0].afterSaleStatusDesc)
        // its row laid out: the after-sale's number, status and both products of the order
        val row = "售后单号：$afterSaleNo"
        val shown = OrderStand.await("the after-sale's row") { AppStart.visibleTexts(list).takeIf { row in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("退款/售后", "待审核", "氨基酸温和洁面乳", "丝绒哑光口红")))

        // Approval comes after the list is shown. The status page opened next must show 退款成功 and
        // an actual refund of ¥428.00.
        app.server.approveAfterSale(afterSaleNo)
        list.window.decorView.tap(row)
        val status = started<OrderAfterSalesStatusActivity>()
        val header = OrderStand.await("the status header") { status.mViewModel.header.value.takeIf { it.title.isNotEmpty() } }
        assertEquals("退款成功", header.title)
        OrderStand.await("the refund") { AppStart.visibleTexts(status).takeIf { "实际退款金额：¥428.00" in it } }
        val rows = status.mViewBinding.rvContent
        // Scrolls to the last row, where the after-sale number and application time appear.
        rows.scrolledTo(rows.adapter!!.itemCount - 1)
        val details = AppStart.visibleTexts(rows)
        assertTrue(details.toString(), details.containsAll(listOf("售后单号", afterSaleNo, "申请时间")))
    }

    @Test
    fun theReturnsLogisticsAreReportedFromItsAfterSaleStatus() {
        val afterSaleNo = OrderStand.applyAfterSale(OrderStand.RECEIVED, type = 2)
        app.server.approveAfterSale(afterSaleNo) // the back office asks for the goods back
        val status = open<OrderAfterSalesStatusActivity>("/order/page/OrderAfterSalesStatusActivity") { withString("refund_no", afterSaleNo) }
        // where to send the goods back, and the button to say how they were sent
        val shown = OrderStand.await("the fill-in-logistics button") { AppStart.visibleTexts(status).takeIf { "填写退货物流" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("退货地址", "收件人", "TORBENIA 售后中心 02161234567", "撤销申请")))
        status.window.decorView.tap("填写退货物流")
        // The logistics form is started for a result, so it is taken from
        // nextStartedActivityForResult and built from its intent.
        val formRequest = OrderStand.await("the logistics form") { shadowOf(status).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(ReturnGoodsLogisticsActivity::class.java, formRequest.intent).setup().get()
        val rows = form.mViewBinding.rvContent
        // The form holds three attributes: company, tracking number and mobile. The wait lasts
        // until the mobile at index 2 has been prefilled.
        val attrs = OrderStand.await("the form's prefilled mobile") {
            (rows.adapter as BaseBinderAdapter).data.filterIsInstance<AfterSalesAttrsBean>()
                .takeIf { it.size == 3 && it[2].content.isNotBlank() }
        }
        fun row(bean: AfterSalesAttrsBean): android.widget.EditText =
            rows.scrolledTo((rows.adapter as BaseBinderAdapter).data.indexOf(bean)).requireViewById(R.id.et_content)

        row(attrs[0]).performClick() // the express company: picked in LogisticsSelectActivity
        val selectRequest = OrderStand.await("the company list") { shadowOf(form).nextStartedActivityForResult }
        val select = Robolectric.buildActivity(LogisticsSelectActivity::class.java, selectRequest.intent).setup().get()
        OrderStand.await("the companies") { AppStart.textsScrolledThrough(select.window.decorView).takeIf { it.containsAll(listOf("顺丰速运", "中通快递")) } }
        select.window.decorView.tap("顺丰速运")
        // Hands the select activity's result code and intent back to the form, as the system would
        // when that activity finishes.
        shadowOf(form).receiveResult(selectRequest.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // the mobile's row (11 digits at most) recycled for the tracking number takes its letters
        val adapter = rows.adapter as BaseBinderAdapter
        val mobileRow = rows.findContainingViewHolder(row(attrs[2])) as BaseViewHolder
        // The mobile row's holder is rebound to the tracking number's position. "SF9900001111" has
        // 12 characters including letters, so it arrives in attrs[1] unchanged only if the mobile
        // row's limits did not carry over.
        adapter.onBindViewHolder(mobileRow, adapter.data.indexOf(attrs[1]))
        mobileRow.itemView.requireViewById<android.widget.EditText>(R.id.et_content).setText("SF9900001111")
        assertEquals("SF9900001111", attrs[1].content)
        // The holder is rebound back to the mobile, and the tracking row, reached by scrolling,
        // gets the number typed directly.
        adapter.onBindViewHolder(mobileRow, adapter.data.indexOf(attrs[2]))
        row(attrs[1]).setText("SF9900001111")
        val filled = AppStart.visibleTexts(rows)
        assertTrue(filled.toString(), filled.containsAll(listOf("物流公司", "顺丰速运", "物流单号", "SF9900001111")))
        form.window.decorView.tap("提交")

        // Waits until the server's pack holds a tracking number, then checks the number and the
        // carrier code SF for 顺丰速运.
        val pack = OrderStand.await("the return's logistics on the server") {
            OrderStand.api("/api/digital/after/sale/detail", "afterSaleNo" to afterSaleNo).asJsonObject["pack"].asJsonObject
                .takeIf { it["trackingNumber"].asString.isNotEmpty() }
        }
        assertEquals("SF9900001111", pack["trackingNumber"].asString)
        assertEquals("SF", pack["carrierCode"].asString)
    }
}
