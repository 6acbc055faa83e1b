/*
 * Loads the user's points summary and a paged history of point records, and exposes both through
 * LiveData. getMyIntegrations fetches user info and the history in parallel and combines them into
 * one card. getHistoryIntegrations shares pageIndex and an accumulated list across calls, and
 * drives mLoadStatus for refresh and load-more. goToHistoryIntegrationFragment just emits 1 on
 * transactFragment.
 */
package com.torbenia.module.account.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.bean.integration.IntegrationCard
import com.torbenia.module.account.user.bean.integration.IntegrationInfo
import com.torbenia.module.account.user.bean.integration.defaultDescList
import com.torbenia.module.account.user.bean.resp.Integration
import com.torbenia.module.account.user.model.UserRepo
import com.torbenia.module.common.viewmodel.StateLiveData
import com.cyvozo.braintrain.common.viewmodel.DataState
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IntegrationViewModel: BaseViewModel() {

    private val _integrationInfo = MutableLiveData<IntegrationInfo>()
    val integrationInfo:LiveData<IntegrationInfo>
        get() = _integrationInfo

    private val _historyIntegrations = StateLiveData<List<Integration>>()
    val historyIntegrations: LiveData<DataState<List<Integration>>> = _historyIntegrations

    /**
     * 类型为1时，跳到"查看历史记录"的fragment
     */
    private val _transactFragment = MutableLiveData<Int>()
    val transactFragment: LiveData<Int> = _transactFragment

    /**
     * 点击”查看历史记录“ 跳转到历史记录Fragment
     */
    fun goToHistoryIntegrationFragment(){
        _transactFragment.value = 1
    }

    fun getMyIntegrations(){
        viewModelScope.launch {

            // Both requests start before either is awaited, so they run at the same time, and the
            // card is built only after both have finished.
            val userInfoAsyncTask = async {
                UserRepo.getUserInfo()
            }
            val historyIntegrationAsyncTask = async {
                UserRepo.getHistoryIntegration()
            }

            // Points fall back to "0" if the user info, member info or point is null. The second
            // value is the first history record, or null when the list is missing or empty.
            val integrationCard = IntegrationCard(
                userInfoAsyncTask.await()?.memberInfo?.point?.toString() ?: "0",
               historyIntegrationAsyncTask.await().first?.list?.getOrNull(0))

            _integrationInfo.value = IntegrationInfo(integrationCard, defaultDescList())
        }
    }

    /**
     * This is the next page to request. It advances only after a successful response, so a failed
     * page is requested again with the same index.
     */
    private var pageIndex = 1

    private val historyIntegrationList = mutableListOf<Integration>()

    fun getHistoryIntegrations(refresh: Boolean = false){
        viewModelScope.launch {

            // The index resets before the request, but old items are cleared only once new data
            // arrives, so a failed refresh keeps the list as it was.
            if (refresh) {
                pageIndex = 1
            }
            val (data, error) = UserRepo.getHistoryIntegration(pageIndex)

            data?.let {
                if (refresh) {
                    historyIntegrationList.clear()
                    mLoadStatus.value = LoadStatus.REFRESH
                } else {
                    mLoadStatus.value = LoadStatus.MORE
                }
                // A page with fewer than 10 items counts as the last one, and END replaces REFRESH
                // or MORE. For example, page 3 returning 7 items sets END and moves pageIndex to
                // 4.
                if (data.list.size < 10) {
                    mLoadStatus.value = LoadStatus.END
                }
                pageIndex++
                historyIntegrationList.addAll(data.list)
                _historyIntegrations.postSuccess(historyIntegrationList)
            }

            error?.let {
                mLoadStatus.value = LoadStatus.UNDO
                _historyIntegrations.postError(Throwable(error))
            }
        }
    }
}
