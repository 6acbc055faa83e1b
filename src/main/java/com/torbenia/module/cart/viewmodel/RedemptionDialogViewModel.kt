/*
 * Loads and updates the welfare data for one promotion and publishes the latest result as a
 * StateFlow for a dialog to observe. Callers set promotionId and promotionType first, because
 * requestWelfare, addToCart and minusToCart all pass them to RedemptionRepo. Each request sets
 * mLoadStatus to LOADING and then back to UNDO. A non-null response replaces the stored model.
 */
package com.torbenia.module.cart.viewmodel

import androidx.lifecycle.viewModelScope

import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.cart.repo.RedemptionRepo
import com.torbenia.module.common.bean.WelfareModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RedemptionDialogViewModel : BaseViewModel() {

    private val repo: RedemptionRepo by lazy {
        RedemptionRepo()
    }

    /**
     * Defaults of "" and -1 are sent to the repo as they are if the caller never assigns them.
     */
    var promotionId: String = ""
    var promotionType: Int = -1
    var promotionSubtype: Int = -1

    private val _welfareModel: MutableStateFlow<WelfareModel> =
        MutableStateFlow(WelfareModel())
    val welfareModel:StateFlow<WelfareModel> = _welfareModel

    fun requestWelfare() {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            val data= repo.requestWelfare(promotionId,promotionType)
            // A null response sets mFinish to true, and the stored model keeps its previous value.
            if (null==data){
                mFinish.value=true
            }
            data?.let { _welfareModel.value=it }
            mLoadStatus.value = LoadStatus.UNDO
        }
    }

    /**
     * Runs in the caller's coroutine and returns the quantity the response reports for this
     * spuId/skuId pair, for example curQuantity 2 with a matching product of quantity 3 returns 3.
     */
    suspend fun addToCart(curQuantity:Int,
                          spuId: String,skuId:String):Int{
        mLoadStatus.value = LoadStatus.LOADING
        val data= repo.addToCart(spuId,skuId,promotionId,promotionType)
        data?.let { _welfareModel.value=it }
        mLoadStatus.value = LoadStatus.UNDO
        // falls back to the caller's quantity when the product is not in the response
        var result:Int=curQuantity
        data?.let {model->
            model.products.firstOrNull {
                it.spuId==spuId&&it.skuId==skuId
            }?.let {
                result = it.quantity
            }
        }
        return result
    }

    /**
     * Works like addToCart but calls repo.minusToCart; a null response or no matching product
     * returns curQuantity unchanged.
     */
    suspend fun minusToCart(curQuantity:Int,
                            spuId: String,skuId:String):Int{
        mLoadStatus.value = LoadStatus.LOADING
        val data= repo.minusToCart(spuId,skuId,promotionId,promotionType)
        data?.let { _welfareModel.value=it }
        mLoadStatus.value = LoadStatus.UNDO
        var result:Int=curQuantity
        data?.let {model->
            model.products.firstOrNull {
                it.spuId==spuId&&it.skuId==skuId
            }?.let {
                result = it.quantity
            }
        }
        return result
    }
}
