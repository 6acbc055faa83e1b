/*
 * Shows one order's details screen. It reads an order id from the launching intent and asks
 * OrderDetailsViewModel to reload that order on every resume. The resulting item list is rendered
 * through OrderDetailsAdapter, while the order status sets the title and the two bottom buttons.
 * As the adapter's listener, the activity handles copying, tracking, after-sales and
 * countdown-expiry callbacks. Payment and return flows appear as fragments in contentId, which
 * back presses remove before the screen closes.
 */
package com.torbenia.module.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.activity.BaseBindingActivity
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.removeFragment
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.common.router.manager.CustomProviderManager
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundOrderType
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.bean.details.CountDownBean
import com.torbenia.module.order.bean.details.OrderMessageBean
import com.torbenia.module.order.bean.details.TrackBean
import com.torbenia.module.order.bean.details.child.OrderMessageChildBean
import com.torbenia.module.order.bean.list.CancelOrder
import com.torbenia.module.order.bean.list.Complete
import com.torbenia.module.order.bean.list.Finish
import com.torbenia.module.order.bean.list.OrderStatus
import com.torbenia.module.order.bean.list.Received
import com.torbenia.module.order.bean.list.UnPay
import com.torbenia.module.order.bean.list.WaitReceive
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.databinding.ActivityOrderDetailsLayoutBinding
import com.torbenia.module.order.extension.copyTextToClipboard
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.model.order.details.RefundParams
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter
import com.torbenia.module.order.ui.fragment.ExchangeListFragment
import com.torbenia.module.order.viewmodel.OrderDetailsViewModel
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 订单详情
 */
@IgnoreViewProvider
class OrderDetailsActivity :
    BaseBindingActivity<ActivityOrderDetailsLayoutBinding>(),
    OrderDetailsAdapter.OrderDetailsListener {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private val mViewModel: OrderDetailsViewModel by viewModels()
    /**
     * The notNull delegate throws IllegalStateException if this is read before initOrderId has
     * assigned it, so refresh and the button handlers depend on that assignment happening first.
     */
    private var mOrderId: String by Delegates.notNull()
    /**
     * Lazy so the adapter, which receives this activity as its listener, is built only on first
     * use in initView.
     */
    private val mAdapter: OrderDetailsAdapter by lazy {
        OrderDetailsAdapter(this)
    }

    /**
     * Both fragment references are kept so onBackPressed can tell whether a pay or refund fragment
     * is currently added and remove it instead of leaving the screen.
     */
    private var mPayListFragment: Fragment? = null
    private var mRefundFragment: Fragment? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initOrderId(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initOrderId(intent)
    }

    /**
     * Called on creation and from onNewIntent, so a reused instance switches to the new order,
     * which the following onResume refresh then loads. A missing or empty "orderId" extra becomes
     * "" and closes the screen through the overridden onBackPressed with an error toast.
     */
    private fun initOrderId(intent: Intent?) {
        mOrderId = intent?.extras?.getString("orderId") ?: ""
        if (mOrderId.isEmpty()) {
            onBackPressed()
            toast(getStringBy(R.string.text_order_order_exception)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.apply {
            recycleView.apply {
                layoutManager = LinearLayoutManager(context).also {
                    // Lets the layout manager recycle its child views when the RecyclerView is
                    // detached from the window.
                    it.recycleChildrenOnDetach = true
                }
                adapter = mAdapter
            }
            baseTitleBar.apply {
                ivRight.letVisible()
                ivRight.setImageResource(R.mipmap.icon_order_customerservice)
                // The right title-bar icon opens customer service; the work is handed to runInMain
                // rather than run directly in the click handler.
                ivRight.onClick {
                    runInMain(OpenOrderDetailsCustomerService(this@OrderDetailsActivity))
                }
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each emission replaces the adapter's whole list with the latest details items.
        mViewModel.orderDetailsList.observe(this) {
            mAdapter.setData(it)
        }

        // Status chooses the bottom bar. UnPay gets cancel and pay, and WaitReceive or Finish get
        // track and confirm. Complete, CancelOrder and Received set a buy-again listener but hide
        // both buttons and llContent, and any other status hides llContent too.
        mViewModel.orderStatus.observe(this) {
            mViewBinding.baseTitleBar.tvTitle.text = it.orderDetailsTitle
            if (it is UnPay) {
                mViewBinding.apply {
                    tvLeftBtn.text = getStringBy(R.string.text_order_cancel_order)
                    tvLeftBtn.setOnClickListener {
                        mViewModel.cancel(
                            supportFragmentManager,
                            mOrderId
                        )
                    }
                    tvRightBtn.text = getStringBy(R.string.text_order_order_pay)
                    tvRightBtn.setOnClickListener {
                        showPayListFragment()
                    }
                    llContent.letVisible()
                }
            } else if (it is WaitReceive || it is Finish) {
                mViewBinding.apply {
                    tvLeftBtn.text = getStringBy(R.string.text_order_check_track)
                    // Uses the first TrackBean in the current list; if the list has none, the
                    // click does nothing.
                    tvLeftBtn.setOnClickListener {
                        (this@OrderDetailsActivity.mViewModel.orderDetailsList.value?.firstOrNull { track -> track is TrackBean } as? TrackBean)?.let { data ->
                            onReviewTractMessage(data)
                        }
                    }
                    tvRightBtn.text = getStringBy(R.string.text_order_confirm)
                    tvRightBtn.setOnClickListener {
                        mViewModel.confirmOrder(
                            supportFragmentManager,
                            mOrderId
                        )
                    }
                    llContent.letVisible()
                }
            } else if (it is Complete || it is CancelOrder || it is Received) {
                mViewBinding.apply {
                    tvLeftBtn.text = getStringBy(R.string.text_order_buy_again)
                    tvLeftBtn.setOnClickListener {
                        toast(getStringBy(R.string.text_order_buy_again)
                        )
                    }
                    tvLeftBtn.letGone()
                    tvRightBtn.letGone()
                    llContent.letGone()
                }
            } else {
                mViewBinding.llContent.letGone()
            }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Reloading on every resume means returning from payment, after-sales or a logistics page
        // shows the order's current state.
        this.mViewModel.refresh(mOrderId)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun applyAfterSales(data: OrderMessageBean) {
        lifecycleScope.launch {
            CustomProviderManager.goCustomerPage(this@OrderDetailsActivity, data.commodity, "orderDetails")
        }
    }

    override fun copyOrderNo(data: OrderMessageChildBean) {
        copyTextToClipboard(data.rightText)
    }

    /**
     * When the adapter's countdown ends, the order is reloaded so status and buttons match the
     * server after expiry.
     */
    override fun onCountDownFinish() {
        mViewModel.refresh(mOrderId)
    }

    /**
     * Payment needs the CountDownBean deadline; without one in the list the user only gets the
     * timed-out toast.
     */
    private fun showPayListFragment() {
        val countTimeBean =
            this.mViewModel.orderDetailsList.value?.firstOrNull { it is CountDownBean }
                    as? CountDownBean
        if (countTimeBean != null) {
            // orderPayEndTime is scaled by 1000 and compared with epoch milliseconds, giving
            // milliseconds left. For example, an end of 1_000_600 and a current time of
            // 1_000_000_000 leave 600_000. The value is not clamped, so a passed deadline yields a
            // negative time.
            val remainTime =
                countTimeBean.orderPayEndTime * 1000 - System.currentTimeMillis()
            // If orderDetailsData is null or the router finds no PayFragment, nothing is shown and
            // no message is given.
            this.mViewModel.orderDetailsData?.let { detailsBean ->
                (Router.findFragment("/cart/page/PayFragment") {
                    withString("orderId", mOrderId)
                    withLong("time", remainTime)
                    withString("price", detailsBean.paidPrice ?: "")
                    withInt("pay_resource", 1)
                })?.let {
                    this.mPayListFragment = it
                    transactFragment(R.id.contentId, it)
                }
            }
        } else {
            toast(getStringBy(R.string.text_order_order_timed_out))
        }
    }

    /**
     * Multi-package orders open the package list by order id. A single package opens its details
     * from the first track entry's number and carrier. An empty track list yields empty strings
     * for all three values.
     */
    override fun onReviewTractMessage(data: TrackBean) {
        val orderId = data.track.trackMessageList.firstOrNull()?.orderId ?: ""
        if (data.track.multiPackages) {
            navigateToLogisticsPackages(orderId)
        } else {
            val trackingNumber = data.track.trackMessageList.firstOrNull()?.trackingNumber ?: ""
            val carrierCode = data.track.trackMessageList.firstOrNull()?.carrierCode ?: ""
            navigateToLogisticsPackageDetails(orderId, trackingNumber, carrierCode)
        }
    }

    /**
     * Same routing as onReviewTractMessage, but driven by the tapped track item's own fields.
     */
    override fun clickTrack(data: OrderTrackChildItemBean) {
        val orderId = data.orderId
        if (data.multiPackages) {
            navigateToLogisticsPackages(orderId)
        } else {
            navigateToLogisticsPackageDetails(orderId, data.trackingNumber, data.carrierCode)
        }
    }

    /**
     * An existing afterSalesNo opens that after-sales record's status page. Otherwise REFUND_COST
     * opens the refund application for the whole order, and any other type shows the exchange list
     * fragment over contentId.
     */
    override fun goToReplyRefund(params: ArrayList<RefundItemParams>?, refundType: RefundType, afterSalesNo: String) {
        if (!TextUtils.isEmpty(afterSalesNo)) {
            Router.find(
                "/order/page/OrderAfterSalesStatusActivity",
                AfterSalesStatusExtras(afterSalesNo)
            )
        } else if (refundType == RefundType.REFUND_COST) {
            //只退款
            Router.find("/order/page/RefundApplicationActivity") {
                // The same RefundParams is built for both new-request paths, bundling this order
                // id, the numeric refund type and the optional item list.
                withSerializable(
                    "aftersale_params",
                    RefundParams(
                        mOrderId, refundType.type, params
                    )
                )
                withInt("refund_type", refundType.type)
                withInt("refund_order_type", RefundOrderType.REFUND_ORDER_ALL.type)
            }
        } else {
            //退货退款
            this.mRefundFragment = ExchangeListFragment.newInstance(
                RefundParams(
                    mOrderId, refundType.type, params
                )
            )
            this.mRefundFragment?.let {
                transactFragment(R.id.contentId, it)
            }
        }
    }

    /**
     * Analytics page properties; the backslash keeps "$title" a literal key instead of a Kotlin
     * string template.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "订单详情")
        return properties
    }

    override fun getScreenUrl(): String {
        // Builds this screen's deep-link URL with the current order id substituted for %s.
        return String.format(
            "torbenia://p/orderDetails?orderId=%s",
            mOrderId
        )
    }

    private fun navigateToLogisticsPackageDetails(orderId: String, trackingNumber: String, carrierCode: String) {
        // Builds the package-details URL from the order, tracking number and carrier, then opens
        // it in the shared web-view activity.
        val logisticsUrl = AppConfig.getLogisticsUrl(
            "1", orderId, trackingNumber, carrierCode
        )
        Router.find(
            "/common/page/WbviewActivity",
            LogisticsDetailsExtras(logisticsUrl, this)
        )
    }

    /**
     * 查看物流包裹信息
     */
    private fun navigateToLogisticsPackages(orderId: String) {
        // The packages URL needs only the order id, since the page lists every package of the
        // order.
        val logisticsPackagesUrl = AppConfig.getLogisticsPackagesUrl(orderId)
        Router.find(
            "/common/page/WbviewActivity",
            LogisticsPackagesExtras(logisticsPackagesUrl, this)
        )
    }

    /**
     * The pay fragment is checked first, then the refund fragment. Only when neither is added does
     * the activity handle back normally, so one press closes one overlay.
     */
    override fun onBackPressed() {
        when {
            this.mPayListFragment?.isAdded == true -> {
                this.mPayListFragment?.let { it.removeFragment() }
            }
            this.mRefundFragment?.isAdded == true -> {
                this.mRefundFragment?.let { it.removeFragment() }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the end hook runs after it, so the recorded
        // span covers the base class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key handling is passed straight to the base class unchanged.
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Begin and end hooks bracket super.onRestart, as the resume hooks bracket onResume.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        // The state monitor is told of the start before super.onStart runs, then the start-end
        // hook records completion.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // The stop is reported to the state monitor before the base class handles onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
