/*
 * Wraps the cart and checkout calls of CartApiService for the UI. Each method runs one API call
 * inside load, then result sends the response to one StateLiveData, either as success or as error.
 * Six cart methods post their successes to the shared cartInfoModel, so each one stamps
 * requestType, tabType and, where given, updateIndex or mTrackData on the model first, letting a
 * single observer tell the responses apart. Order confirm, order creation, payment list, payment
 * commit, payment result and promotion add each post to their own LiveData.
 */
package com.torbenia.module.cart.viewmodel

import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.cart.model.CartTotalModel
import com.torbenia.module.cart.model.OrderDetailsModel
import com.torbenia.module.cart.model.OrderInfoModel
import com.torbenia.module.cart.model.PayModel
import com.torbenia.module.cart.model.PayResultModel
import com.torbenia.module.cart.model.PayTargetModel
import com.torbenia.module.cart.model.SkuDeleteRequest
import com.torbenia.module.cart.model.SkuQuantityRequest
import com.torbenia.module.cart.model.SkuSelectRequest
import com.torbenia.module.cart.model.SkuUpdateRequest
import com.torbenia.module.cart.repo.CartApiService
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.PromotionModel
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.track.pdp.CartCommonTrackData
import okhttp3.RequestBody

class CartViewModel : CommonViewModel() {
    var api = CartApiService::class.createService()
    /**
     * Shared by all cart-list calls. requestType values set below are 0 for a full load, 1 for a
     * delete, 2 for a quantity or SKU change, 3 for a single-SKU select and 4 for any other
     * select.
     */
    var cartInfoModel = StateLiveData<CartTotalModel?>()
    var cartOrderDetailsModel = StateLiveData<OrderDetailsModel?>()
    var orderCreateModel = StateLiveData<OrderInfoModel?>()
    var orderPayList = StateLiveData<ArrayList<PayModel>?>()
    var payTargetModel = StateLiveData<PayTargetModel?>()
    var payResultModel = StateLiveData<PayResultModel?>()
    var mPromotionModel = StateLiveData<PromotionModel?>()

    /**
     * 购物车首页数据
     */
    fun requestCartInfo(mTabType: Int, loading: Boolean = true) {
        val listenerObserver = load {
            api.requestCartInfo()
        }
        listenerObserver.result({
            // The safe calls mean a null body is still posted as success, with no tags set, so
            // observers must handle null.
            it?.requestType = 0
            it?.tabType = mTabType
            cartInfoModel.postSuccess(it)
        }, {
            cartInfoModel.postError(it)
        }, loading = loading)
    }

    /**
     * 购物车删除商品
     */
    fun requestInfoDelete(request: SkuDeleteRequest, mTabType: Int) {
        val listenerObserver = load {
            api.requestInfoDelete(request)
        }
        listenerObserver.result({
            // Uses the same requestType 1 as requestAllInfoDelete, so observers cannot tell the
            // two deletes apart by requestType.
            it?.requestType = 1
            it?.tabType = mTabType
            cartInfoModel.postSuccess(it)
        }, {
            cartInfoModel.postError(it)
        })
    }

    /**
     * 购物车删除商品
     */
    fun requestAllInfoDelete(request: SkuDeleteRequest, mTabType: Int) {
        // Same endpoint and same tags as requestInfoDelete; only the assignment order differs,
        // which changes nothing.
        val listenerObserver = load {
            api.requestInfoDelete(request)
        }
        listenerObserver.result({
            it?.tabType = mTabType

            it?.requestType = 1
            cartInfoModel.postSuccess(it)
        }, {
            cartInfoModel.postError(it)
        })
    }

    /**
     * 购物车更新选中
     * [来自购物车]商品勾选事件
     */
    fun requestUpdateSelect(request: SkuSelectRequest, index: Int = 0, mTabType: Int = 0) {
        val listenerObserver = load {
            api.requestUpdateSelect(request)
        }
        listenerObserver.result({
            // For example, skus of size 1 gives 3, while size 3, an empty list or null skus gives
            // 4, because null == 1 is false.
            it?.requestType = if (request.skus?.size == 1) 3 else 4
            it?.updateIndex = index
            it?.tabType = mTabType
            cartInfoModel.postSuccess(it)
        }, {
            cartInfoModel.postError(it)
        })
    }

    /**
     * 购物车更新数量
     */
    fun requestCartQuantity(request: SkuQuantityRequest, index: Int = 0, mTabType: Int, trackData: CartCommonTrackData? = null) {
        val listenerObserver = load {
            api.requestCartQuantity(request)
        }
        listenerObserver.result({
            // Quantity changes share requestType 2 with requestUpdateSkuInfo; updateIndex tells
            // the observer which row changed.
            it?.requestType = 2
            it?.updateIndex = index
            it?.tabType = mTabType
            it?.mTrackData = trackData

            cartInfoModel.postSuccess(it)
        }, {
            cartInfoModel.postError(it)
        })
    }

    /**
     *修改购物车商品
     */
    fun requestUpdateSkuInfo(request: SkuUpdateRequest, index: Int = 0, mTabType: Int, trackData: CartCommonTrackData? = null) {
        val listenerObserver = load {
            api.requestUpdateSkuInfo(request)
        }
        listenerObserver.result({
            it?.requestType = 2
            it?.updateIndex = index
            it?.tabType = mTabType
            it?.mTrackData = trackData

            cartInfoModel.postSuccess(it)
        }, IgnoredSkuUpdateError)
    }

    /**
     * 购物车请求购物单详情，确认订单页
     */
    fun requestOrderConfirm(request: OrderConfirmRequest?, type: Int = -1) {
        // A null request returns before any call, so no success or error is posted and observers
        // get no signal.
        if (request == null) return
        val listenerObserver = load {
            api.requestConfirmOrder(request)
        }
        // Success is handled by OrderConfirmCallback, which receives type (default -1) and this
        // view model; errors go straight to cartOrderDetailsModel.
        listenerObserver.result(OrderConfirmCallback(type, this), {
            cartOrderDetailsModel.postError(it)
        }, loading = true)
    }

    /**
     *创建订单
     */
    fun requestOrderCreate(request: OrderConfirmRequest?) {
        // Same null rule as requestOrderConfirm: nothing is posted for a null request.
        if (request == null) return
        val listenerObserver = load {
            api.requestCreateOrder(request)
        }
        listenerObserver.result({
            orderCreateModel.postSuccess(it)
        }, {
            orderCreateModel.postError(it)
        }, loading = false)
    }

    /**
     *支付方式列表
     */
    fun requestPayList(orderId: String) {
        val listenerObserver = load {
            // The orderId is wrapped by RequestParams.getOrderParams, the same helper that
            // requestPayResult uses.
            api.requestPayList(RequestParams.getOrderParams(orderId))
        }
        listenerObserver.result({
            orderPayList.postSuccess(it)
        }, {
            orderPayList.postError(it)
        }, loading = false)
    }

    /**
     *确认支付方式
     */
    fun requestPayCommit(orderId: String, paymentId: String) {
        val listenerObserver = load {
            // Both ids are packed by RequestParams.getPayParams, and the result lands in
            // payTargetModel.
            api.requestCommitPay(RequestParams.getPayParams(orderId, paymentId))
        }
        listenerObserver.result({
            payTargetModel.postSuccess(it)
        }, {
            payTargetModel.postError(it)
        })
    }

    /**
     *支付结果
     */
    fun requestPayResult(orderId: String, isShowloading: Boolean = true) {
        val listenerObserver = load {
            api.requestPayResult(RequestParams.getOrderParams(orderId))
        }
        listenerObserver.result({
            payResultModel.postSuccess(it)
        }, {
            payResultModel.postError(it)
        }, loading = isShowloading)
    }


    /**
     *新增优惠券
     */
    fun requestPromotionAdd(body: RequestBody, index: Int, mTabType: Int = 0) {
        val listenerObserver = load {
            api.requestPromotionAdd(body)
        }
        listenerObserver.result({
            // Copies the caller's index and tab onto the promotion result so the observer can
            // match it to the row that asked.
            it?.index = index
            it?.mTabType = mTabType
            mPromotionModel.postSuccess(it)
        }, {
            mPromotionModel.postError(it)
        }, loading = true)

    }
}
