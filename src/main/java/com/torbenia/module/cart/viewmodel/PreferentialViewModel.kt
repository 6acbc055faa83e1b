/*
 * Drives a paginated product list for one promotion. loadData asks PreferentialRepo for one page
 * using the promotion fields and the current sort, then turns the response into sort tabs and a
 * growing list of product cards, publishing a load status as it goes. reset switches the sort and
 * restarts from page one. promotionInfo fetches promotion details, whose type addToCart passes to
 * the spec dialog. A successful add is tracked and triggers a fresh promotionInfo call.
 */
package com.torbenia.module.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.cart.model.PreferentialTabModel
import com.torbenia.module.cart.model.SearchModel
import com.torbenia.module.cart.repo.PreferentialRepo
import com.torbenia.module.common.bean.PromotionModel
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.track.bean.ProductCard
import com.torbenia.module.track.pdp.PDPTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PreferentialViewModel : BaseViewModel() {
    /**
     * Holds the running page load; each loadData cancels and waits for it before launching
     * another, so an older request cannot overwrite newer results.
     */
    private var job: Job? = null

    private val _tabs = MutableStateFlow<List<PreferentialTabModel>>(emptyList())
    val tabs: StateFlow<List<PreferentialTabModel>> = _tabs

    private val _content = MutableLiveData<List<ProductCard>>(emptyList())
    val content: LiveData<List<ProductCard>> = _content
    private var contentList: MutableList<ProductCard> = mutableListOf()

    /**
     * Next page to request. It starts at 1 and rises only after a non-empty page, so it decides
     * between full-screen statuses on page 1 and the _NO_VIEW variants later.
     */
    private var _pageIndex = 1
    val pageIndex = 1


    /**
     * Sent to the repo unchanged on every load; promotionId and promotionType also feed
     * promotionInfo, so set these before loading.
     */
    var promotionId = ""
    var promotionType = -1
    var promotionSubtype = -1

    private var sortId = ""
    private var sortAsc = true

    private val _promotionInfo = MutableStateFlow(PromotionModel())
    val promotionInfo: StateFlow<PromotionModel> = _promotionInfo

    fun loadData() {
        viewModelScope.launch {
            job?.cancelAndJoin()
            job = launch {
                mLoadStatus.value = if (_pageIndex == 1) LoadStatus.LOADING else LoadStatus.LOADING_NO_VIEW
                val (searchModel, e) = PreferentialRepo.loadData(
                    pageIndex = _pageIndex,
                    promotionId = promotionId,
                    promotionType = promotionType,
                    promotionSubtype = promotionSubtype,
                    sortId = sortId,
                    asc = sortAsc
                )
                // On page 1 an error clears the list and shows FAIL; on later pages the loaded
                // cards stay and FAIL_NO_VIEW is reported. The return skips tab and content
                // handling.
                e?.also {
                    toastNull(it.message)
                    mLoadStatus.value = if (_pageIndex == 1) {
                        _content.value = emptyList()
                        LoadStatus.FAIL
                    } else LoadStatus.FAIL_NO_VIEW
                    return@launch
                }
                // A null model with no error is treated as empty, with the same page-1 versus
                // later-page split.
                searchModel?.also {
                    handleTab(it)
                    handleContent(it)
                } ?: let {
                    mLoadStatus.value = if (_pageIndex == 1) {
                        _content.value = emptyList()
                        LoadStatus.EMPTY
                    } else LoadStatus.EMPTY_NO_VIEW
                }
            }
        }
    }

    fun promotionInfo() {
        viewModelScope.launch {
            val promotionModel = PreferentialRepo.promotionInfo(promotionId, promotionType)
            promotionModel?.let {
                // Only a returned model updates promotionTypeSearch; on null the previous value
                // stays while promotionInfo falls back to a default model.
                promotionTypeSearch = it.promotionType
            }
            _promotionInfo.value = promotionModel ?: PromotionModel()
        }
    }

    fun reset(sortId: String, sortAsc: Boolean = true) {
        // Choosing the sort already in use does nothing, so tapping the active tab triggers no
        // reload.
        if (this.sortId == sortId && this.sortAsc == sortAsc) {
            return
        }
        contentList.clear()
        _pageIndex = 1
        this.sortId = sortId
        this.sortAsc = sortAsc
        loadData()
    }

    private fun handleContent(searchModel: SearchModel) {
        searchModel.content.also {
            if (it.isEmpty()) {
                mLoadStatus.value = if (_pageIndex == 1) {
                    _content.value = emptyList()
                    LoadStatus.EMPTY
                } else LoadStatus.EMPTY_NO_VIEW
            } else {
                handleContentData(searchModel)
                // pageFooter marks the last page, reported as EMPTY_NO_VIEW to stop further
                // paging; the index still advances.
                mLoadStatus.value = if (searchModel.pageFooter) {
                    LoadStatus.EMPTY_NO_VIEW
                } else LoadStatus.SUCCESS_NO_VIEW
                _pageIndex++
            }
        }
    }

    private fun handleContentData(searchModel: SearchModel) {
        for (i in searchModel.content) {
            // Each incoming card is flagged isSearch before it is stored.
            i.isSearch = true
        }
        // Builds a new list instead of appending in place, so LiveData receives a different
        // object: 20 loaded cards plus 20 new ones gives a fresh list of 40.
        val cacheContentList = mutableListOf(*contentList.toTypedArray())
        cacheContentList.addAll(searchModel.content)
        contentList = cacheContentList
        _content.value = cacheContentList
    }

    private fun handleTab(searchModel: SearchModel) {
        _tabs.value = searchModel.sortFields.map {
            // The checked item sets the tab state. For example, items asc and desc with desc
            // checked give Descending, selected true and needSoft true, since there are two items.
            val select = it.items.find { it.checked }
            val tabStatus = when(select?.name) {
                "desc" -> PreferentialTabModel.Descending
                "asc" -> PreferentialTabModel.Ascending
                else -> PreferentialTabModel.Unspecified
            }
            PreferentialTabModel(
                name = it.name,
                id = it.id,
                ids = it.items.map { PreferentialTabModel.Ids(it.id, it.name) },
                selected = select != null,
                needSoft = it.items.size >= 2,
                curStatus = tabStatus
            )
        }
    }

    /**
     * Stays null until promotionInfo returns a model and is passed as promotionType to the spec
     * dialog.
     */
    var promotionTypeSearch: Int? = null

    fun addToCart(data: ProductCard) {
        viewModelScope.launch {
            ProductDetailsProviderManager.showSpecsDialog(
                entryType = SkuEntryType.Add,
                spuId = data.spuId,
                selectSkuId = data.skuId,
                promotionId = promotionId,
                promotionType = promotionTypeSearch
            ) { type, sku, result ->
                trackAdd(type, sku, result)
                // Tracking and the promotion refresh run before the default callback handles the
                // result.
                refresh(type, result)
                ProductDetailsProviderManager.defaultSpecsCallback(type, sku, result)
            }
        }
    }

    private fun trackAdd(type: SkuSubmitType, sku: SpecSkuModel.Sku?, result: Result) {
        // Only a successful Add with a known sku is tracked, tagged with the current promotion
        // name.
        if (type == SkuSubmitType.Add && result is Result.Success && sku != null) {
            PDPTrack.clickAddToCart(
                sku.quantity, sku.specDisplayName, sku.isLowStock, sku.toPDPCommonTrackData(
                    "addonItems", _promotionInfo.value.promotionName, null
                )
            )
        }
    }

    private fun refresh(type: SkuSubmitType, result: Result) {
        // A successful add fetches the promotion info again.
        if (type == SkuSubmitType.Add && result is Result.Success) {
            promotionInfo()
        }
    }
}
