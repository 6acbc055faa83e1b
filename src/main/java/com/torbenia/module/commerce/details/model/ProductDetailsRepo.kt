/*
 * Loads and assembles a product detail page: initData cancels earlier work and runs
 * ProductDetailsLoad, after which handleMain publishes the main product items and handleReqOther
 * appends combination, brand and first-page recommendation items to the same LiveData list.
 * loadMoreData then appends further recommendation pages, with pageIndex carrying the next page
 * number between calls. Every coroutine started here is recorded in jobs, so a later initData can
 * cancel it. Stateless network actions such as cart, stock alerts and favourites live in the
 * companion object and report failures through toasts.
 */
package com.torbenia.module.commerce.details.model

import androidx.lifecycle.MutableLiveData
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.ext.httpTo
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.bean.Priority
import com.torbenia.module.commerce.details.bean.ProductDetailsData
import com.torbenia.module.commerce.details.bean.brand.ProductDetailsBrandBean
import com.torbenia.module.commerce.details.bean.combination.ProductDetailsCombinationBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendNoDataBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedBean
import com.torbenia.module.commerce.details.bean.recommended.ProductDetailsRecommendedTitleBean
import com.torbenia.module.commerce.details.bean.req.ProductDetailsAddCartReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsGoodsCommonReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsReq
import com.torbenia.module.commerce.details.bean.req.ProductDetailsSpuReq
import com.torbenia.module.commerce.details.bean.req.RecommendByBrandReq
import com.torbenia.module.commerce.details.bean.req.RecommendByProductReq
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsGoodsCommonResp
import com.torbenia.module.commerce.details.bean.resp.ProductDetailsResp
import com.torbenia.module.commerce.details.ext.dispatchData
import com.torbenia.module.commerce.details.ext.handleDetailsInfo
import com.torbenia.module.commerce.details.ext.toProductDetailsGoodsBean
import com.torbenia.module.commerce.details.net.ProductDetailsService
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.ext.curLoadStatus
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.track.bean.recommend.RecommendRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductDetailsRepo(private val scope: CoroutineScope, internal val productDetailsData: ProductDetailsData, private val loadStatus: MutableLiveData<LoadStatus>) {

    /**
     * Holds every job this repo starts, including the recommendation, combination and brand
     * requests and the countdown ticker; initData cancels the active ones before a reload.
     */
    private var jobs: MutableList<Job> = mutableListOf()

    /**
     * Cache of detail responses keyed by the response's skuId; only non-promotion responses are
     * stored, so promotion data is always fetched again.
     */
    private val allData = mutableMapOf<String, ProductDetailsResp>()

    /**
     * Next recommendation page to request. handleRecommend sets it to the requested page and adds
     * one only when the response is non-null, so after a failed page 2 it stays 2 and the same
     * page is retried.
     */
    private var pageIndex = 1

    companion object {
        private val service: ProductDetailsService by lazy(ProductDetailsServiceFactory)

        suspend fun getSpecs(spuId: String?): SpecSkuModel? {

            return httpTo(onException = GetSpecsToastError) { service.getSpecs(ProductDetailsReq(spuId)) }
        }

        suspend fun addToCart(
                spuId: String?,
                skuId: String?,
                quantity: Int,
                promotionId: String?,
                promotionType: Int?
        ): Boolean {
            // A null result from the request counts as failure and becomes false; the success
            // toast appears only when the server returns true.
            return httpTo(onException = AddToCartToastError) {
                service.addToCart(
                    ProductDetailsAddCartReq(
                            spuId = spuId,
                            skuId = skuId,
                            quantity = quantity,
                            promotionId = promotionId,
                            promotionType = promotionType
                    )
                )
            }
                    ?.apply {
                        if (this) {
                            toast("加入购物车成功")
                        }
                    }
                    ?: false
        }

        suspend fun goOrderPage(orderConfirmRequest: OrderConfirmRequest) {
            Router.find(
                    "/cart/page/CheckOrderActivity",
                    CheckOrderParamsExtra(orderConfirmRequest)
            )
        }

        suspend fun getRecommendByProduct(req: RecommendByProductReq): RecommendRsp? {
            return httpTo { service.getRecommendByProduct(req) }
        }

        suspend fun notifyStock(spuId: String?, skuId: String?): Boolean {
            return httpTo(onException = NotifyStockToastError) { service.notifyStock(ProductDetailsReq(spuId, skuId)) } ?: false
        }

        suspend fun notifyStockSubscribed(spuId: String?, skuId: String?): Boolean {
            return httpTo(onException = NotifyStockSubscribedToastError) {
                service.notifyStockSubscribed(
                    ProductDetailsReq(spuId, skuId)
                )
            } ?: false
        }

        //spuId 以SPU为维度收藏商品
        suspend fun favourite(spuId: String, selected: Boolean): Boolean? {
            // A logged-out user is sent to login and gets null, which tells the caller that the
            // favourite state did not change.
            if (!LoginProviderManager.hasLogin) {
                LoginProviderManager.goLoginPage(null,null)
                return null
            }

            curLoadStatus?.value = LoadStatus.LOADING

            var error: HttpResultException? = null
            // The exception is captured instead of toasted so the loading state can be reset
            // before either message is shown.
            httpTo(onException = { error = it }) {
                service.run {
                    // selected means the product is already a favourite, so the call removes it;
                    // otherwise it adds it.
                    if (selected) {
                        deleteFavourite(ProductDetailsSpuReq(spuId))
                    } else {
                        addFavourite(ProductDetailsSpuReq(spuId))
                    }
                }
            }

            curLoadStatus?.value = LoadStatus.UNDO

            if (error == null) {
                if (selected) {
                    toast("取消收藏成功")
                } else {
                    toast("添加收藏成功")
                }

                // On success the new state is returned: true after adding, false after removing.
                return !selected
            }

            toastNull(error?.message)
            return null

        }
    }


    suspend fun initData(spuId: String?, skuId: String?) {
        loadStatus.value = LoadStatus.LOADING

        // Active jobs are cancelled and joined before the list is cleared, so a stale load or
        // ticker cannot write into productDetailsData after the new load starts.
        jobs.forEach {
            if (it.isActive) {
                it.cancelAndJoin()

            }
        }
        jobs.clear()

        scope.async(block = ProductDetailsLoad(this, spuId, skuId)).also { jobs.add(it) }.await()
    }

    fun loadMoreData() {
        // Nothing is loaded before the first main response has been stored; data.value must also
        // be non-null here because of the assertion below.
        val mainResp = productDetailsData.originalData ?: return
        scope.launch {
            val tmpData = mutableListOf<IPriority>()
            tmpData.addAll(productDetailsData.data.value!!)

            val recommendData = handleRecommend(mainResp, pageIndex)
            tmpData.addAll(recommendData.second)

            // A null first value means the recommendation request failed, true means the footer
            // marked the last page, and false means more pages remain. The no-data marker is added
            // only once, even if END is reached again.
            loadStatus.value = when (recommendData.first) {
                null -> LoadStatus.MORE_NO_VIEW
                true -> {
                    if (!tmpData.any { it is ProductDetailsRecommendNoDataBean }) {
                        tmpData.add(ProductDetailsRecommendNoDataBean())
                    }
                    LoadStatus.END
                }
                else -> LoadStatus.MORE
            }

            productDetailsData.data.value = tmpData
        }
    }

    private fun handleTabTags(tags: List<IPriority>) {
        // Items are sorted by priority, and each is paired with its index in the sorted list.
        // distinctBy keeps the first index for each tab, and empty tab names are dropped. Example:
        // sorted tabs A, A, B give (A,0) and (B,2). Each priority value must be a valid index into
        // Priority.values().
        productDetailsData.tabTags.value = tags.sortedWith(PriorityComparator()).mapIndexed { index, iPriority ->
            Priority.values()[iPriority.priority].tab to index
        }.distinctBy {
            it.first
        }.filter {
            it.first.isNotEmpty()
        }
    }

    internal fun handleMain(resp: ProductDetailsResp?) {
        // A missing main response marks the whole page as failed, and no other items are built.
        if (resp == null) {
            loadStatus.value = LoadStatus.FAIL
            return
        }

        resp.dispatchData(productDetailsData)

        val tmpData = mutableListOf<IPriority>()
        val goodsBean = resp.toProductDetailsGoodsBean()
        // The per-second ticker starts only for promotions with diffTime up to 172800 (48·60·60).
        if (goodsBean.isPromotion && goodsBean.diffTime <= 48 * 60 * 60) {
            handleDurationTime()
        }
        tmpData.add(goodsBean)
        tmpData.addAll(resp.handleDetailsInfo())
        // isNewData is true while the list holds only main data; handleReqOther sets it back to
        // false after appending the other sections.
        productDetailsData.isNewData = true
        productDetailsData.data.value = tmpData

        handleTabTags(tmpData)

        if (tmpData.isEmpty()) {
            loadStatus.value = LoadStatus.FAIL
        } else {
            loadStatus.value = LoadStatus.UNDO
        }

    }

    internal suspend fun handleReqOther(resp: ProductDetailsResp?) {
        if (resp == null) {
            return
        }

        val tmpData = mutableListOf<IPriority>()
        // Builds on the list published by handleMain, so handleMain must run first with a non-null
        // response or this assertion throws.
        tmpData.addAll(productDetailsData.data.value!!)

        reqOtherInfo(resp).let { tmpData.addAll(it) }
        handleRecommend(resp, 1).apply {
            tmpData.addAll(this.second)

            // On page 1 a last-page flag with no items hides the footer (END_NO_VIEW), while a
            // last page with items shows END and the no-data marker.
            when (first) {
                null -> loadStatus.value = LoadStatus.END_NO_VIEW
                true -> {
                    if (second.isEmpty()) {
                        loadStatus.value = LoadStatus.END_NO_VIEW
                    } else {
                        loadStatus.value = LoadStatus.END
                        tmpData.add(ProductDetailsRecommendNoDataBean())
                    }
                }
                else -> {
                    // Observers receive UNDEFINED and then MORE, in that order.
                    loadStatus.value = LoadStatus.UNDEFINED
                    loadStatus.value = LoadStatus.MORE
                }
            }
        }

        productDetailsData.data.value = tmpData
        productDetailsData.isNewData = false

        // Tabs are rebuilt from the full list so the appended sections get their tab entries.
        handleTabTags(productDetailsData.data.value!!)
    }

    private suspend fun handleRecommend(resp: ProductDetailsResp?, page: Int): Pair<Boolean?, List<IPriority>> {
        // With no response, the method reports the last page with no items, without any request.
        if (resp == null) return true to listOf()
        val tmpData = mutableListOf<IPriority>()

        pageIndex = page
        val recommendRsp = scope.async(block = RecommendPageLoad(resp, page))
                .also { jobs.add(it) }.await()

        // Only a non-null response advances pageIndex. The section title is added only for page 1
        // when it has content, and each item is tagged with the bottom section before it is
        // wrapped.
        val isLastPage = recommendRsp?.let { it1 ->
            pageIndex++

            if (it1.content.isNotEmpty() && page == 1) {
                ProductDetailsRecommendedTitleBean().also {
                    it.title = "为您推荐"
                }.let {
                    tmpData.add(it)
                }
            }

            it1.content.forEach {
                it.product.currentPage = "productDetails"
                it.product.sectionId = "ProductDetails_Bottom"
                tmpData.add(ProductDetailsRecommendedBean(it1.exp_id, it1.strategy_id, it1.log_id, it))
            }

            // pageFooter becomes the first element of the returned pair and is read as the
            // last-page flag.
            it1.pageFooter
        }

        return isLastPage to tmpData
    }

    private suspend fun reqOtherInfo(resp: ProductDetailsResp?): List<IPriority> {
        if (resp == null) return listOf()
        val tmpData = mutableListOf<IPriority>()
        // Both requests start before either is awaited, so they run in parallel. Combination items
        // are still added before brand items.
        val getSame = scope.async {
            getCombinationInfo(resp.skuId)
        }.also { jobs.add(it) }
        val getBrand = scope.async {
            getBrandInfo(resp.skuId, resp.brandInfo.id)
        }.also { jobs.add(it) }


        getSame.await()?.also {
            if (it.list.isNotEmpty()) {
                // Each list entry and its index pass through FirstSixGoodsFilter, and the kept
                // entries are mapped by CombinationContentMapper into a single combination bean.
                it.list.asSequence()
                        .filterIndexed(FirstSixGoodsFilter)
                        .map(CombinationContentMapper)
                        .toList()
                        .let { items ->
                            ProductDetailsCombinationBean(items)
                        }.let { tmpData.add(it) }
            }
        }
        getBrand.await()?.also {
            // A brand section is added only when the recommendation has content, and it carries
            // the brand id from the main response.
            if (it.content.isNotEmpty()) {
                tmpData.add(ProductDetailsBrandBean(it.exp_id,it.strategy_id,it.log_id,resp.brandInfo.id,it.content))
            }
        }

        return tmpData
    }

    suspend fun getCartQuantity() {
        // Cart quantity is fetched only for logged-in users, and it is left unchanged when the
        // request returns null.
        if (!LoginProviderManager.hasLogin) {
            return
        }

        httpTo { service.getCartQuantity() }?.also {
            productDetailsData.cartQuantity.value = it
        }

    }

    internal suspend fun getProductDetails(spuId: String?, skuId: String?): ProductDetailsResp? {

        // A cache hit on the requested skuId returns without a network call. A null skuId always
        // goes to the network.
        skuId?.let { allData[it] }?.also {
            return it
        }

       // The error message is used unless it is null or equals "productId is null"; in both of
       // those cases the default message is stored. The error code is always recorded.
       return  httpTo(onException = { error ->
           productDetailsData.errMsg = if (error.message != null) {
               if (error.message == "productId is null") {
                   null
               } else {
                   error.message
               }
           } else {
               null
           } ?: "产品不存在"
           productDetailsData.errCode = error.code
        }) { service.getProductDetails(ProductDetailsReq(spuId = spuId, skuId = skuId)) }?.also { resp ->
            if (!resp.isPromotion()) {
                allData[resp.skuId] = resp
            }
        }
    }

    private fun handleDurationTime() {
        // The ticker resets durationTime to 0 and then adds one each second until it is cancelled.
        // It is added to jobs, so initData stops it.
        jobs.add(scope.launch(Dispatchers.IO) {
            productDetailsData.durationTime = 0
            delay(1000L)
            while (true) {
                productDetailsData.durationTime++
                delay(1000L)
            }
        })
    }

    private suspend fun getCombinationInfo(skuId: String?): ProductDetailsGoodsCommonResp? {
        // The combination request asks for 12 items; reqOtherInfo then narrows them with
        // FirstSixGoodsFilter.
        return httpTo { service.getCombinationInfo(ProductDetailsGoodsCommonReq(
                id = skuId,
                pageSize = 12
        )) }
    }

    private suspend fun getBrandInfo(skuId: String?, brandId: String?): RecommendRsp? {
        // Null ids are sent as empty strings, and each returned item is tagged with the brand
        // section of the product details page.
        return httpTo { service.getRecommendByBrand(RecommendByBrandReq().apply {
            this.item_id = skuId.orEmpty()
            this.brand_id = brandId.orEmpty()
        }) }?.apply {

            this.content.forEach {
                it.product.currentPage = "productDetails"
                it.product.sectionId = "ProductDetails_Brand"
            }
        }
    }
}
