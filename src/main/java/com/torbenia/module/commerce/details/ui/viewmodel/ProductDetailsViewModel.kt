/*
 * Backs a product details page. It holds one ProductDetailsData object, which it shares with a
 * lazily built ProductDetailsRepo, and passes that object's flows and fields on to the UI. It also
 * turns user actions into repo calls, tracking events, dialogs and order navigation. Every full
 * load goes through initData, which replaces any running load job. spuId and reqSkuId should be
 * set first, because loadData passes them to the repo. The internal handlers trackAdd,
 * refreshCartQuantity, goOrderPage and refreshGoods each act for a single SkuSubmitType and ignore
 * the others.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.torbenia.android.base.sealed.LoginStatus
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.extension.activity.currentActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.router.put
import com.torbenia.android.extension.router.Router
import com.torbenia.module.commerce.details.bean.ProductDetailsData
import com.torbenia.module.commerce.details.model.ProductDetailsRepo
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.Product
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.router.manager.CommonProviderManager
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.track.DataTrack
import com.torbenia.module.track.pdp.PDPCommonTrackData
import com.torbenia.module.track.pdp.PDPTrack

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProductDetailsViewModel : BaseViewModel() {
    var reqSkuId: String? = null //入口skuId

    internal val productDetailsData: ProductDetailsData = ProductDetailsData()
    /**
     * Built on first use from productDetailsData and mLoadStatus, so the repo works on the same
     * data object whose flows and getters this class exposes.
     */
    private val repo: ProductDetailsRepo by lazy {
        ProductDetailsRepo(
            viewModelScope, productDetailsData, mLoadStatus
        )
    }

    /**
     * PDP页面数据 List<IPriority>
     */
    val data: StateFlow<List<IPriority>> = productDetailsData.data

    val tabTags: StateFlow<List<Pair<String, Int>>> = productDetailsData.tabTags

    /**
     * spu id
     */
    var spuId: String = ""

    /**
     * 收藏按钮状态
     */
    val isFavourite: StateFlow<Boolean> = productDetailsData.isFavourite

    /**
     * 当前购物车数量
     */
    val cartQuantity: StateFlow<Int> = productDetailsData.cartQuantity

    /**
     * 库存数量
     */
    val stock: Int get() = productDetailsData.stock

    /**
     * 秒杀倒计时时间秒
     */
    val durationTime: Long get() = productDetailsData.durationTime

    /**
     * 是不是新的数据
     */
    val isNewData: Boolean get() = productDetailsData.isNewData

    val skuNum: Int get() = productDetailsData.skuNum

    val errMsg: String get() = productDetailsData.errMsg

    val errCode: Int get() = productDetailsData.errCode

    val goodsStatus: StateFlow<GoodsStatus> = productDetailsData.goodsStatus

    val pdpCommonTrackData: PDPCommonTrackData? get() = productDetailsData.commonTrackData

    /**
     * Handle of the most recent load, started by initData; trackAdd and goOrderPage join it before
     * they read tracking data.
     */
    private var refreshJob: Job? = null

    private var curBannerPosition = 0

    /**
     * Login state taken when this view model is created; onLoginChanged compares it with each new
     * status and then overwrites it.
     */
    private var hasLogin = LoginProviderManager.hasLogin

    private val _skuSubscribed = MutableStateFlow(false)
    val skuSubscribed: StateFlow<Boolean> = _skuSubscribed

    val mpTarget: String? get() = productDetailsData.mpTarget

    val hasGoods: StateFlow<Boolean> = productDetailsData.hasGoods

    /**
     * 初始化数据
     */
    fun initData() {
        viewModelScope.launch {
            // Cancels the earlier load and waits for it to end, then starts the new one as a child
            // of this coroutine, so a newer load replaces the tracked one instead of running next
            // to it.
            refreshJob?.cancelAndJoin()
            refreshJob = launch(block = ViewModelDataLoad(this@ProductDetailsViewModel))
        }
    }

    override fun onLoginChanged(loginStatus: LoginStatus) {
        super.onLoginChanged(loginStatus)
        // Reloads only when the state goes from logged out to logged in; a repeated Login status
        // or a logout triggers no reload.
        if (!hasLogin && loginStatus is LoginStatus.Login) {
            initData()
        }
        hasLogin = loginStatus is LoginStatus.Login
    }

    /**
     * Waits for the repo to load spuId and reqSkuId, and sends the PDP view event only if
     * originalData is non-null after that.
     */
    internal suspend fun loadData() {
        repo.initData(spuId, reqSkuId)
        productDetailsData.originalData?.let {
            PDPTrack.eventViewPDP(
                it.skuId,
                it.backgroupCategoryFirstId,
                it.goodsName,
                it.price,
                it.promotionPrice,
                it.isPromotion()
            )
        }
    }

    /**
     * 请求更多数据
     */
    fun loadMoreData() {
        repo.loadMoreData()
    }

    /**
     * 获取购物车数量
     */
    fun getCartQuantity() {
        viewModelScope.launch {
            repo.getCartQuantity()
        }
    }

    /**
     * 修改规格弹框
     */
    fun showSpecsDialog(entryType: SkuEntryType) =
        viewModelScope.launch(block = SpecsDialogShow(entryType, this))

    /**
     * Acts only on a successful Add. It first joins any running load, so commonTrackData matches
     * the product on screen; commonTrackData must be non-null by then, or the !! throws.
     */
    internal suspend fun trackAdd(type: SkuSubmitType, sku: SpecSkuModel.Sku, result: Result) {
        if (type == SkuSubmitType.Add && result is Result.Success) {
            refreshJob?.join()
            val commonTrackData = productDetailsData.commonTrackData!!
            val product =
                sku.toPDPCommonTrackData("productDetails", commonTrackData.activity_name.orEmpty(), productDetailsData.isFavourite.value)
            PDPTrack.clickAddToCart(sku.quantity, sku.specDisplayName, sku.isLowStock, product)
            DataTrack.eventCartAdd(
                product.item_id,
                product.category,
                product.title,
                product.present_price,
                sku.quantity
            )
        }
    }

    /**
     * Only a successful Add fetches the cart count again, in a new coroutine; other types and
     * failures leave cartQuantity as it is.
     */
    internal fun refreshCartQuantity(type: SkuSubmitType, result: Result) {
        if (type == SkuSubmitType.Add && result is Result.Success) {
            getCartQuantity()
        }
    }

    fun showActivityDialog() {
        // The dialog gets the activity info and coupon info stored in productDetailsData under two
        // router keys.
        val activityDialog = Router.findDialogFragmentNotNull(
            "/product/page/details/ProductDetailsCouponDialogFragment"
        ) {
            put(
                "activities_key" to productDetailsData.activityInfo,
                "coupon_list_available_key" to productDetailsData.couponInfo
            )
        }
        // The current activity must be a FragmentActivity, or this cast throws.
        activityDialog.showAllowingStateLoss(currentActivity as FragmentActivity)

    }

    /**
     * Only Buy does anything. Like trackAdd, it joins the running load before it reads
     * commonTrackData, which must then be non-null.
     */
    internal suspend fun goOrderPage(type: SkuSubmitType, sku: SpecSkuModel.Sku) {
        when (type) {
            SkuSubmitType.Buy -> {
                refreshJob?.join()
                PDPTrack.clickAddToBuy(
                    sku.quantity,
                    sku.specDisplayName,
                    sku.isLowStock,
                    sku.toPDPCommonTrackData(
                        "productDetails",
                        productDetailsData.commonTrackData!!.activity_name.orEmpty(),
                        productDetailsData.isFavourite.value
                    )
                )
                // One product line: the sku's quantity, ids and activity fields, the page price
                // and spuId.
                val product = arrayListOf(
                    Product(
                        sku.quantity,
                        productDetailsData.price,
                        spuId,
                        sku.skuId,
                        0,
                        sku.activityId,
                        sku.activityType
                    )
                )
                val orderConfirm =
                    OrderConfirmRequest(products = product, type = if (productDetailsData.isOverseas.value) 1 else 0)
                ProductDetailsRepo.goOrderPage(orderConfirm)
            }

            else -> Unit
        }
    }

    fun showCombinationDialog() {
        productDetailsData.group?.let {
            ProductDetailsProviderHelper.showGroupDialog(it)
        }
    }

    /**
     * Reloads only when a Select picks a different sku than the loaded one. For example, with
     * respSkuId "A", selecting "B" sets reqSkuId to "B" and calls initData; selecting "A" again,
     * or any select while respSkuId is blank, does nothing.
     */
    internal fun refreshGoods(type: SkuSubmitType, skuId: String) {
        if (type == SkuSubmitType.Select &&
            productDetailsData.respSkuId != skuId &&
            productDetailsData.respSkuId.isNotBlank()
        ) {
            reqSkuId = skuId
            initData()
        }
    }

    fun favourite(selected: Boolean) {
        viewModelScope.launch {
            // The call's result sets isFavourite, not the requested value. A null result leaves
            // isFavourite unchanged, and only a true result sends the collect event.
            when (ProductDetailsProviderManager.favourite(spuId, selected)) {
                true -> {
                    productDetailsData.isFavourite.value = true
                    val commonTrackData = productDetailsData.commonTrackData!!
                    PDPTrack.clickCollect("productDetails", commonTrackData)
                }

                false -> {
                    productDetailsData.isFavourite.value = false
                }

                else -> Unit
            }
        }
    }

    fun shareToThird() {
        // Returns silently when no share info is loaded; the share event is sent only if
        // commonTrackData exists, using the share type's name.
        val shareInfo = productDetailsData.originalData?.shareInfo ?: return
        CommonProviderManager.shareToThird(shareInfo) { shareType ->
            productDetailsData.commonTrackData?.let {
                PDPTrack.clickShare(shareType.name, it)
            }
        }
    }

    /**
     * The banner index is only stored here and read back through getCurBannerPosition; nothing
     * else in this class uses it.
     */
    fun setCurBannerPosition(position: Int) {
        curBannerPosition = position
    }

    fun getCurBannerPosition() = curBannerPosition

    fun notifyStockSubscribed() {
        // Subscribes with the ids from the loaded response, not the requested ids, and publishes
        // the repo's answer to skuSubscribed.
        viewModelScope.launch {
            _skuSubscribed.value =
                ProductDetailsRepo.notifyStockSubscribed(productDetailsData.respSpuId, productDetailsData.respSkuId)
        }
    }
}
