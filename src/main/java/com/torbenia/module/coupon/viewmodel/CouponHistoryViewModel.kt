/*
 * Loads a user's coupon history and coupon-rights history for a status type and publishes the
 * results through LiveData and the shared load status. Each loader sets LOADING, asks the
 * repository using the request path derived from the type, then maps the response into display
 * items. A KotlinNullPointerException counts as an empty result, and any other exception ends in
 * FAIL. Both loaders write couponCount, so its observers see the count from whichever request
 * finished last.
 */
package com.torbenia.module.coupon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.coupon.bean.CouponHistory
import com.torbenia.module.coupon.bean.CouponRights
import com.torbenia.module.coupon.bean.CouponStatusType
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.repo.Repo
import kotlinx.coroutines.launch
import kotlin.KotlinNullPointerException

class CouponHistoryViewModel : CommonViewModel() {

    private val repo = Repo()
    /**
     * Holds the status type paired with the number of items loaded for it. For example, three
     * coupons of one type give (type, 3).
     */
    val couponCount = MutableLiveData<Pair<String, Int>>()
    private val _couponHistory = MutableLiveData<List<CouponHistory>>()
    val couponHistory = _couponHistory as LiveData<List<CouponHistory>>

    fun getCouponHistoryList(@CouponStatusType type: String) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            var historyList: List<Coupon>? = null
            var throws: HttpResultException? = null
            try {
                historyList =
                    repo.getUserHistoryCoupon(
                        CouponStatusType.ofRequestPath(type)
                    )
            } catch (e: Exception) {
                // A null-pointer failure is taken as "no data", so the list becomes empty and the
                // flow ends in EMPTY rather than FAIL.
                throws = if (e is KotlinNullPointerException) {
                    historyList = emptyList()
                    null
                } else {
                    HttpResultException.build(e)
                }
            }
            // The list is still null only when some other exception was caught, and in that case
            // only the FAIL branch below runs.
            historyList?.let {
                // SUCCESS is set first and is replaced by EMPTY when nothing maps.
                mLoadStatus.value = LoadStatus.SUCCESS
                val history = arrayListOf<CouponHistory>()
                it.forEach { coupon ->
                    history.add(CouponHistory(coupon, type))
                }
                // On an empty result the LiveData is not written, so it keeps any list from an
                // earlier call.
                if (history.isEmpty()) {
                    mLoadStatus.value = LoadStatus.EMPTY
                } else {
                    _couponHistory.value = history
                }
                // The count is emitted even when it is zero, for example (type, 0).
                couponCount.value = type to history.size
            }
            throws?.let {
                mLoadStatus.value = LoadStatus.FAIL
            }
        }
    }

    private val _couponRightsHistory = MutableLiveData<List<CouponRights>>()
    val couponRightsHistory = _couponRightsHistory as LiveData<List<CouponRights>>
    /**
     * Follows the same flow as getCouponHistoryList, but each response becomes a CouponRights
     * without the type.
     */
    fun getCouponRightsHistory(@CouponStatusType type: String) {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            var historyList: List<CouponRightsResp>? = null
            var throws: HttpResultException? = null
            try {
                historyList =
                    repo.getRightsHistoryCoupon(
                        CouponStatusType.ofRequestPath(type)
                    )
            } catch (e: Exception) {
                throws = if (e is KotlinNullPointerException) {
                    historyList = emptyList()
                    null
                } else {
                    HttpResultException.build(e)
                }
            }
            historyList?.let {
                mLoadStatus.value = LoadStatus.SUCCESS
                val history = arrayListOf<CouponRights>()
                it.forEach { coupon ->
                    history.add(CouponRights(coupon))
                }
                if (history.isEmpty()) {
                    mLoadStatus.value = LoadStatus.EMPTY
                } else {
                    _couponRightsHistory.value = history
                }
                // Writes the same couponCount as the coupon loader.
                couponCount.value = type to history.size
            }
            throws?.let {
                mLoadStatus.value = LoadStatus.FAIL
            }
        }
    }
}
