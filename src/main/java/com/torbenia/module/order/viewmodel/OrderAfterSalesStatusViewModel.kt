/*
 * Turns an after-sales (refund) response into three things for the screen: a header state, a
 * styled status line and a list of display items. initData stops any running countdown and then
 * calls the inherited loadGoods with a mapper. The mapper writes the header and status flows and
 * returns the item list: return address or express, then the attribute rows. cancel asks OrderRepo
 * to cancel and reloads through initData when that succeeds. The countdown started for status 2
 * also calls initData when it completes.
 */
package com.torbenia.module.order.viewmodel

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.date.countdown
import com.torbenia.android.extension.date.toStringTime
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAddressBean
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.bean.AfterSalesCancelReq
import com.torbenia.module.order.bean.AfterSalesExpressBean
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.bean.AfterSalesStatusBean
import com.torbenia.module.order.bean.AfterSalesStatusHeaderBean
import com.torbenia.module.order.model.OrderRepo
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OrderAfterSalesStatusViewModel : OrderAfterCommonViewModel() {

    /**
     * Starts as an empty bean and goes back to one whenever the response is null.
     */
    private val _header = MutableStateFlow(AfterSalesStatusHeaderBean())
    val header: StateFlow<AfterSalesStatusHeaderBean> = _header

    /**
     * Typed as CharSequence so the bold and colour spans reach the view. It is only written for
     * statuses 2, 4 and 5, so any other status leaves the previous text in place.
     */
    private val _status = MutableStateFlow<CharSequence>("")
    val status: StateFlow<CharSequence> = _status


    /**
     * Kept so the next initData can stop this timer before reloading.
     */
    private var countDownJob: Job? = null


    fun initData() {
        viewModelScope.launch {
            // cancelAndJoin waits until the old timer has stopped. Without it, an old tick could
            // overwrite _status, or its completion could start a second reload.
            countDownJob?.cancelAndJoin()
            loadGoods {
                //Header
                handleHeader(it)

                //list
                val list = mutableListOf<IPriority>()
                // Only one of address and express can be non-null, because one needs resp.pack to
                // be empty and the other needs it to be non-empty.
                handleAddress(it)?.let { address -> list.add(address) }
                handleExpress(it)?.let { express -> list.add(express) }
                list.addAll(handleAttrs(it))
                list
            }
        }
    }

    fun cancel() {
        viewModelScope.launch {
            // The status is set back to UNDO right after the request, whatever the result.
            // initData runs in its own coroutine, so this line does not wait for the reload.
            mLoadStatus.value = LoadStatus.LOADING
            // If no response has been loaded yet, an empty number is sent.
            if (OrderRepo.cancelAfterSales(AfterSalesCancelReq(afterSalesResp?.afterSaleNo ?: ""))) {
                //重新初始化数据
                initData()
            }
            mLoadStatus.value = LoadStatus.UNDO
        }
    }


    private fun handleHeader(resp: AfterSalesResp?) {
        if (resp == null) {
            _header.value = AfterSalesStatusHeaderBean()
            return
        }

        when (resp.afterSaleStatus) {
            // 2 待平台审核退款
            2 -> {
                //计算差值 修改下方文本
                if (resp.deadlineTime > 0){
                    // deadlineTime is divided by 1000 before it is handed to countdown, so 90000
                    // becomes 90. The first three values of each tick are formatted into the text,
                    // and the completion reloads the whole screen.
                    countDownJob = viewModelScope.countdown(resp.deadlineTime / 1000, completion = {
                        this.initData()
                    }) {
                        val text = String.format(getStringBy(R.string.text_order_after_sales_time), it[0], it[1], it[2])
                        _status.value = SpannableString(text).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }else{
                    _status.value = ""
                }
            }

            // 4 已完成
            4 -> {
                val text = String.format(getStringBy(R.string.text_order_after_sales_actual_refunded_amount), resp.totalAfterSalePrice)
                _status.value = SpannableString(text).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Colours the last n characters, where n is the length of the amount's string.
                    // For example, a 20-character text with amount "12.5" gets the colour on
                    // 16..20. This only lands on the amount when the format string puts it last.
                    setSpan(
                        ForegroundColorSpan(R.color.red_ca373e.colorRes),
                        text.length - "${resp.totalAfterSalePrice}".length,
                        text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            // 5 已拒绝
            5 -> {
                // A rejection made by the user's own cancellation shows no review comment.
                if (!resp.isUserCancel) {
                    _status.value = getStringBy(R.string.text_order_after_sales_review_comments)
                }
            }

            else -> Unit
        }

        // The header is rebuilt from each response, and every flow step keeps only its description
        // and selected flag.
        _header.value = resp.run {
            AfterSalesStatusHeaderBean(
                afterSaleStatusDesc,
                isAllowCancel,
                isAllowLogistics,
                afterSaleStatusExplain,
                afterSaleStatusFlow.map {
                    AfterSalesStatusBean(it.desc, it.selected)
                })
        }
    }

    private fun handleAddress(resp: AfterSalesResp?): AfterSalesAddressBean? {
        if (resp == null)
            return null

        // The return address is shown only while no package has been filed. Name and mobile are
        // joined by a space, and the address parts are joined with no separator.
        if (!resp.returnAddress.isEmpty() && resp.pack.isEmpty()) {
            return AfterSalesAddressBean("${resp.returnAddress.name} ${resp.returnAddress.mobile}",
                "${resp.returnAddress.provinceName}${resp.returnAddress.districtName}${resp.returnAddress.streetName}${resp.returnAddress.address}")
        }

        return null
    }


    private fun handleExpress(resp: AfterSalesResp?): AfterSalesExpressBean? {
        if (resp == null)
            return null
        if (!resp.pack.isEmpty()) {
            resp.pack.run {
                // Only the first tracking entry is used. With no entries, placeholder text fills
                // the status and context fields and the time is left empty.
                val trackInfo = trackInfos.firstOrNull()
                if (trackInfo == null)
                    return AfterSalesExpressBean(resp.afterSaleNo,
                        trackingNumber,
                        courier,
                        carrierCode,
                        "暂无物流轨迹",
                        "",
                        "暂无物流轨迹")
                return AfterSalesExpressBean(resp.afterSaleNo,
                    trackingNumber,
                    courier,
                    carrierCode,
                    trackInfo.status,
                    trackInfo.time,
                    trackInfo.context)
            }
        }
        return null
    }

    private fun handleAttrs(resp: AfterSalesResp?): List<AfterSalesAttrsBean> {
        if (resp == null)
            return emptyList()

        return listOf(
            // 1、 退款金额
            AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_pay), "￥${resp.totalAfterSalePrice}"),
            // 2、 退款编号
            AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_no), resp.afterSaleNo, R.mipmap.ic_order_copy, true),
            // 3、 申请时间
            AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_apply), Date(resp.requestAfterSaleTime).toStringTime("yyyy-MM-dd HH:mm")),
        )

    }
}
