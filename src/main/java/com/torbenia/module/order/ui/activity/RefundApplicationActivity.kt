/*
 * Runs an after-sale refund application screen: it reads the refund parameters, refund type and
 * order-level type from the launching intent, asks RefundViewModel for refund details, then
 * renders price, product list, a quantity stepper, a reason picker and up to three pictures before
 * submitting an ApplyRefundParams. initView(savedInstanceState) parses the extras, wires the
 * views, registers the observers and only then fires the first details request, so the first
 * response is always observed. Each successful details response rewrites skuNumber, totalNumber
 * and refundPrice and re-runs updateView. The stepper never changes the count locally; it
 * re-requests details with the first product's quantity moved by one. A successful submission
 * opens the status page, records a tracking event and closes the screen.
 */
package com.torbenia.module.order.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.runInMain
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.common.ext.showPictureSelector
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundOrderType
import com.torbenia.module.order.bean.RefundType
import com.torbenia.module.order.databinding.ActivityRefundApplyLayoutBinding
import com.torbenia.module.order.model.order.details.ApplyRefundParams
import com.torbenia.module.order.model.order.details.AfterSaleReason
import com.torbenia.module.order.model.order.details.Product
import com.torbenia.module.order.model.order.details.ReasonWrapModel
import com.torbenia.module.order.model.order.details.RefundDetailsModel
import com.torbenia.module.order.model.order.details.RefundItemParams
import com.torbenia.module.order.model.order.details.RefundParams
import com.torbenia.module.order.ui.adapter.details.RefundDetailsAdapter
import com.torbenia.module.order.ui.fragment.RefundReasonListFragment
import com.torbenia.module.order.viewmodel.RefundViewModel
import com.torbenia.module.track.order.OrderDataTrack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList

@SensorsPageUrl(
    title = "退款申请",
    url = "torbenia://p/afterSalesApply"
)
@IgnoreViewProvider
class RefundApplicationActivity : BaseModelActivity<RefundViewModel, ActivityRefundApplyLayoutBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Latest successful details result; stays null until the first success and feeds the reason
     * list, the product list and the submitted product quantities.
     */
    private var mRefundDetailsModel: RefundDetailsModel? = null
    /**
     * Deserialized from the "aftersale_params" extra and mutated in place before every details
     * request.
     */
    var refundParams: RefundParams? = null      // 退款信息

    /**
     * Read at submission for the reason code (sent as a string) and description, and again for
     * tracking; a null reason sends nulls.
     */
    var reason: AfterSaleReason? = null
    /**
     * Selected quantity of the first product, copied from the latest details response.
     */
    var skuNumber = 0
    /**
     * Upper bound for skuNumber, taken from the first product's validProductQuantity.
     */
    var totalNumber = 0
    /**
     * Rebuilt from the details products on every updateView call.
     */
    var mListData = ArrayList<Product>()

    /**
     * Picture entries in selection order; indexes 0, 1 and 2 map to the left, middle and right
     * previews.
     */
    internal var mPictureListData = ArrayList<String>()
    var refundType: RefundType = RefundType.REFUND_ALL
    var refundOrderType: RefundOrderType = RefundOrderType.REFUND_ORDER_ALL

    /**
     * refundTotalAmount from the details response, or empty when the response has none.
     */
    var refundPrice = ""
    /**
     * Products from the intent; only the first entry's quantity is ever edited.
     */
    var mProducts = ArrayList<RefundItemParams>()
    override fun initBar() {
        super.initBar()
        fitsTitleBar(mViewBinding.toolbar.root)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The cast throws if the extra holds another Serializable type, and the !! throws if its
        // products list is null.
        intent?.getSerializableExtra("aftersale_params")?.let {
            refundParams = it as RefundParams
            mProducts.addAll(refundParams?.products!!)
        }
        // A missing extra falls back to 0 before RefundType.of maps it.
        refundType = RefundType.of(intent?.getIntExtra("refund_type", 0) ?: 0)
        // Stores the type in the params so later details requests and the submission carry it; no
        // effect when no params arrived.
        refundParams?.afterSaleType = refundType.type
        // Without the extra the order type defaults to REFUND_ORDER_LESS.
        refundOrderType =
            RefundOrderType.of(intent?.getIntExtra("refund_order_type", RefundOrderType.REFUND_ORDER_LESS.type))
        // Observers must be registered before initData sends the first request.
        initView()
        observer()
        initData()

    }

    private fun initView() {
        mViewBinding.apply {
            applyTv.isEnabled = false // 初始为不可点击
            toolbar.tvTitle.text = getString(R.string.text_order_apply_exchange)
            toolbar.ivBack.setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            toolbar.ivRight.letVisible()
            toolbar.ivRight.setImageResource(R.mipmap.icon_order_customerservice)
            toolbar.ivRight.onClick {
                runInMain(OpenRefundApplicationCustomerService(this@RefundApplicationActivity))
            }

            // Uses the reasons from the latest details; before any success the wrapper receives
            // null.
            reasonChooseTv.onClick {
                // 带到原因列表
                val wrapModel = ReasonWrapModel(mRefundDetailsModel?.afterSaleReasons)

                // The reason list opens inside contentRl, and its callback gets both this activity
                // and the binding.
                transactFragment(
                    R.id.contentRl,
                    RefundReasonListFragment.newInstance(
                        wrapModel,
                        RefundReasonCallback(this@RefundApplicationActivity, this@apply)
                    )
                )

            }

            if (refundType == RefundType.REFUND_COST) {
                // 只退运费隐藏退款日志
                refundLogRl.letGone()
            }
            if (refundOrderType == RefundOrderType.REFUND_ORDER_ALL) {
                // 整单退款栏隐藏商品列表、数量
                refundReasonNumberRl.letGone()
            }
            // 点击申请售后按钮
            applyTv.onClick {
                // Products come from the latest details, not from mProducts; a whole-order refund
                // sends null, and empty details leave afterSaleProducts at the value
                // ApplyRefundParams gives it.
                mViewModel.requestApply(
                    ApplyRefundParams().apply {
                        orderId = refundParams?.orderId ?: ""
                        afterSaleType = refundParams?.afterSaleType
                        if (refundOrderType == RefundOrderType.REFUND_ORDER_ALL) {
                            afterSaleProducts = null
                        } else {
                            if (!mRefundDetailsModel?.products.isNullOrEmpty()) {
                                // 售后商品信息
                                afterSaleProducts = arrayListOf()
                                mRefundDetailsModel?.products?.forEach {
                                    // Null fields fall back to "" and 0, so a product with
                                    // quantity 2 and id "A1" becomes RefundItemParams("A1", 2).
                                    afterSaleProducts?.add(RefundItemParams(it?.orderDetailId ?: "", it?.productQuantity ?: 0))
                                }
                            }
                        }

                        // 售后图片
                        afterSaleReasonImage = mPictureListData
                        // 原因code
                        afterSaleReasonCode = reason?.code?.toString()
                        // 原因描述
                        afterSaleReasonDesc = reason?.desc
                    }
                )

            }

            // Opens the full product list when more than three products exist.
            moreTv.onClick {
                ShowAllRefundGoodsClick(this@apply, this@RefundApplicationActivity)(it)
            }

            chooseImgRl.onClick {
                // The selector result goes to RefundPictureCallback, which works with this
                // activity's picture list.
                showPictureSelector {
                    RefundPictureCallback(this@RefundApplicationActivity)(it)
                }
            }

            leftCloseImg.onClick {
                // Removing an entry shifts later pictures left, so with three pictures closing the
                // left one moves the old middle to slot 0; upChooseImg then redraws.
                mPictureListData.removeAt(0)
                upChooseImg()
            }
            middleCloseImg.onClick {
                mPictureListData.removeAt(1)
                upChooseImg()
            }
            rightCloseImg.onClick {
                mPictureListData.removeAt(2)
                upChooseImg()
            }
        }
    }

    // 按已选图片数量（最多 3 张）刷新图片预览与选择入口
    internal fun upChooseImg() {
        mViewBinding.apply {
            // For example two pictures show "2/3".
            imgNumberTv.text = "${mPictureListData.size}/3"
            // At three pictures the add entry is hidden, so no fourth can be chosen from it.
            if (mPictureListData.size == 3) {
                chooseImgRl.letGone()
                leftRl.letVisible()
                middleRl.letVisible()
                rightRl.letVisible()
                leftImg.load(mPictureListData[0])
                middleImg.load(mPictureListData[1])
                rightImg.load(mPictureListData[2])
            } else {
                chooseImgRl.letVisible()
                // A count of 0 falls to the else branch and hides all three slots.
                when (mPictureListData.size) {
                    1 -> {
                        leftRl.letVisible()
                        middleRl.letGone()
                        rightRl.letGone()
                        leftImg.load(mPictureListData[0])
                    }
                    2 -> {
                        leftRl.letVisible()
                        middleRl.letVisible()
                        rightRl.letGone()
                        leftImg.load(mPictureListData[0])
                        middleImg.load(mPictureListData[1])
                    }
                    else -> {
                        leftRl.letGone()
                        middleRl.letGone()
                        rightRl.letGone()
                    }
                }
            }
        }
    }

    /**
     * Redraws the stepper, price and product list from the current fields; called after every
     * successful details response.
     */
    private fun updateView() {
        mViewBinding.apply {
            if (!mRefundDetailsModel?.products.isNullOrEmpty()) {
                numberTv.text = skuNumber.toString()
                // Selected state marks a limit, e.g. skuNumber 1 with totalNumber 5 selects
                // reduceImg only.
                reduceImg.isSelected = skuNumber <= 1
                addImg.isSelected = skuNumber >= totalNumber
            }
            // Listeners are replaced on each redraw; they read skuNumber and totalNumber when
            // clicked, so they always use the latest response.
            reduceImg.onClick {
                if (skuNumber <= 1) {
                    toast("不能再减了")
                    return@onClick
                }
                // Sends the first product at skuNumber - 1, e.g. 3 becomes 2; the observer then
                // sets skuNumber from the server's selectedProductQuantity. With no params the
                // request carries null.
                mViewModel.requestRefundDetails(refundParams?.apply {
                    products = mProducts.apply {

                        if (mProducts.size > 0) {
                            this[0].productQuantity = skuNumber - 1
                        }
                    }
                })
            }

            addImg.onClick {
                if (skuNumber >= totalNumber) {
                    toast("不能再加了")
                    return@onClick
                }

                mViewModel.requestRefundDetails(refundParams?.apply {
                    // Same flow upward: skuNumber 2 with totalNumber 5 requests quantity 3.
                    products = mProducts.apply {
                        if (mProducts.size > 0) {
                            this[0].productQuantity = skuNumber + 1
                        }
                    }
                })
            }
            refundCostTv.setPrice(refundPrice)
            recycleView.apply {
                // Clears earlier dividers so repeated redraws do not stack them.
                while (itemDecorationCount > 0) removeItemDecorationAt(0)
                mListData.clear()
                mRefundDetailsModel?.products?.let {
                    mListData.addAll(it)
                }
                val refundAdapter = RefundDetailsAdapter()
                // Only the first three products go to the adapter: with five products, indexes 0
                // to 2 are added, the loop stops at index 3, and moreTv is shown.
                if (mListData.size > 3) {
                    for (item in mListData) {
                        if (mListData.indexOf(item) > 2) {
                            break
                        }
                        refundAdapter.data.add(item)
                    }
                    mViewBinding.moreTv.letVisible()
                } else {
                    refundAdapter.data.addAll(mListData)
                    mViewBinding.moreTv.letGone()
                }
                addItemDecoration(
                    VerticalItemDecoration(
                        Color.parseColor("#f6f6f6"),
                        R.dimen.dp_1.dimenRes
                    )
                )
                refundAdapter.setOnItemChildClickListener { _, _, _ ->
                }
                adapter = refundAdapter
                // A new adapter and layout manager are set on every redraw, replacing the previous
                // ones.
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                addItemDecoration(
                    VerticalItemDecoration(
                        Color.parseColor("#f7f7f7"),
                        R.dimen.dp_1.dimenRes
                    )
                )
            }

        }
    }

    /**
     * Sends the first details request; a whole-order refund clears the product list first so the
     * request carries none.
     */
    private fun initData() {
        mViewModel.requestRefundDetails(
            refundParams?.apply {
                if (refundOrderType == RefundOrderType.REFUND_ORDER_ALL) {
                    products = null
                }
            }
        )
    }

    private fun observer() {
        // 申请退货单信息
        mViewModel.mRefundDetailsModel.observe {
            // On success the model, price and quantities are captured, and the first entry of
            // mProducts is synced so the next stepper request starts from the server's selection.
            if (it.status == DataStatus.SUCCESS) {
                mRefundDetailsModel = it.data
                refundPrice = mRefundDetailsModel?.refundTotalAmount ?: ""
                if (mRefundDetailsModel?.products.isNullOrEmpty().not()) {
                    // Only the first product drives the stepper, e.g. valid 5 and selected 2 give
                    // totalNumber 5 and skuNumber 2.
                    totalNumber = mRefundDetailsModel?.products?.get(0)?.validProductQuantity ?: 0
                    skuNumber = mRefundDetailsModel?.products?.get(0)?.selectedProductQuantity ?: 0
                    if (mProducts.size > 0) {
                        mProducts[0].productQuantity = skuNumber
                    }

                }
                updateView()
            } else {
                // On failure the form and submit button are hidden, leaving only the toolbar, and
                // the error message, or an empty string, is toasted.
                mViewBinding.scrollView.letGone()
                mViewBinding.applyTv.letGone()
                toast(it.error?.message ?: "")
            }

        }

        // 申请退货结果
        mViewModel.mSalesNo.observe {
            // A successful submission routes with the returned afterSaleNo as "refund_no", tracks
            // the refund with both type texts joined, and closes the screen.
            if (it.status == DataStatus.SUCCESS) {
                Router.find("/order/page/OrderAfterSalesStatusActivity") {
                    withString("refund_no", it.data?.afterSaleNo)
                }
                // 售后申请
                OrderDataTrack.trackOrderRefund(
                    refundParams?.orderId,
                    reason?.desc,
                    "${refundType.text}${refundOrderType.text}",
                    UserProviderManager.userInfoCache?.userId
                )
                finish()
            } else {
                // On failure the screen stays open so the user can submit again.
                toast(it.error?.message ?: "")

            }
        }
    }

    /**
     * Each lifecycle override wraps its super call between tracing hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
