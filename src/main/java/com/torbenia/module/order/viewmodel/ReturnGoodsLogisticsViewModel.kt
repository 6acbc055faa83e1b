/*
 * Drives the return-shipping form for an after-sales order. initData loads the goods through the
 * inherited loadGoods helper and supplies three form rows: carrier picker, tracking number and
 * mobile. It then fetches the contact phone into a StateFlow. Submission sends a LogisticsReq to
 * OrderRepo and stores the returned value in the inherited mFinish. Both network calls set the
 * inherited mLoadStatus to LOADING before their repository call and back to UNDO after it.
 */
package com.torbenia.module.order.viewmodel

import android.text.InputType
import androidx.lifecycle.viewModelScope
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.helper.CommonInputFilter
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesAttrsBean
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.bean.LogisticsReq
import com.torbenia.module.order.model.OrderRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReturnGoodsLogisticsViewModel : OrderAfterCommonViewModel() {

    /**
     * Stays empty until getPhone stores the number fetched for the order; the screen sees only the
     * read-only phone view below.
     */
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone


    /**
     * 初始化数据
     * 1.加载商品
     * 2.获取输入框数据
     * 3.获取手机号
     */
    fun initData(afterSalesResp: AfterSalesResp) {
        viewModelScope.launch {
            // Only the first row gets the right-arrow icon and no editable flag, so it acts as a
            // picker. The other two rows accept typed input, and the mobile row pairs a numeric
            // keyboard with a digit-only CommonInputFilter pattern.
            loadGoods(afterSalesResp) {
                //2.获取输入框数据
                listOf(
                    AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_express_company),
                        "",
                        R.mipmap.icon_common_right,
                        hint = getStringBy(R.string.text_order_after_sales_select)),
                    AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_express_no),
                        "",
                        hint = getStringBy(R.string.text_order_after_sales_input),
                        inputType = InputType.TYPE_CLASS_TEXT,
                        editable = true),
                    AfterSalesAttrsBean(getStringBy(R.string.text_order_after_sales_mobile),
                        "",
                        hint = getStringBy(R.string.text_order_after_sales_input),
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        editable = true,
                        filter = listOf(CommonInputFilter("[0-9]+", 11))),

                    )
            }
            //3.获取手机号
            getPhone(afterSalesResp.orderId)

        }
    }

    /**
     * 提交物流信息
     */
    fun submitLogisticsInfo(req: LogisticsReq) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            // The repository result goes straight into mFinish, which the screen observes; UNDO is
            // set only after this assignment.
            mFinish.value = OrderRepo.submitLogisticsInfo(req)
            mLoadStatus.value = LoadStatus.UNDO
        }

    }

    /**
     * 获取手机号
     */
    private fun getPhone(orderId: String) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            // This runs in its own coroutine, started only after loadGoods in initData has
            // returned.
            _phone.value = OrderRepo.getPhoneByOrderId(orderId)
            mLoadStatus.value = LoadStatus.UNDO
        }
    }
}
