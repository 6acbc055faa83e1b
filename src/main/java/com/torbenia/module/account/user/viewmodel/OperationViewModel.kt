/*
 * Loads a paged operation list for one channel, appends each page to opList and reports progress
 * through mLoadStatus. getOperationList remembers the current channel in mChannelType. When the
 * channel changes, it clears the list, resets pageIndex to 1 and emits resetUiData before making
 * the request.
 */
package com.torbenia.module.account.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.account.user.bean.operation.OperationListItem
import com.torbenia.module.account.user.model.OperationRepo
import com.torbenia.module.common.viewmodel.CommonViewModel
import kotlinx.coroutines.launch

class OperationViewModel : CommonViewModel() {

    private val repo = OperationRepo()

    private var pageIndex = 1

    //    当前列表对应的频道类型
    var mChannelType: Int? = null

    private val _opList = MutableLiveData<List<OperationListItem>>()
    val opList: LiveData<List<OperationListItem>> = _opList

    private val _resetUiData = MutableLiveData<Boolean>()
    val resetUiData: LiveData<Boolean> = _resetUiData

    fun getOperationList(channelType: Int? = null, expired: Boolean = false) {
        mLoadStatus.value = LoadStatus.LOADING

        // This also fires on the first call with a non-null channel, because mChannelType starts
        // out null.
        if (mChannelType != channelType) {
            _resetUiData.value = true
            _opList.value =
                emptyList()//频道切换时清空界面数据
            pageIndex = 1
        }
//        更新channelType的值
        mChannelType = channelType

        viewModelScope.launch {
            val (data, error) = try {
                // When expired is true, 2 is passed as the third argument; otherwise null is
                // passed.
                Pair(
                    repo.getOperationList(pageIndex, channelType, if (expired) 2 else null),
                    null
                )
            } catch (e: Exception) {
                // A KotlinNullPointerException produces neither data nor an error, so neither of
                // the branches below runs.
                if (e is KotlinNullPointerException) {
                    Pair(null, null)
                } else {
                    Pair(null, HttpResultException.build(e))
                }
            }
            data?.let {
                // The existing items and the new page are copied into a fresh list, so opList is
                // given a new list object each time.
                val actualData = mutableListOf<OperationListItem>()
                _opList.value?.let {
                    actualData.addAll(it)
                }
                actualData.addAll(it)
                _opList.value = actualData

                if (actualData.isEmpty()) {
                    mLoadStatus.value = LoadStatus.EMPTY_NO_VIEW

                } else {
                    mLoadStatus.value = LoadStatus.SUCCESS
                    // END depends on the size of this page, not the total. For example, 15 items
                    // already shown plus 4 new ones sets SUCCESS and then END.
                    if (it.size < 10) {
                        mLoadStatus.value = LoadStatus.END

                    }
                }
                pageIndex++
            }

            error?.let {
                // pageIndex advances only on success, so a value of 1 or less means the first page
                // failed. That case shows FAIL, and later pages show FAIL_NO_VIEW.
                if (pageIndex <= 1) {
                    mLoadStatus.value = LoadStatus.FAIL
                } else {
                    mLoadStatus.value = LoadStatus.FAIL_NO_VIEW
                }


            }
        }
    }


}
