/*
 * Shows the payment-channel sheet for one order: a countdown, the price and a selectable list of
 * channels, and it hands payment off to WeChat or Alipay. initData reads the launch arguments,
 * registers three observers and requests the channel list. A successful list response runs
 * updateView, which fills the list, preselects the WeChat channel and starts the countdown. A
 * successful pay-target response opens the chosen external payment and sets isToPayPage, so the
 * next onResume requests the payment result. The result observer then opens the result page,
 * retries after a delay, or gives up and routes to the order details.
 */
@file:Suppress("INVISIBLE_SETTER")

package com.torbenia.module.cart.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.thread.delay
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.PopPayListLayoutBinding
import com.torbenia.module.cart.model.PayModel
import com.torbenia.module.cart.ui.adapter.PayPopAdapter
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.PayResourceType
import com.torbenia.module.common.extenstion.formatNumber
import com.torbenia.module.common.extenstion.hideFragment
import com.torbenia.module.common.extenstion.openUpAnimation
import com.torbenia.module.common.pay.PayManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.UserProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.track.cart.CartDataTrack

class PayListFragment : BaseBindingFragment<PopPayListLayoutBinding>() {
    companion object {
        /**
         * Keys written here must match the ones initData reads; remainTime is in milliseconds
         * (getShowTime divides by 1000), and source becomes mPayResource, where 0 means closing
         * the payment finishes the host activity instead of only hiding this fragment.
         */
        fun newInstance(
            orderId: String,
            remainTime: Long,
            price: String,
            source: Int
        ): PayListFragment {
            val fragment = PayListFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putLong("time", remainTime)   //支付倒计时剩余时间
            bundle.putString("price", price)
            bundle.putInt("pay_resource", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal val mViewModel: CartViewModel by viewModels()

    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Assigned only by the pay-list observer; both the pay-target and pay-result observers index
     * it with mPayIndex.
     */
    private var mPayListData: ArrayList<PayModel>? = null

    private var mRemainTime = 0L
    internal var mOrderId = ""
    /**
     * Counts every pay-result response over the fragment's lifetime and is never reset, so with
     * MAX_RETRY_NUMBER 2 the first unpaid or failed response (count 1) schedules one retry and the
     * second (count 2) gives up.
     */
    private var mNumber = 0
    private var DELAY_TIME = 1500L  //校验时间
    private var MAX_RETRY_NUMBER = 2
    private var mPrice = ""

    @PayResourceType
    private var mPayResource = 0

    /**
     * -1 until a channel is preselected in updateView or tapped in the list.
     */
    internal var mPayIndex = -1

    internal var isPaying = false

    /**
     * 跳转支付页面去支付
     */
    private var isToPayPage = false

    /**
     * Compared with PayModel.paymentChannel to decide preselection and which payment SDK call is
     * made.
     */
    internal val WX_PAY_CHANNEL = "sqbwechatpaylink"
    internal val ALI_PAY_CHANNEL = "sqbalipay"

    override fun initBar(view: View) {
        super.initBar(view)
        fitsTitleBar(mViewBinding.titleView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        observer()

        // Missing arguments fall back to an empty order id, zero time, empty price and resource 0.
        mOrderId = arguments?.getString("orderId") ?: ""
        mRemainTime = arguments?.getLong("time", 0L) ?: 0L
        mPrice = arguments?.getString("price", "") ?: ""
        mPayResource = arguments?.getInt("pay_resource", 0) ?: 0

        mViewModel.requestPayList(mOrderId)
    }

    override fun onResume() {
        super.onResume()
        // Set when an external payment was launched, so returning from that app shows loading and
        // queries the result once; clearing the flag keeps later resumes from querying again.
        if (isToPayPage) {
            mViewModel.mLoadStatus.postValue(LoadStatus.LOADING)
            mViewModel.requestPayResult(mOrderId, false)
            isToPayPage = false
        }
    }

    private fun updateView() {
        with(mViewBinding) {
            rootId.onClick { IgnoredPayPopClick.invoke(it) }
            closeImg.onClick {
                //弹窗确认是否继续支付
                showPayConfirmDialog()
            }
            payTimeTv.text = getShowTime(mRemainTime)
            if (mPrice.contains("¥")) {
                mPrice = mPrice.substring(mPrice.indexOf("¥") + 1)
                priceTv.text =
                    String.format(
                        resources.getString(R.string.cart_price_details),
                        mPrice.formatNumber()
                    )
            } else {
                priceTv.text =
                    String.format(
                        resources.getString(R.string.cart_price_details),
                        mPrice.formatNumber()
                    )
            }

            val recycleView = mViewBinding.recyclerView
            recycleView.layoutManager = LinearLayoutManager(recycleView.context).also {
                it.orientation = RecyclerView.VERTICAL
            }
            val payAdapter = PayPopAdapter()

            // Preselects the first entry whose channel is the WeChat one and records its index; if
            // there is none, nothing is marked chosen and mPayIndex keeps its earlier value.
            if (mPayListData?.isNotEmpty() == true) {
                for (payModel in mPayListData!!) {
                    if (payModel.paymentChannel == WX_PAY_CHANNEL) {
                        payModel.isChosen = true
                        mPayIndex = mPayListData?.indexOf(payModel) ?: 0
                        break
                    }
                }
                payAdapter.setNewInstance(mPayListData as ArrayList<PayModel>)
            }

            // Marks only the tapped row as chosen; indexOf returns the first equal element, so the
            // check relies on PayModel equality.
            payAdapter.setOnItemClickListener { _, _, position ->
                payAdapter.data.forEach { payModel ->
                    payModel.isChosen = payAdapter.data.indexOf(payModel) == position
                }
                mPayIndex = position
                payAdapter.notifyDataSetChanged()
            }

            payTv.onClick {
                CommitPayClick(payAdapter, this@PayListFragment).invoke(it)
            }

            recycleView.adapter = payAdapter

            // The countdown starts from the remaining time passed in the arguments each time the
            // list is shown.
            mCountDownTimer = PayCountDownTimer(this, this@PayListFragment, mRemainTime)
            mCountDownTimer?.start()

            payAdapter.notifyDataSetChanged()

            detailParentRl.openUpAnimation(
                ShowDetailsAnimationStart(this),
                IgnoredAnimationEnd
            )
        }
    }

    /**
     *  弹窗确认是否继续支付
     */
    private fun showPayConfirmDialog() {
        val dialogExit = CommonDialogFragment
            .newInstance(
                CommonDialogBean(
                    resources.getString(R.string.cart_pay_tips),
                    resources.getString(R.string.cart_pay_continue_confirm),
                    resources.getString(R.string.cart_pay_cancel)
                )

            )
        dialogExit.submit = ContinuePaySubmitAllowingStateLoss(dialogExit)

        // For resource 0 the user is sent to the order details and the host activity is finished;
        // otherwise only this fragment is hidden and the host stays.
        dialogExit.cancel = { _, _ ->
            if (mPayResource == 0) {
                dialogExit.dismissAllowingStateLoss()
                Router.find("/order/page/OrdersDetailsActivity", Bundle().apply {
                    putString("orderId", mOrderId)
                })
                dialogExit.activity?.finish()
            } else {
                dialogExit.dismissAllowingStateLoss()
                hideFragment()
            }

        }

        dialogExit.show(childFragmentManager, "")
    }

    /**
     * Zero-pads minutes and seconds, e.g. 125000 ms gives 125 s, minute 2 and second 5, so "02"
     * and "05"; returns an empty string when the fragment is detached or its activity is missing
     * or finishing, because the format string comes from resources.
     */
    fun getShowTime(timeInMillis: Long = 0L): String {
        val minute = (timeInMillis / 1000) / 60
        val second = (timeInMillis / 1000) % 60
        var minuteStr = when {
            minute < 10 -> "0$minute"
            else -> minute.toString()
        }
        var secondStr = when {
            second < 10 -> "0$second"
            else -> second.toString()
        }
        return if (!isDetached && activity != null && !activity!!.isFinishing) String.format(
            resources.getString(R.string.cart_time_show), minuteStr, secondStr
        ) else ""
    }

    private fun observer() {
        mViewModel.orderPayList.observe {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    mPayListData = it.data as ArrayList<PayModel>?
                    updateView()
                }
                else -> {

                }
            }
        }
        mViewModel.payTargetModel.observe {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    isToPayPage = true
                    // The selected entry's channel picks the SDK: WeChat receives the username and
                    // a path with the login token appended as a query parameter, while Alipay
                    // receives only the url, with an empty string if absent.
                    if (mPayListData?.get(mPayIndex)?.paymentChannel == WX_PAY_CHANNEL) {
                        PayManager.toWxPay(
                            requireActivity(),
                            it.data?.username,
                            StringBuffer(it.data?.path ?: "")
                                .append("&token=${LoginProviderManager.token}").toString()
                        )
                    } else if (mPayListData?.get(mPayIndex)?.paymentChannel == ALI_PAY_CHANNEL) {
                        PayManager.toAliPay(
                            requireActivity(),
                            it.data?.url ?: ""
                        )
                    }
                }
                else -> {}
            }
        }
        mViewModel.payResultModel.observe { state ->
            var isPaySuccess = false
            // Incremented before the status check, so successful-but-unpaid and failed responses
            // count toward the same retry limit.
            mNumber++
            when (state.status) {
                DataStatus.SUCCESS -> {
                    isPaySuccess = true
                    // Only paymentStatus 2 counts as paid; any other status in a successful
                    // response is treated like a pending payment and retried.
                    if (state.data?.paymentStatus == 2) {
                        Router.find("/cart/page/PayResultActivity") {
                            withBoolean("pay_status", isPaySuccess)
                            withString("orderId", mOrderId)
                            withSerializable("pay_result", state.data)
                        }
                        CartDataTrack.trackPaySuccess(
                            mOrderId,
                            mPrice.toDoubleOrNull(),
                            mPayListData?.get(mPayIndex)?.name,
                            UserProviderManager.userInfoCache?.userId
                        )
                        // Clears the loading state posted in onResume before leaving.
                        mViewModel.mLoadStatus.postValue(LoadStatus.SUCCESS)

                        // Same exit rule as the cancel action: resource 0 finishes the activity,
                        // anything else hides the fragment.
                        if (mPayResource == 0) {
                            activity?.finish()
                        } else {
                            hideFragment()
                        }
                    } else {
                        if (mNumber < MAX_RETRY_NUMBER) {
                            // Waits DELAY_TIME (1500 ms) before asking again, giving the payment
                            // backend time to record the payment.
                            delay(DELAY_TIME, UnpaidPayResultRetry(this))
                        } else {
                            // After the retry limit, the user is sent to the order details and the
                            // activity is finished regardless of mPayResource.
                            toast("支付失败")
                            Router.find("/order/page/OrdersDetailsActivity", Bundle().apply {
                                putString("orderId", mOrderId)
                            })
                            mViewModel.mLoadStatus.postValue(LoadStatus.SUCCESS)
                            activity?.finish()
                        }
                    }
                }

                else -> {
                    // Error responses follow the same delayed retry and give-up path as unpaid
                    // ones.
                    if (mNumber < MAX_RETRY_NUMBER) {
                        delay(DELAY_TIME, FailedPayResultRetry(this))
                    } else {
                        toast("支付失败")
                        Router.find("/order/page/OrdersDetailsActivity", Bundle().apply {
                            putString("orderId", mOrderId)
                        })
                        mViewModel.mLoadStatus.postValue(LoadStatus.SUCCESS)
                        activity?.finish()
                    }
                }
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer ticks into a destroyed fragment and its views.
        mCountDownTimer?.cancel()
    }

}
