/*
 * Loads an after-sales record, turns its products into goods rows, and publishes them on data as
 * one list sorted by priority, together with extra rows supplied by a subclass. loadGoods drives
 * the flow: it resolves the record, rebuilds goodsData, trims it while collapsed and merges in the
 * caller's rows. afterSaleNo must be set before any load that passes no record. showMore expands
 * the list by rerunning loadGoods on the stored record and the previous extra rows.
 */
package com.torbenia.module.order.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.bean.AfterSalesMoreBean
import com.torbenia.module.order.bean.AfterSalesResp
import com.torbenia.module.order.model.OrderRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class OrderAfterCommonViewModel : BaseViewModel() {

    private var _afterSalesResp: AfterSalesResp? = null

    val afterSalesResp: AfterSalesResp?
        get() = _afterSalesResp

    private var expand = false

    private val _data = MutableStateFlow<List<Any>>(listOf())

    val data: StateFlow<List<Any>> = _data

    private val goodsData = arrayListOf<IPriority>()

    /**
     * Holds the rows from the last block call, so showMore can rebuild the list without calling
     * the subclass again.
     */
    protected var otherData: List<IPriority> = listOf()

    var afterSaleNo: String = ""

    protected suspend fun loadGoods(
        original: AfterSalesResp? = null,
        block: (data: AfterSalesResp?) -> List<IPriority>,
    ) {
        val info = getAfterSalesStatusInfo(original)
        _afterSalesResp = info

        val dataList = arrayListOf<Any>()
        // While collapsed, only the first three goods are shown, followed by a "more" entry
        if (!expand && goodsData.size > 3) {
            dataList.addAll(goodsData.filterIndexed { index, _ -> index < 3 })
            dataList.add(AfterSalesMoreBean())
        } else {
            dataList.addAll(goodsData)
        }
        otherData = block(info)
        dataList.addAll(otherData)
        if (dataList.size > 1) {
            // Every entry is cast to IPriority here. For example, five collapsed goods give three
            // goods, the more entry and the extra rows before sorting.
            dataList.sortBy { (it as IPriority).priority }
        }
        _data.value = dataList
    }

    private suspend fun getAfterSalesStatusInfo(original: AfterSalesResp?): AfterSalesResp? {
        mLoadStatus.value = LoadStatus.LOADING
        // When no record is passed and the repository returns null, the stored record is used
        // instead, so a failed refresh keeps the old data.
        val info = original ?: OrderRepo.getAfterSalesDetail(afterSaleNo) ?: _afterSalesResp
        if (info == null) {
            mLoadStatus.value = LoadStatus.FAIL
        } else {
            mLoadStatus.value = LoadStatus.SUCCESS_NO_VIEW
        }
        handlerTo(info)
        return info
    }

    private fun handlerTo(detail: AfterSalesResp?) {
        // Cleared first, so a null record leaves no goods rows.
        goodsData.clear()
        if (detail == null) return
        goodsData.addAll(detail.afterSaleProducts.map {
            AfterSalesGoodsBean(
                spuId = it.spuId,
                skuId = it.skuId,
                image = it.images.firstOrNull() ?: "",
                brand = it.brandName,
                goodsName = it.spuName,
                spec = it.specDisplayName,
                num = it.productQuantity,
                price = it.productPrice,
                linePrice = it.productOriginalPrice,
                tag = it.promotionTag,
                flipsSource = detail.orderSource == "flipos",
            )
        })
    }

    fun showMore() {
        expand = true
        viewModelScope.launch {
            loadGoods(original = _afterSalesResp, block = {
                otherData
            })
        }
    }
}
