/*
 * Lets the user enter return-shipment details for an after-sales request and submit them. The
 * after-sales response read from the intent goes to the view model, whose data flow fills a list
 * that mixes goods rows, extra rows and editable attribute rows. A separate phone flow later
 * prefills the mobile row if it is still empty. Tapping the express-company row opens a picker,
 * and the picked company is kept in companyName and companyCode and shown in that row. On submit,
 * each attribute row is checked in list order and copied into a LogisticsReq that the view model
 * sends.
 */
package com.torbenia.module.order.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import com.gyf.immersionbar.ImmersionBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.android.extension.fragment.launchForResult
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.lifecycle.lifecycle
import com.torbenia.android.extension.other.hideSoftKeyBoard
import com.torbenia.android.extension.regular.isMobileSimple
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.bean.AfterSalesMoreBean
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.bean.LogisticsBean
import com.torbenia.module.order.bean.LogisticsReq
import com.torbenia.module.order.databinding.ActivityReturnGoodsLogisticsBinding
import com.torbenia.module.order.ui.adapter.OrderAfterSalesAttrsItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesGoodsItem
import com.torbenia.module.order.ui.adapter.OrderAfterSalesMoreItem
import com.torbenia.module.order.ui.decoration.ReturnGoodsLogisticsDecoration
import com.torbenia.module.order.viewmodel.ReturnGoodsLogisticsViewModel

@SensorsPageUrl(title = "填写物流信息", url = "torbenia://p/RefundLogisticsForm")
class ReturnGoodsLogisticsActivity :
    BaseModelActivity<ReturnGoodsLogisticsViewModel, ActivityReturnGoodsLogisticsBinding>() {

    private val mRootBinding by lazy { ActivityCommonBinding.bind(mRoot!!) }

    private val afterSalesResp by IntentPreference(AfterSalesResp::class.java, null, "afterSalesResp", AfterSalesResp())

    /**
     * Each bean class is bound to its own item view, and only the attribute binder gets a click
     * handler.
     */
    private val goodsAdapter: BaseBinderAdapter =
        com.torbenia.android.base.ui.adapter.BaseBinderAdapter().apply {
            addItemBinder(AfterSalesGoodsBean::class.java, OrderAfterSalesGoodsItem(), defaultDiffCallback())
            addItemBinder(AfterSalesMoreBean::class.java, OrderAfterSalesMoreItem(), defaultDiffCallback())
            addItemBinder(
                AfterSalesAttrsBean::class.java,
                OrderAfterSalesAttrsItem().apply {
                    // Rows are told apart by their displayed name. Only the row titled with the
                    // express-company string opens the picker, and clicks on other attribute rows
                    // do nothing.
                    onClick = { _, data, position ->
                        if (data.name == getString(R.string.text_order_after_sales_express_company)) {
                            gotoLogisticsSelectPage(data, position)
                        }
                    }
                },
                defaultDiffCallback()
            )
        }

    /**
     * These start empty, are set only by the picker result and are read on submit.
     */
    private var companyName: String = ""
    private var companyCode: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Passes the after-sales response from the intent to the view model.
        mViewModel.initData(afterSalesResp)
    }

    override fun initBar() {
        super.initBar()
        // keyboardEnable lets the layout adjust when the soft keyboard opens, so the input rows
        // stay reachable.
        ImmersionBar.with(this, false).keyboardEnable(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.tvTitle.text =
            getString(R.string.text_order_logistics_fill)
        mRootBinding.baseTitleBar.ivRight.apply {
            visibility = View.VISIBLE
            load(R.mipmap.icon_order_customerservice)
        }
        mViewBinding.rvContent.adapter = goodsAdapter
        // Draws a divider with 24dp side insets only where the adapter's current item at that
        // position is a goods row.
        mViewBinding.rvContent.addItemDecoration(VerticalItemDecoration(
            paddingLeft = R.dimen.dp_24.dimenRes,
            paddingRight = R.dimen.dp_24.dimenRes,
            endPosition = 0,
            drawConditions = { position, _ ->
                goodsAdapter.data[position] is AfterSalesGoodsBean
            }))
        mViewBinding.rvContent.addItemDecoration(ReturnGoodsLogisticsDecoration())
    }

    override fun initListener() {
        super.initListener()
        mRootBinding.baseTitleBar.ivRight.onClick {
            // The right title icon, made visible in initView, opens customer service scoped to
            // this activity's lifecycle.
            lifecycle(block = OpenReturnLogisticsCustomerService(this@ReturnGoodsLogisticsActivity))
        }
        mViewBinding.tvSubmit.onClick {
            hideSoftKeyBoard()
            val logisticsReq = LogisticsReq(
                afterSalesResp.afterSaleNo,
                companyCode,
                companyName
            )
            // Rows are checked in list order, and the first blank one stops the submit with a
            // toast of its hint followed by its name. Only the express-number and mobile rows are
            // copied into the request by name. Any other attribute row is only checked for
            // blankness.
            goodsAdapter.data.filterIsInstance<AfterSalesAttrsBean>().forEach {
                if (it.content.isBlank()) {
                    toast(it.hint + it.name)
                    return@onClick
                }
                when (it.name) {
                    getString(R.string.text_order_after_sales_express_no) -> {
                        logisticsReq.logisticsNo = it.content.toString()
                    }
                    getString(R.string.text_order_after_sales_mobile) -> {
                        // A mobile that fails the simple format check also stops the submit before
                        // anything is sent.
                        if (!it.content.isMobileSimple()) {
                            toast("手机号不正确")
                            return@onClick
                        }
                        logisticsReq.userMobile = it.content.toString()
                    }
                }
            }
            // Reached only when every attribute row is non-blank and the mobile passed its check.
            mViewModel.submitLogisticsInfo(logisticsReq)
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Each emission replaces the whole list with a mutable copy, so edits held in the old row
        // objects are dropped.
        mViewModel.data.collectOnLifecycle(collector = { goodsAdapter.setNewInstance(it.toMutableList()) })
        // Prefill the mobile field only when the user has not entered one yet
        mViewModel.phone.collectOnLifecycle(collector = {
            goodsAdapter.data.forEachIndexed { index, data ->
                if (data is AfterSalesAttrsBean && data.name == getStringBy(R.string.text_order_after_sales_mobile)) {
                    // Stops at the first mobile row whether or not it was filled, so a value
                    // already typed is never overwritten and later rows are not visited.
                    if (data.content.isBlank()) {
                        data.content = it
                        goodsAdapter.notifyItemChanged(index)
                    }
                    return@collectOnLifecycle
                }
            }
        })
    }

    override fun onFinish() {
        // Marks the result OK for the caller before the base class finishes.
        setResult(Activity.RESULT_OK)
        super.onFinish()
    }

    private fun gotoLogisticsSelectPage(data: AfterSalesAttrsBean, position: Int) {
        // The picked LogisticsBean comes back under general_key. A null result leaves both the row
        // and the stored company unchanged, and the position captured at click time is used to
        // refresh the row.
        launchForResult<LogisticsSelectActivity, LogisticsBean>(key = "general_key") { _, result ->
            result?.let {
                companyName = it.name
                companyCode = it.code
                // Writing the name into the row lets that row pass the blank check on submit,
                // while the code is sent only through companyCode.
                data.content = it.name
                goodsAdapter.notifyItemChanged(position)
            }
        }
    }

}
