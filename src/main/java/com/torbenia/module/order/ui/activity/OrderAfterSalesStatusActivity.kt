/*
 * Shows the after-sales detail screen for the number read from the launching Intent, and closes at
 * once when that number is blank. The number goes to the view model, whose three flows fill the
 * screen: a header (title, description, progress steps, which buttons show), a status line, and a
 * list of typed rows in a RecyclerView that acts as a bottom sheet. Whenever the description's
 * text, line limit or width changes, refreshDescUi decides whether the expand arrow shows and then
 * resets the sheet's peek height to sit under the header. The two bottom buttons open a cancel
 * confirmation dialog or start the return-logistics page for a result through a headless
 * LauncherFragment, and the lifecycle overrides bracket their super calls with NBS agent calls.
 */
package com.torbenia.module.order.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.fragment.LauncherFragment
import com.torbenia.android.extension.fragment.handler
import com.torbenia.android.extension.fragment.pendingFragments
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.lifecycle.lifecycle
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAddressBean
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.bean.AfterSalesExpressBean
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.bean.AfterSalesMoreBean
import com.torbenia.module.order.databinding.ActivityOrderAfterSalesStatusBinding
import com.torbenia.module.order.extension.copyTextToClipboard
import com.torbenia.module.order.ui.adapter.OrderAfterSalesAddressItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesAttrsItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesExpressItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesGoodsItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesMoreItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesStatusAdapter
import com.torbenia.module.order.ui.decoration.AfterSalesAttrsBeanDecoration
import com.torbenia.module.order.ui.decoration.OrderAfterSalesStatusItemDecoration
import com.torbenia.module.order.viewmodel.OrderAfterSalesStatusViewModel
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

/**
 * @description 售后服务详情
 */
@SensorsPageUrl(title = "售后服务详情", url = "torbenia://p/afterSalesDetails")
class OrderAfterSalesStatusActivity : BaseModelActivity<OrderAfterSalesStatusViewModel, ActivityOrderAfterSalesStatusBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Binds the shared layout that holds the title bar over mRoot on first use; mRoot must already
     * be set by then or the !! throws.
     */
    private val mRootBinding: ActivityCommonBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    private val statusAdapter = OrderAfterSalesStatusAdapter()

    /**
     * Read through IntentPreference from the extra keyed "refund_no", falling back to "", which
     * initData treats as a missing number.
     */
    private val afterSaleNo: String by IntentPreference(String::class.java, null, "refund_no", "")

    /**
     * One adapter for several row types: each bean class is mapped to its own item binder, and
     * every type uses the default diff callback.
     */
    private val goodsAdapter: BaseBinderAdapter = com.torbenia.android.base.ui.adapter.BaseBinderAdapter().apply {
        addItemBinder(AfterSalesAddressBean::class.java, OrderAfterSalesAddressItem(), defaultDiffCallback())
        addItemBinder(AfterSalesExpressBean::class.java, OrderAfterSalesExpressItem(), defaultDiffCallback())
        addItemBinder(AfterSalesGoodsBean::class.java, OrderAfterSalesGoodsItem().also {
            // Taps on a goods row are handed to AfterSalesGoodsDetailsClick.
            it.onItemClick = AfterSalesGoodsDetailsClick
        }, defaultDiffCallback())
        addItemBinder(AfterSalesMoreBean::class.java, OrderAfterSalesMoreItem(), defaultDiffCallback())
        addItemBinder(AfterSalesAttrsBean::class.java, OrderAfterSalesAttrsItem().apply {
            onClick = { _, data, _ ->
                if (data.name == getString(R.string.text_order_after_sales_no)) {
                    copyTextToClipboard(data.content.toString())
                }
            }
        }, defaultDiffCallback())
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The early return keeps a blank number from reaching the view model while the activity
        // finishes.
        if (afterSaleNo.isBlank()) {
            toast("缺少售后单号")
            finish()
            return
        }
        // Assigned before initData so the number is already in place when loading starts.
        mViewModel.afterSaleNo = afterSaleNo
        mViewModel.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.apply {
            // Same beige the dragging state restores, so the bar matches the collapsed sheet.
            clTitle.setBackgroundColor("#F1ECE6".toColorInt())
            ivRight.isVisible = true
            ivRight.load(R.mipmap.icon_order_customerservice)
        }
        mViewBinding.apply {
            rvStatus.adapter = statusAdapter
            rvStatus.addItemDecoration(OrderAfterSalesStatusItemDecoration())

            rvContent.adapter = goodsAdapter
            // Adds a 10dp gap decoration, selected by the lambda for address and express rows.
            rvContent.addItemDecoration(VerticalItemDecoration(lineHeight = R.dimen.dp_10.dimenRes) { position, _ ->
                (goodsAdapter.data[position] is AfterSalesAddressBean
                        || goodsAdapter.data[position] is AfterSalesExpressBean)
            })
            // Adds a divider inset 24dp on both sides, selected by the lambda for goods rows.
            rvContent.addItemDecoration(VerticalItemDecoration(paddingLeft = R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes,
                endPosition = 0) { position, _ ->
                goodsAdapter.data[position] is AfterSalesGoodsBean
            })
            rvContent.addItemDecoration(AfterSalesAttrsBeanDecoration())
        }
    }

    override fun initListener() {
        super.initListener()
        // Lifting the limit makes refreshDescUi find no ellipsis, so it hides the arrow and
        // enlarges the peek height to fit the taller header.
        mViewBinding.ivDown.onClick {
            mViewBinding.tvDesc.maxLines = Int.MAX_VALUE
            refreshDescUi()
        }
        mRootBinding.baseTitleBar.ivRight.onClick {
            lifecycle(block = OpenAfterSalesCustomerService(this@OrderAfterSalesStatusActivity))
        }
        // Styles the sheet by state: expanded gives a white sheet and title bar, collapsed gives
        // the rounded background, dragging brings back the beige title; any other state changes
        // nothing.
        BottomSheetBehavior.from(mViewBinding.rvContent).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mViewBinding.rvContent.setBackgroundColor(Color.WHITE)
                        // Collapses the description back to two lines, which also gives the arrow
                        // back when the text is long.
                        mViewBinding.tvDesc.maxLines = 2
                        refreshDescUi()
                        mRootBinding.baseTitleBar.clTitle.setBackgroundColor(Color.WHITE)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mViewBinding.rvContent.setBackgroundResource(R.drawable.shape_order_status_bg)
                        mViewBinding.tvDesc.maxLines = 2
                        refreshDescUi()
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        mViewBinding.rvContent.setBackgroundResource(R.drawable.shape_order_status_bg)
                        mRootBinding.baseTitleBar.clTitle.setBackgroundColor("#F1ECE6".toColorInt())
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        mViewBinding.tvLeft.onClick {
            // The dialog's cancel and submit handlers are set before it is shown; the state-loss
            // variant lets it show even after state is saved.
            val dialog = CommonDialogFragment.newInstance(
                CommonDialogBean(
                    getString(R.string.text_order_after_sales_cancel_reminder),
                    getString(R.string.text_order_after_sales_submit)
                )
            )
            dialog.cancel = CancelAfterSalesDismissClick
            dialog.submit = CancelAfterSalesClick(this@OrderAfterSalesStatusActivity)
            dialog.showAllowingStateLoss(this@OrderAfterSalesStatusActivity)
        }

        mViewBinding.tvRight.onClick {
            val activity: FragmentActivity = this@OrderAfterSalesStatusActivity
            // The view model's current afterSalesResp is passed to the logistics page under the
            // key "afterSalesResp".
            val pairs = arrayOf<Pair<String, Any?>>("afterSalesResp" to mViewModel.afterSalesResp)
            val callback: (Int, Intent?) -> Unit =
                ReturnLogisticsResultCallback(this@OrderAfterSalesStatusActivity)
            // Reuse or attach a headless LauncherFragment to start the logistics page for a result
            val tag = System.identityHashCode(activity).toString()
            val fragmentManager = activity.supportFragmentManager
            var fragment = fragmentManager.findFragmentByTag(tag) as LauncherFragment?
            if (fragment == null) {
                // A fragment whose add is still pending is not yet findable by tag, so it is
                // looked up in pendingFragments, keyed by the manager, before a new one is made.
                fragment = pendingFragments[fragmentManager] as LauncherFragment?
                if (fragment == null) {
                    // Created by reflection, so LauncherFragment needs a no-argument constructor.
                    fragment = LauncherFragment::class.java.newInstance()
                    pendingFragments[fragmentManager] = fragment
                    fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                    // After the asynchronous commit, a message carrying this manager is posted to
                    // the shared handler.
                    handler.obtainMessage(System.identityHashCode(fragmentManager), fragmentManager).sendToTarget()
                }
            }
            // Starts ReturnGoodsLogisticsActivity with the pairs as extras and passes its result
            // code and data on to the callback.
            fragment!!.launch(activity, ReturnGoodsLogisticsActivity::class.java, *pairs) { resultCode, data ->
                callback(resultCode, data)
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.header.collectOnLifecycle {
            mRootBinding.baseTitleBar.tvTitle.text = it.title
            mViewBinding.tvDesc.text = it.desc
            // Swaps in a mutable copy of the progress steps.
            statusAdapter.setNewInstance(it.statusProgress.toMutableList())
            mViewBinding.tvDesc.isVisible = it.desc.isNotBlank()
            mViewBinding.rvStatus.isVisible = it.statusProgress.isNotEmpty()

            mViewBinding.tvLeft.isVisible = it.isAllowCancel
            mViewBinding.tvRight.isVisible = it.isAllowLogistics
            // New text can change how many lines it needs, so the limit is reset to two and the
            // arrow and peek height are worked out again.
            mViewBinding.tvDesc.maxLines = 2
            refreshDescUi()
        }
        // The status line is hidden when blank; its height changes the header, so the layout is
        // refreshed too.
        mViewModel.status.collectOnLifecycle {
            mViewBinding.tvStatus.text = it
            mViewBinding.tvStatus.isVisible = it.isNotBlank()
            mViewBinding.tvDesc.maxLines = 2
            refreshDescUi()
        }
        mViewModel.data.collectOnLifecycle {
            // Replaces every content row with a mutable copy of the new list.
            goodsAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A width change can change where the description wraps, so the collapsed state is worked
        // out again.
        mViewBinding.tvDesc.maxLines = 2
        refreshDescUi()
    }

    private fun refreshDescUi() {
        // Posted so it runs after the new text or maxLines has been laid out.
        mViewBinding.flHeader.post {
            //判断是否显示→标识
            if ((mViewBinding.tvDesc.layout?.getEllipsisCount(mViewBinding.tvDesc.layout.lineCount - 1) ?: 0) > 0) {
                mViewBinding.tvDesc.maxLines = 2
                // The arrow shows only if there is text to expand.
                mViewBinding.ivDown.isVisible = mViewBinding.tvDesc.text.isNotBlank()
            } else {
                // The text fits, so the limit is lifted and no arrow is needed.
                mViewBinding.tvDesc.maxLines = Int.MAX_VALUE
                mViewBinding.ivDown.isGone = true
            }
            // Posted again so the heights are measured after the new line limit has been laid out.
            mViewBinding.flHeader.post {
                // The collapsed sheet shows what is left of flHeader once clHeader is taken off;
                // for example, 600px minus 200px gives a 400px peek.
                BottomSheetBehavior.from(mViewBinding.rvContent)
                    .peekHeight = mViewBinding.flHeader.measuredHeight - mViewBinding.clHeader.measuredHeight
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super so the whole creation is timed.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Passes the key event on unchanged.
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The NBS calls bracket super.onRestart to time it.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        // Same bracketing around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Tells the NBS state monitor the activity has started before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Tells the NBS state monitor the activity has stopped before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
