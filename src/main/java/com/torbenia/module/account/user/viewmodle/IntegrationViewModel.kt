/*
 * Loads a user's point balance and paged point history and exposes them through LiveData.
 * getMyIntegrations fetches user info and history in parallel and publishes one IntegrationInfo
 * card. getHistoryIntegrations pages through history: it accumulates items in
 * historyIntegrationList, advances pageIndex after each successful load and sets mLoadStatus along
 * the way. goToHistoryIntegrationFragment only emits 1 on transactFragment.
 */
package com.torbenia.module.account.user.viewmodle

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

class IntegrationViewModel : BaseViewModel() {

  private val _integrationInfo = MutableLiveData<IntegrationInfo>()

  private val _historyIntegrations : StateLiveData<List<Integration>> = StateLiveData()

  private val _transactFragment : MutableLiveData<Int> = MutableLiveData<Int>()

  val integrationInfo : LiveData<IntegrationInfo> = _integrationInfo

  val historyIntegrations : LiveData<DataState<List<Integration>>> = _historyIntegrations

  val transactFragment : LiveData<Int> = _transactFragment

  /**
   * The next page to request; a refresh resets it to 1, and it grows only after a non-null result.
   */
  private var pageIndex: Int = 1

  /**
   * Collects every loaded page, and this same list instance is posted each time.
   */
  private val historyIntegrationList = mutableListOf<Integration>()

  fun goToHistoryIntegrationFragment() {
    _transactFragment.value = 1
  }

  fun getMyIntegrations() {
      viewModelScope.launch {
          val userInfo = async { UserRepo.getUserInfo() }
          val historyIntegration = async { UserRepo.getHistoryIntegration()}
          // A missing user info, member info or point falls back to "0".
          val cardDataPoint = userInfo.await()?.memberInfo?.point?.toString() ?: "0"

          // Takes the first history entry, or null when the result, its list or its first item is
          // missing.
          val smelConsumptionIntegration = historyIntegration.await().first?.list?.getOrNull(0)

          val integrationCard = IntegrationCard(cardDataPoint, smelConsumptionIntegration)

          _integrationInfo.value = IntegrationInfo(integrationCard, defaultDescList())
      }
  }

  fun getHistoryIntegrations(isRefresh: Boolean = false) {
      viewModelScope.launch {
        if (isRefresh) {
          pageIndex = 1
        }
        val result = UserRepo.getHistoryIntegration(pageIndex)

        result.first?.let { integrations ->
          when(isRefresh) {
            true -> {
              historyIntegrationList.clear()
              mLoadStatus.value = LoadStatus.REFRESH
            }
            false -> mLoadStatus.value = LoadStatus.MORE
          }

          // 不足一页，没有更多数据
          if (integrations.list.size < 10) mLoadStatus.value = LoadStatus.END

          pageIndex += 1
          historyIntegrationList.addAll(integrations.list)

          _historyIntegrations.postSuccess(historyIntegrationList)
        }

        // On failure, status becomes UNDO and the throwable is wrapped and posted as an error;
        // pageIndex stays unchanged, so a retry asks for the same page.
        result.second?.let { throwable ->
          mLoadStatus.value = LoadStatus.UNDO
          _historyIntegrations.postError(Throwable(throwable))
        }
      }
  }
}
