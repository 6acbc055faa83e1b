/*
 * Loads the after-sale list page by page from OrderRepo, keeps every loaded item in mList and
 * publishes that same list through afterSaleListLiveData while setting mLoadStatus. Each call
 * fetches the page in pageIndex and moves to the next page only after data arrives. A call with
 * refresh set starts again from page 1 and replaces the stored items.
 */
package com.torbenia.module.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.order.model.OrderRepo
import com.torbenia.module.order.model.aftersale.OrderAfterSale

import kotlinx.coroutines.launch

class AfterSaleListVM : CommonViewModel() {
        private val _afterSaleListLiveData = MutableLiveData<List<OrderAfterSale>>()
        val afterSaleListLiveData: LiveData<List<OrderAfterSale>> = _afterSaleListLiveData
        private var pageIndex = 1
        /**
         * Accumulated items across all loaded pages; the LiveData is given this same list object.
         */
        private val mList = mutableListOf<OrderAfterSale>()

        fun getAfterSaleList(refresh: Boolean = false) {
                viewModelScope.launch {
                        if (refresh) {
                                pageIndex = 1
                        }
                        // The full-screen loading state is used only while nothing has been
                        // published yet, so an already shown list stays visible during later
                        // loads.
                        mLoadStatus.value = if ((_afterSaleListLiveData.value?.size ?: 0) == 0) {
                                LoadStatus.LOADING
                        } else {
                                LoadStatus.LOADING_NO_VIEW
                        }
                        // The repository returns a data and exception pair, and each block below
                        // runs only when its half is non-null.
                        val (data, exception) = OrderRepo.getAfterSaleList(pageIndex)
                        data?.let {
                                if (pageIndex > 1) {
                                        //只要不是第一页，就代表是加载更多，之前的状态要改为加载更多。
                                        mLoadStatus.value = LoadStatus.MORE
                                        //加载更多成功，如果结果是空的，说明没更多数据，状态改为无更多
                                        if (it.isEmpty()) {
                                                mLoadStatus.value = LoadStatus.END
                                        }
                                }
                                // Old items are cleared only after new data has arrived, so a
                                // failed refresh leaves the previous list in place.
                                if (refresh) {
                                        mList.forEach {
                                                //先取消协成任务
                                                it.cancelJob(this)
                                        }
                                        mList.clear()
                                        mLoadStatus.value = LoadStatus.REFRESH
                                }
                                mList.addAll(it)

                                // For example, a first page with no items leaves mList empty and
                                // ends in EMPTY; after a refresh the check sees only the new
                                // page's items.
                                if (mList.isEmpty()) {
                                        mLoadStatus.value = LoadStatus.END
                                        mLoadStatus.value = LoadStatus.EMPTY
                                } else {
                                        mLoadStatus.value = LoadStatus.SUCCESS
                                }
                                // Advancing only on success means a failed request asks for the
                                // same page on the next call.
                                pageIndex++
                                _afterSaleListLiveData.value = mList
                        }

                        //处理错误
                        exception?.let {
                                if (pageIndex > 1) {
                                        //页码大于1，还加载失败，底部显示加载失败
                                        mLoadStatus.value = LoadStatus.UNDO
                                } else {
                                        //失败的话，显示失败
                                        mLoadStatus.value = LoadStatus.FAIL
                                }
                        }

                }
        }
}
