/*
 * Drives the order confirmation screen that sits between the cart and payment. The serializable
 * "check_order_params" extra becomes mRequestData, which is sent (with the current address id) to
 * requestOrderConfirm; each confirm result lands in cartOrderDetailsModel, is stored in mOrderData
 * and rendered by updateView. Submitting builds a create request that mixes the original request
 * with the latest confirm result; orderCreateModel then routes straight to a result or detail page
 * when nothing is left to pay, and otherwise embeds the pay fragment. Returning from the address
 * or real-name pages triggers a fresh confirm request in onResume.
 */
package com.torbenia.module.cart.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException
import com.torbenia.android.harmayhttp.exception.HttpTransformerException
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityCheckOrderLayoutBinding
import com.torbenia.module.cart.model.OrderDetailsModel
import com.torbenia.module.cart.model.OrderInfoModel
import com.torbenia.module.cart.ui.adapter.CartPopAdapter
import com.torbenia.module.cart.ui.fragment.CartRemarkFragment
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.extenstion.formatNumber
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.openUpAnimation
import com.torbenia.module.common.extenstion.transactFragment
import com.torbenia.module.common.router.manager.AddressProviderManager
import com.torbenia.module.common.router.manager.CouponProviderManager
import com.torbenia.module.common.router.manager.RealNameProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.track.bean.GoodsData
import com.torbenia.module.track.bean.OrderData
import com.torbenia.module.track.cart.CartDataTrack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * @description: 核对订单
 */
@SensorsPageUrl(title = "核对订单", url = "torbenia://p/checkOrder")
@IgnoreViewProvider
class CheckOrderActivity : BaseModelActivity<CartViewModel, ActivityCheckOrderLayoutBinding>() {

    /**
     * Trace handle declared for the instrumentation hooks that wrap the lifecycle callbacks at the
     * bottom of the class.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Request read from the intent in initData; it is reused and changed for every confirm request
     * (addressId is overwritten, and the usePoint and useBalance flags are reset after a balance
     * error). It stays null when the extra is missing.
     */
    internal var mRequestData: OrderConfirmRequest? = null
    /**
     * Latest successful confirm response. Submitting, the balance dialog, the coupon page and the
     * products popup all read their values from it.
     */
    internal var mOrderData: OrderDetailsModel? = null
    internal var remark: String? = null
    /**
     * First id in the create response's order list; it is passed to the pay fragment, the detail
     * page and tracking.
     */
    internal var mOrderId = ""
    /**
     * Taken from the confirm response; an empty value blocks submission and is copied into
     * mRequestData before each confirm request.
     */
    internal var mAddressId = ""
    private var mOrderInfoModel: OrderInfoModel? = null
    private var mPayListFragment: Fragment? = null
    private var mPayPopupWindow: PopupWindow? = null
    /**
     * Order type copied from the request, 0 when absent; 1 switches on the customs rows in
     * updateView.
     */
    private var mType = 0
    internal var customId = ""
    /**
     * Set before opening the address or real-name page so that onResume requests fresh confirm
     * data once and then clears it.
     */
    private var isToChangeUserInfo = false
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Compared with the code of HttpSuccessFalseException or HttpTransformerException in both
         * observers to show the dedicated stock message instead of the server message.
         */
        private const val SKU_LESS_CODE = 71010 //商品库存不足异常
        /**
         * Only checked for create errors: the request drops points and balance and is confirmed
         * again before the message is shown.
         */
        private const val BALANCE_LESS_CODE = 71011 //礼品卡余额发生变化
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        // When the extra is absent, mRequestData stays null and mType stays 0.
        val data = intent.getSerializableExtra("check_order_params")
        if (data != null) {
            mRequestData = (data as OrderConfirmRequest)
            mType = mRequestData?.type ?: 0
        }
    }

    override fun initBar() {
        super.initBar()
        fitsTitleBar(mViewBinding.toolbar.root)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.toolbar.tvTitle.text = getString(R.string.cart_order_confirm)
        mViewBinding.toolbar.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mViewBinding.totalNumberTv.onClick {
            showDetailsProductPop()
        }

        // An empty address id stops submission with a toast. With the balance in use the user must
        // confirm first; otherwise the order is created at once.
        mViewBinding.commitTv.onClick {
            if (TextUtils.isEmpty(mAddressId)) {
                toast("收货地址不能为空")
                return@onClick
            }
            if (mOrderData?.balance?.useBalance == true) {
                showConfirmDialog()
            } else {
                requestCreateOrder()
            }
        }
        mViewBinding.giftChooseImg.onClick {
            UseBalanceClick(mViewBinding, this).invoke(it)
        }
        mViewBinding.remarkText.onClick {
            CartRemarkFragment.newInstance(remark)
                .confirmClick(RemarkCallback(this, mViewBinding))
                .showAllowingStateLoss(this)
        }

        mViewBinding.couponTv.onClick {
            // When the confirm data marks the coupon list as off, taps are ignored.
            if (mOrderData?.couponListOff == true) return@onClick
            CouponProviderManager.goCouponCheckListActivity(
                this,
                mOrderData?.availableCouponList,
                mOrderData?.unAvailableCouponList,
                CouponCallback(this, mViewBinding)
            )
        }
        mViewBinding.addressRl.onClick {
            isToChangeUserInfo = true
            AddressProviderManager.goAddressBookPage(this, AddressCallback(mViewBinding, this))
        }
        mViewBinding.customRl.onClick {
            isToChangeUserInfo = true
            RealNameProviderManager.goRealNamePage(
                this,
                RealNameCallback(mViewBinding, this)
            )
        }
        // A null request gives a null type, which is not 0, so the second label is shown in that
        // case.
        mViewBinding.shopperTypeTv.text =
            resources.getString(
                if (mRequestData?.type == 0) {
                    R.string.cart_shop_tab
                } else {
                    R.string.cart_shop_lab
                }
            )
        // Observers are registered before the first request so the first confirm result is
        // handled.
        observer()
        requestData()
    }


    /**
     * 使用余额弹窗
     */
    private fun showConfirmDialog() {
        // The amount to pay is parsed as a Double. "0.00" parses to 0.0 and selects the template
        // with only the balance amount; "12.50" selects the template that also shows the 12.5
        // remainder; null or unparseable text also falls into the second branch.
        val string: String = if (mOrderData?.shouldPayPrice?.toDoubleOrNull() == 0.0) {
            String.format(
                resources.getString(R.string.check_balance_tips),
                mOrderData?.balance?.useBalancePrice
            )
        } else {
            String.format(
                resources.getString(R.string.check_balance_remain_tips),
                mOrderData?.balance?.useBalancePrice,
                mOrderData?.shouldPayPrice?.toDoubleOrNull()
            )
        }
        CommonDialogFragment.newInstance(CommonDialogBean(string))
            .apply {
                // Confirming creates the order with the already loaded confirm data and closes the
                // dialog.
                submit = { _, _ ->
                    requestCreateOrder()
                    dismiss()
                }
                cancel = BalanceConfirmCancel(this)
                show(supportFragmentManager, "")
            }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Coming back from the address or real-name page reloads the confirm data, so totals and
        // shipping follow the new choice; the flag is cleared so later resumes do not request
        // again.
        if (isToChangeUserInfo) {
            requestData()
            isToChangeUserInfo = false
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun observer() {
        mViewModel.apply {

            // On success, the address and customs ids are refreshed from the response before
            // rendering, so the next confirm or create request uses them.
            cartOrderDetailsModel.observe {
                if (it.status == DataStatus.SUCCESS) {
                    mOrderData = it.data
                    mAddressId = mOrderData?.addressBean?.id ?: ""
                    customId = mOrderData?.customsInfo?.id ?: ""
                    updateView()

                } else if (it.status == DataStatus.ERROR) {
                    // Only these two HTTP exception types are reported; other errors leave the
                    // screen unchanged. The code stays 0 unless one of the casts gives a value.
                    if (it.error is HttpSuccessFalseException || it.error is HttpTransformerException) {
                        var codeType = 0
                        if (it.error is HttpSuccessFalseException) {
                            codeType = (it.error as HttpSuccessFalseException?)!!.code
                        }
                        if (it.error is HttpTransformerException) {
                            val error = it.error as HttpTransformerException
                            codeType = error.code
                        }
                        if (codeType == SKU_LESS_CODE) {
                            toast(resources.getString(R.string.cart_less_tips))
                        } else {
                            toast(it.error?.message ?: "")
                        }
                        // Any reported confirm error hides the content area, so a page without
                        // valid data cannot be submitted.
                        mViewBinding.contentLl.letGone()
                    }
                }
            }
            orderCreateModel.observe {
                if (it.status == DataStatus.SUCCESS) {
                    mOrderInfoModel = it.data
                    // An empty or null order list leaves the screen as it is and records nothing.
                    if (mOrderInfoModel?.orderList?.isNotEmpty() == true) {
                        mOrderId = mOrderInfoModel!!.orderList!![0] ?: ""
                        // With nothing left to pay, no pay step follows. When the balance paid it
                        // all, the pay result page opens with parameters built from this activity;
                        // otherwise the order detail page opens with the order id. The activity
                        // then finishes.
                        if (mOrderData?.shouldPayPrice?.toDoubleOrNull() == 0.0) {
                            if (mOrderData?.balance?.useBalance == true) {
                                //礼品卡余额全部支付,0元支付
                                Router.find(
                                    "/cart/page/PayResultActivity",
                                    PaySuccessParams(this@CheckOrderActivity)
                                )
                            } else {
                                val bundle = Bundle()
                                bundle.putString("orderId", mOrderId)
                                Router.find("/order/page/OrdersDetailsActivity", bundle)
                            }
                            finish()
                        } else {
                            // With an amount still to pay, the pay fragment is placed over this
                            // screen.
                            showPayListFragment()
                        }

                        // 数据埋点 下单
                        trackCreateOrder(mOrderId, mOrderData)
                    }
                } else if (it.status == DataStatus.ERROR) {
                    if (it.error is HttpSuccessFalseException || it.error is HttpTransformerException) {

                        // Same code extraction as the confirm observer: the code stays 0 unless
                        // one of the two exception types supplies it.
                        var codeType = 0
                        if (it.error is HttpSuccessFalseException) {
                            codeType = (it.error as HttpSuccessFalseException?)!!.code
                        }
                        if (it.error is HttpTransformerException) {
                            val error = it.error as HttpTransformerException
                            codeType = error.code
                        }

                        if (codeType == SKU_LESS_CODE) {
                            toast(resources.getString(R.string.cart_less_tips))
                        } else {
                            //礼品卡余额发生变化,重新请求
                            if (codeType == BALANCE_LESS_CODE) {
                                // Points and balance are cleared on the request and the order is
                                // confirmed again, so totals come back without them; the server
                                // message is shown as well.
                                mRequestData?.usePoint = false
                                mRequestData?.useBalance = false
                                requestData()
                            }
                            toast(it.error?.message ?: "")
                        }
                    }
                }
            }
        }

    }

    /**
     * Maps each product into a GoodsData entry and sends one create-order event with the order id,
     * the parsed amount to pay and the cached user id. Nothing is sent when the model is null.
     */
    private fun trackCreateOrder(mOrderId: String, mOrderModel: OrderDetailsModel?) {
        mOrderModel?.run {
            val data = ArrayList<GoodsData>()
            products?.forEach {
                val goodsData = GoodsData(
                    it.skuId,
                    it.backgroupCategoryFirstId,
                    it.goodsName,
                    it.presentPrice,
                    it.quantity
                )
                data.add(goodsData)
            }
            CartDataTrack.clickCreteOrder(
                OrderData(
                    mOrderId,
                    shouldPayPrice?.toDoubleOrNull(),
                    UserProviderManager.userInfoCache?.userId,
                    data
                )
            )
        }
    }

    /**
     * The fragment gets the order id, the close time (0 when missing), the amount to pay ("" when
     * missing) and a pay_resource of 0.
     */
    private fun showPayListFragment() {
        Router.findFragment("/cart/page/PayFragment") {
            withString("orderId", mOrderId)
                .withLong("time", mOrderInfoModel?.closeTime ?: 0)
                .withString("price", mOrderData?.shouldPayPrice ?: "")
                .withInt("pay_resource", 0)
        }?.apply {
            // Kept so onBackPressed can tell while the pay fragment is on screen.
            mPayListFragment = this
            this@CheckOrderActivity.transactFragment(R.id.contentId,this@apply)
        }
    }

    /**
     * Copies the current address id into the stored request before each confirm call, so a changed
     * address changes the quote.
     */
    internal fun requestData() {
        mRequestData?.addressId = mAddressId
        mViewModel.requestOrderConfirm(mRequestData)


    }

    /**
     * Selected coupons become a list of user coupon ids; an empty selection gives null rather than
     * an empty list.
     */
    private fun requestCreateOrder() {
        //优惠券ids
        val userCouponIdList: List<String>? =
            mOrderData?.selectedCoupons?.takeIf { target -> target.isNotEmpty() }
                ?.map { data ->
                    return@map data.userCouponId
                }
        // Type, cart flag and products come from the original request; the token, points, balance
        // and amounts come from the latest confirm response, so that response must be loaded
        // before submitting.
        mViewModel.requestOrderCreate(
            OrderConfirmRequest(
                type = mRequestData?.type,
                orderToken = mOrderData?.orderToken ?: "",
                addressId = mAddressId,
                isUserCart = mRequestData?.isUserCart,
                couponIds = userCouponIdList,
                usePoint = mOrderData?.point?.usePoint ?: false,
                products = mRequestData?.products,
                useBalance = mOrderData?.balance?.useBalance == true,
                balancePrice = mOrderData?.balance?.balancePrice,
                useBalancePrice = mOrderData?.balance?.useBalancePrice,
                useDeductionPoint = mOrderData?.point?.useDeductionPoint,
                useDeductionAmount = mOrderData?.point?.pointPrice,
                remark = remark
            )
        )
    }


    private fun updateView() {
        mViewBinding.bottomRl.letVisible()
        mOrderData?.run {
            // Address rows are filled only when the street address is non-empty; otherwise the
            // current address text is left as is.
            if (!TextUtils.isEmpty(addressBean?.address)) {
                val address = StringBuffer(addressBean?.provinceName ?: "")
                address.append(addressBean?.cityName)
                    .append(addressBean?.districtName)
                    .append(addressBean?.address)
                mViewBinding.addressTv.text = address.toString()
                mViewBinding.addressTv.setTextColor(resources.getColor(R.color.black))
                mViewBinding.addressTv.typeface = Typeface.DEFAULT_BOLD
                //手机号中间四位打码
                var phone = addressBean?.phoneNumber
                // Numbers of 11 or more characters keep the first three characters and everything
                // from index 7: "12345678901" becomes "123****8901". Shorter numbers are shown in
                // full.
                if ((addressBean?.phoneNumber?.length ?: 0) >= 11) {
                    phone = addressBean?.phoneNumber?.substring(0, 3)
                        ?.plus("****")
                        ?.plus(addressBean?.phoneNumber?.substring(7))
                }
                val sb = StringBuffer(addressBean?.contactName ?: "")
                mViewBinding.addressTipsTv.text = sb.append(" ").append(phone).toString()
                if (addressBean?.isDefault == true) {
                    mViewBinding.defaultAddressTv.letVisible()
                } else {
                    mViewBinding.defaultAddressTv.letGone()
                }
            }

            // Type 1 shows the customs, tax and related rows and hides exchange and gift card. The
            // gift-card check below runs later and decides the final visibility of the gift rows.
            if (mType == 1) {//显示海关报备
                mViewBinding.topline.letVisible()
                mViewBinding.customRl.letVisible()
                mViewBinding.taxRl.letVisible()
                mViewBinding.exchangeRl.letGone()
                mViewBinding.giftLine.letGone()
                mViewBinding.giftPayRl.letGone()
                if (!TextUtils.isEmpty(customsInfo?.identityName)) {
                    var identity = customsInfo?.identityNumber

                    if (!TextUtils.isEmpty(customsInfo?.identityNumber)) {
                        // Ids longer than 14 characters keep the first six characters and
                        // everything from index 14: "123456789012345678" becomes
                        // "123456********5678". Shorter ids are shown in full.
                        if ((customsInfo?.identityNumber?.length ?: 0) > 14) {
                            identity = customsInfo?.identityNumber?.substring(0, 6)
                                ?.plus("********")
                                ?.plus(customsInfo?.identityNumber?.substring(14))
                        }
                    }

                    mViewBinding.customTv.setTextColor(resources.getColor(R.color.black))
                    mViewBinding.customTv.typeface = Typeface.DEFAULT_BOLD
                    mViewBinding.customTv.text = StringBuilder().append(customsInfo?.identityName)
                        .append("  ").append(identity).toString()
                    customId = customsInfo?.id ?: ""
                }
            }

            // The gift-card rows appear only when the balance is above 0 and marked available;
            // otherwise both rows are hidden.
            if ((balance?.balancePrice?.toDouble() ?: 0.0) > 0) {
                if (mOrderData?.balance?.available == true) {
                    mViewBinding.giftLine.letVisible()
                    mViewBinding.giftPayRl.letVisible()
                } else {
                    mViewBinding.giftLine.letGone()
                    mViewBinding.giftPayRl.letGone()
                }
            } else {
                mViewBinding.giftLine.letGone()
                mViewBinding.giftPayRl.letGone()
            }

            // The selector is only set here when the balance is in use; it is not cleared in this
            // method.
            if (balance?.useBalance == true) {
                mViewBinding.giftChooseImg.isSelected = true
            }
            mViewBinding.giftPriceTv.text = String.format(
                resources.getString(R.string.cart_price_reduce_details),
                balance?.useBalancePrice
            )
            mViewBinding.giftTotalTv.text = "礼品卡 ${
                String.format(
                    resources.getString(R.string.cart_price_details),
                    balance?.balancePrice
                )
            }"


            mViewBinding.logTv.text = logisticsInfo
            mViewBinding.exchangeTv.text = refundInfo
            //关税金额
            if (!TextUtils.isEmpty(tax)) {
                try {
                    // A tax that parses to 0.0 uses the tax template; any other non-empty value is
                    // shown as the raw text.
                    if (tax?.toDoubleOrNull() == 0.0) {
                        mViewBinding.taxCostTv.text = String.format(
                            resources.getString(R.string.cart_tax_log_tips),
                            tax
                        )
                    } else {
                        mViewBinding.taxCostTv.text = (tax)
                    }
                } catch (e: Exception) {
                }
            }
            //共(productNum)件商品
            mViewBinding.totalNumberTv.text =
                String.format(resources.getString(R.string.cart_total_tips), productNum)

            //明显三个最多
            var i = 0
            // Only the first three products get a thumbnail. i moves one slot per product and the
            // loop stops once three slots are filled; slots beyond the product count are left as
            // they were.
            for (products in products!!) {
                when (i) {
                    0 -> {
                        mViewBinding.detailOneImg.letVisible()
                        mViewBinding.detailOneImg.load(products.image)
                        i++
                    }
                    1 -> {
                        mViewBinding.detailTwoImg.letVisible()
                        mViewBinding.detailTwoImg.load(products.image)
                        i++
                    }
                    2 -> {
                        mViewBinding.detailThreeImg.letVisible()
                        mViewBinding.detailThreeImg.load(products.image)
                        i++
                    }
                }

                if (i >= 3) break
            }
            //原价
            mViewBinding.summaryTv.text =
                String.format(
                    resources.getString(R.string.cart_price_details),
                    totalProductPrice.formatNumber()
                )
            try {
                // A price is shown only when a shipping price and an address are both present.
                // Text that does not parse counts as 0.0 and is shown as free; with no address,
                // the grey placeholder is shown instead.
                if (shippingPrice?.isNotEmpty() == true && !addressBean?.address.isNullOrEmpty()) {
                    if ((shippingPrice?.toDoubleOrNull() ?: 0.0) == 0.0) {
                        mViewBinding.logCostTv.text =
                            resources.getString(R.string.cart_log_free)
                    } else {
                        mViewBinding.logCostTv.text = String.format(
                            resources.getString(R.string.cart_price_details),
                            shippingPrice.formatNumber()
                        )
                    }
                } else {
                    mViewBinding.logCostTv.setTextColor(resources.getColor(R.color.color_999999))
                    mViewBinding.logCostTv.text =
                        resources.getString(R.string.cart_log_cost)
                }
            } catch (e: Exception) {
                // If formatting throws, the raw shipping price text is shown.
                mViewBinding.logCostTv.text = shippingPrice
            }

            mViewBinding.activityOffTv.text = String.format(
                resources.getString(R.string.cart_price_reduce_details),
                activityPrice.formatNumber()
            )

            if (!couponPrice.isNullOrEmpty()) {
                //可用优惠券张数
                try {
                    // A coupon discount of 0 shows how many coupons are available, or the empty
                    // hint when none are. A non-zero value is shown as a reduction. Missing text
                    // shows a 0.0 reduction.
                    if (couponPrice?.toDoubleOrNull() == 0.0) {
                        if ((availableCouponList?.size ?: 0) > 0) {
                            mViewBinding.couponTv.text = String.format(
                                getString(R.string.cart_coupon_number_tips),
                                availableCouponList?.size
                            )
                        } else {
                            mViewBinding.couponTv.text =
                                getString(R.string.cart_coupon_empty_tips)
                        }
                    } else {
                        mViewBinding.couponTv.text = String.format(
                            resources.getString(R.string.cart_price_reduce_details),
                            couponPrice
                        )
                    }
                } catch (e: Exception) {
                    mViewBinding.couponTv.text = String.format(
                        resources.getString(R.string.cart_price_reduce_details),
                        0.0
                    )
                }
            } else {
                mViewBinding.couponTv.text = String.format(
                    resources.getString(R.string.cart_price_reduce_details),
                    0.0
                )
            }

            //积分
            mViewBinding.pointRl.letVisible()
            mViewBinding.salePointsTv.text =
                String.format(
                    resources.getString(R.string.point_tips),
                    point?.pointSum,
                    point?.pointPrice
                )
            // The point selector follows the confirm data on every refresh. The click handler is
            // set again each time, replacing the previous one.
            mViewBinding.pointImg.isSelected = point?.usePoint == true
            mViewBinding.pointRl.onClick {
                UsePointClick(mViewBinding, this@CheckOrderActivity).invoke(it)
            }


            // The total shown here is the amount to pay from the response, not the original
            // product price shown above.
            mViewBinding.priceTotalTv.text =
                String.format(
                    resources.getString(R.string.cart_price_details),
                    shouldPayPrice.formatNumber()
                )
        }

    }

    /**
     * 展示商品pop 明细
     */
    private fun showDetailsProductPop() {
        // Builds the products popup each time it is opened. Its views and window are held in
        // references so the click handlers can close it.
        val popView = LayoutInflater.from(this)
            .inflate(R.layout.pop_details_order_layout, null)
        val popViewRef = AtomicReference<View?>(popView)
        resources.getDimensionPixelOffset(R.dimen.dp_72)
        val locationArr = IntArray(2)
        mViewBinding.bottomRl.getLocationOnScreen(locationArr)
        // The popup is as wide as the screen and as tall as the top of the bottom bar on screen.
        // For example, with the bar's top at 1800 px the popup is 1800 px tall and is shown with a
        // y offset of -1800.
        val popupWindowRef = AtomicReference<PopupWindow?>()
        popupWindowRef.set(PopupWindow(popView).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = locationArr[1]
            isOutsideTouchable = true
        })
        popupWindowRef.get()?.showAtLocation(mViewBinding.bottomRl, Gravity.NO_GRAVITY, 0, -locationArr[1])

        //关闭弹框
        val closeImg: ImageView = popView.findViewById<ImageView>(R.id.closeImg)!!
        closeImg.onClick {
            ProductsPopCloseClick(popViewRef, popupWindowRef).invoke(it)
        }
        //透明区域关闭弹框
        val contentRl: View = popView.findViewById<View>(R.id.contentRl)!!
        contentRl.onClick {
            ProductsPopOutsideClick(popupWindowRef).invoke(it)
        }
        //内容区域(空白区域拦截)
        val detailParentRl: View = popView.findViewById<View>(R.id.detailParentRl)!!
        // Taps on the detail panel are passed to a handler that ignores them, so they do not reach
        // the outer area that closes the popup.
        detailParentRl.onClick {
            IgnoredProductsPopClick.invoke(it)
        }
        //recycleView 初始化数据
        val recyclerView : RecyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)!!
        val mAdapter = CartPopAdapter()
        val products = mOrderData?.products
        // Without products the adapter stays empty. The list is cast to a mutable list before it
        // is handed to the adapter.
        if (products != null) {
            mAdapter.setNewInstance(products as MutableList<CartDetailsModel>)
        }
        recyclerView.adapter = mAdapter
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The detail panel is animated in after the list has been filled.
        detailParentRl.openUpAnimation()


    }

    override fun onDestroy() {
        super.onDestroy()
        // A pay popup that is still open is dismissed, and any countdown is cancelled, so neither
        // outlives the activity.
        if (mPayPopupWindow != null) {
            mPayPopupWindow?.dismiss()
        }
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // While the pay fragment is attached, Back does nothing, so the user cannot leave the
        // payment step this way.
        if (mPayListFragment?.isAdded == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, and the end marker follows it, so the
        // instrumentation covers the base class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin and end instrumentation calls wrap the super call, as in onCreate and onStart.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // The application state monitor is told about the start before super.onStart, and the end
        // marker is recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Stop is reported to the state monitor before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
