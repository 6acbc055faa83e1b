/*
 * Shows the result of a payment for one order. The order id and an optional serialized result are
 * read from the intent. Once the recommendation view has loaded its header, the screen binds the
 * header buttons and subscribes to the view model's result. It then either requests the result or
 * renders the one it was given. The rendering treats payment status 2 as success and anything else
 * as failure.
 */
package com.torbenia.module.cart.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ActivityPayResultLayoutBinding
import com.torbenia.module.cart.databinding.ActivityPayResultLayoutHeaderBinding
import com.torbenia.module.cart.model.PayResultModel
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.viewmodel.DataStatus

@SensorsPageUrl(title = "支付成功", url = "torbenia://p/payResult")
class PayResultActivity : BaseModelActivity<CartViewModel, ActivityPayResultLayoutBinding>() {
    /**
     * Bound lazily to the common layout that holds the title bar, so mRoot must be non-null when
     * this is first used.
     */
    private val mRootBinding: ActivityCommonBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }
    /**
     * Stays null until the payRecommendView load callback runs, so updateView reaches header views
     * only through safe calls.
     */
    private var headerBinding: ActivityPayResultLayoutHeaderBinding? = null

    private var mNumber: Int = 0

    internal var mOrderId: String = ""
    private var mPayResultModel: PayResultModel? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing extra becomes an empty order id.
        mOrderId = intent.getStringExtra("orderId").orEmpty()
        val payResult = intent.getSerializableExtra("pay_result")
        if (payResult != null) {
            // The cast assumes any non-null pay_result extra is a PayResultModel.
            mPayResultModel = payResult as PayResultModel
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mRootBinding.baseTitleBar.root.findViewById<View>(R.id.iv_back)!!.onClick {
            finish()
        }
        // Header wiring, observer registration and the first render all wait for this callback,
        // because updateView writes into header views.
        mViewBinding.payRecommendView.load(supportFragmentManager) {
            headerBinding = ActivityPayResultLayoutHeaderBinding.bind(it)
            headerBinding?.detailsTv?.onClick {
                Router.find("/order/page/OrdersDetailsActivity", Bundle().apply {
                    putString("orderId", mOrderId)
                })
                finish()
            }
            headerBinding?.homeTv?.onClick {
                Router.find("/main/page/MainPageActivity") {
                    withInt("home_index", 0)
                }
                finish()
            }
            // Registered before the request below so the response is delivered to this observer.
            observer()
            if (mPayResultModel == null) {
                mViewModel.requestPayResult(mOrderId, true)
            } else {
                updateView()
            }
        }
    }

    private fun observer() {
        mViewModel.payResultModel.observe {
            ++mNumber
            // Any status other than SUCCESS shows the failure title and the UNDO load state
            // without touching the header.
            if (it.status == DataStatus.SUCCESS) {
                mPayResultModel = it.data
                updateView()
            } else {
                mViewModel.mLoadStatus.postValue(LoadStatus.UNDO)
                mRootBinding.baseTitleBar.tvTitle.text = getString(R.string.cart_pay_failed)
            }
        }
    }

    private fun updateView() {
        // A null model fails this check too and takes the failure branch.
        if (mPayResultModel?.paymentStatus == 2) {
            mRootBinding.baseTitleBar.tvTitle.text = getString(R.string.cart_pay_success)
            headerBinding?.payStatusRl.letVisible()
            headerBinding?.payResultTv?.text = getString(R.string.cart_pay_success)
            headerBinding?.payTips.letVisible()
            // A missing point counts as 0.0. For example, 0.0 hides the point line, while 12.5
            // shows it formatted into cart_pay_point.
            val point = mPayResultModel?.point ?: 0.0
            if (point <= 0) {
                headerBinding?.payResultPointTv.letGone()
            } else {
                headerBinding?.payResultPointTv.letVisible()
                headerBinding?.payResultPointTv?.text =
                    String.format(getString(R.string.cart_pay_point), mPayResultModel?.point)
            }
            mViewModel.mLoadStatus.postValue(LoadStatus.SUCCESS)
        } else {
            mViewModel.mLoadStatus.postValue(LoadStatus.UNDO)
            mRootBinding.baseTitleBar.tvTitle.text = getString(R.string.cart_pay_failed)
        }
    }

    /**
     * Returns the base handling unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
