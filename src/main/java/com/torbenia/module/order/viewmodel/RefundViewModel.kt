/*
 * Holds the refund screen's server state. Each request turns its parameter object into a body with
 * RequestParams.toBody, calls one OrderRepo endpoint, and posts either the result or the failure
 * to one of three StateLiveData fields. Loading details and changing the quantity go through the
 * inherited load/result helper. The after-sale application runs its own coroutine, because it must
 * first upload the reason images and swap in the uploaded values before the body is built.
 */
package com.torbenia.module.order.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.module.common.net.UploadManager
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.order.details.AfterSaleNo
import com.torbenia.module.order.model.order.details.ApplyRefundParams
import com.torbenia.module.order.model.order.details.RefundDetailsModel
import com.torbenia.module.order.model.order.details.RefundParams
import com.torbenia.module.order.model.order.details.RefundPriceModel
import kotlinx.coroutines.async

class RefundViewModel : CommonViewModel() {
    //退款详情
    val mRefundDetailsModel: StateLiveData<RefundDetailsModel> = StateLiveData()

    //修改数量 退款详情
    val mRefundPriceModel: StateLiveData<RefundPriceModel> = StateLiveData()

    //申请退款
    val mSalesNo: StateLiveData<AfterSaleNo> = StateLiveData()


    fun requestRefundDetails(refundParams: RefundParams?) {
        load {
            OrderRepo.requestRefundDetails(RequestParams.toBody(refundParams))
        }.result({
            mRefundDetailsModel.postSuccess(it)
        }, {
            mRefundDetailsModel.postError(it)
        })
    }

    /**
     * 申请售后，上传图片
     */
    fun requestApply(params: ApplyRefundParams) {
        viewModelScope.async {
            // Uploads run one after another, and their results are appended in the same order as
            // the original images.
            val images = mutableListOf<String>()
            params.afterSaleReasonImage.forEach {
                images.add(UploadManager.upload(it))
            }
            // The list on params must be replaced before toBody below, so that the submitted body
            // carries the upload results rather than the original entries; the caller's object is
            // changed as well.
            params.afterSaleReasonImage = images

            try {
                val body = OrderRepo.requestReplyRefundDetails(RequestParams.toBody(params))
                mSalesNo.postSuccess(body)
            } catch (throw1: Exception) {
                // The failure goes to the same mSalesNo observers that would receive the
                // after-sale number.
                mSalesNo.postError(throw1)
            }
        }
    }

    //更新退款数量
    fun requestUpdateNumberRefund(refundParams: RefundParams?) {
        load {
            OrderRepo.requestUpdateNumberRefund(RequestParams.toBody(refundParams))
        }.result({
            mRefundPriceModel.postSuccess(it)
        }, {
            mRefundPriceModel.postError(it)
        })
    }
}
