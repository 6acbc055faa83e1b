/*
 * Shows the user's orders as a tab strip over a ViewPager2, with one MyOrdersFragment page per
 * order status. initData reads the launch extras and fills two parallel lists of statuses and
 * titles, which initView then uses to build the pages, the tab views and the starting tab, so
 * initData must run first. dataBinding watches the view model's order and, while its payment
 * window is still open, places a payment fragment over the content; back presses are ignored while
 * that fragment is added. The other lifecycle overrides wrap the base calls with tracing hooks,
 * and onDestroy detaches the tab mediator.
 */
package com.torbenia.module.order.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ActivityOrderLayoutBinding
import com.torbenia.module.order.ui.fragment.MyOrdersFragment
import com.torbenia.module.order.viewmodel.MyOrdersParentViewModel
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.properties.Delegates

@SensorsPageUrl(title = "我的订单列表", url = "torbenia://p/myOrders")
@ComponentInterceptor
@IgnoreViewProvider
class MyOrdersActivity : BaseModelActivity<MyOrdersParentViewModel,ActivityOrderLayoutBinding>() {
    /**
     * Set when the payment fragment is placed; onBackPressed checks whether it is still added.
     */
    private var mPayListFragment: Fragment? = null
    /**
     * True from onPause until the next onResume.
     */
    var onPause:Boolean = false
    /**
     * Index i of this list and of the title list describe page i and its tab.
     */
    private val tabOrderStatusList: ArrayList<Int> = arrayListOf()
    private val tabOrderTitleList: ArrayList<String> = arrayListOf()
    /**
     * Assigned in initView; reading it before then throws IllegalStateException.
     */
    private var tabLayoutMediator: TabLayoutMediator by Delegates.notNull()
    private var orderStatus: Int by Delegates.notNull()
    private var orderOnline: Boolean by Delegates.notNull()
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Extras arrive as strings, so a missing or non-numeric "status" gives 0; for example
        // "abc" becomes 0.
        orderStatus = intent.extras?.getString("status")?.toIntOrNull() ?: 0
        // Only the exact strings "true" and "false" parse; any other value, or no extra, leaves it
        // true.
        orderOnline = intent.extras?.getString("online")?.toBooleanStrictOrNull() ?: true
        tabOrderStatusList.addAll(MyOrdersFragment.getAllOrderStatus())
        tabOrderTitleList.addAll(MyOrdersFragment.getAllOrderTitle(resources))
        // Throws IllegalStateException if the lists differ in length, because tabs and pages are
        // matched by index.
        check(tabOrderStatusList.size == tabOrderTitleList.size)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.apply {
            super.initView(savedInstanceState)
            baseTitleBar.tvTitle.text = getString(R.string.text_order_my_orders)
            tabLayout.addOnTabSelectedListener(createTabSelectedListener())
            configViewPager2()
            // With autoRefresh false and smoothScroll true, the mediator makes one tab per page
            // and gives each a custom view that shows the title at the same index.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout, viewPage2,
                false, true
            ) { tab: TabLayout.Tab, position: Int ->
                val title = tabOrderTitleList.getOrNull(position).orEmpty()
                tab.customView = createCustomTabChildView(title)
            }
            // Attaching needs the adapter that configViewPager2 set above; it throws if the
            // ViewPager2 has none.
            tabLayoutMediator.attach()
            // 超出范围的 orderStatus 回退到第一个 tab
            var _orderStatus: Int = if (orderStatus >= 0 && orderStatus < 5){
                orderStatus
            }else{
                0
            }
            // Status 3 opens the fourth tab, while 7 or -1 opens the first.
            viewPage2.currentItem = _orderStatus
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // orderPayEndTime is multiplied by 1000 before the current milliseconds are subtracted, so
        // it is read as seconds: an end of 1,000 s with the clock at 940,000 ms leaves 60,000 ms
        // to pay.
        mViewModel.orderItemBean.observe(this) {
            val payCountDown = (it.orderPayEndTime*1000) - System.currentTimeMillis()
            if (payCountDown > 0) {
                // If the router finds no fragment for this path, nothing is shown and
                // mPayListFragment is left unchanged.
                Router.findFragment("/cart/page/PayFragment") {
                    withString("orderId", it.orderId)
                    withLong("time", payCountDown)
                    withString("price", it.orderPayPrice)
                    withInt("pay_resource",2)
                }?.apply {
                    mPayListFragment = this
                    (this@MyOrdersActivity as FragmentActivity).transactFragment(R.id.contentId, this)
                }
            } else {
                // At zero or less the order can no longer be paid, so only a toast is shown.
                toast(getStringBy(R.string.text_order_order_timed_out))
            }
        }
    }

    override fun onPause() {
        onPause=true
        super.onPause()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        onPause=false
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Turns off prefetch and sizes the view cache to the tab count so that pages stay alive
     * between tab switches. Both steps do nothing unless child 0 is a RecyclerView.
     */
    private fun configViewPager2() {
        mViewBinding.apply {
            // 必须要保证是RecyclerView
            viewPage2.getChildAt(0).let { it as? RecyclerView }
                ?.layoutManager
                ?.isItemPrefetchEnabled = false
            // To keep Fragment alive tab switch
            viewPage2.getChildAt(0)
                ?.let { it as? RecyclerView }
                ?.setItemViewCacheSize(tabOrderStatusList.size)
            // The adapter's item count comes from tabOrderStatusList, so that list must already be
            // filled.
            viewPage2.adapter = createViewPager2Adapter()
        }
    }

    /**
     * Selected tabs get 16sp bold black text and unselected tabs 14sp regular text in a fixed
     * color. Both callbacks look up tv_tab in the custom view that the mediator set and skip tabs
     * without it.
     */
    private fun createTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_tab)?.let { view ->
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
                        view.paint.typeface = Typeface.DEFAULT_BOLD
                    }
                }
                // Reports the selection for analytics, even when the tab has no custom view.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_tab)?.let { view ->
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        view.setTextColor(Color.parseColor("#7C8285"))
                        view.paint.typeface = Typeface.DEFAULT
                    }
                }
            }

            /**
             * Reselecting a tab leaves its styling as it is.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }

    private fun createViewPager2Adapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(
            supportFragmentManager,
            this.lifecycle
        ) {
            override fun getItemCount(): Int = tabOrderStatusList.size
            /**
             * Pages are created lazily by position, and each page is bound to the status at that
             * index.
             */
            override fun createFragment(position: Int): Fragment {
                return MyOrdersFragment.newInstance(tabOrderStatusList[position])
            }
        }
    }

    /**
     * Inflated without a parent; the tab takes the view when the mediator sets it as the tab's
     * customView.
     */
    private fun createCustomTabChildView(tabText: String): View {
        return layoutInflater.inflate(R.layout.view_order_tab_layout, null, false).also {
            it.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = tabText
        }
    }
    /**
     * While the payment fragment is added, back does nothing, so the screen cannot be left this
     * way during payment.
     */
    override fun onBackPressed() {
        if (mPayListFragment?.isAdded == true){
            return
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mViewBinding.apply {
            // isAttached prevents a second detach; detaching removes the mediator's listeners
            // before the base teardown runs.
            if (tabLayoutMediator.isAttached) tabLayoutMediator.detach()
            super.onDestroy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override calls its tracing hooks around the base call.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Reports the stop before the base call runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
