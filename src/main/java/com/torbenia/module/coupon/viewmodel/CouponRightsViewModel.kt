/*
 * Loads a paged list of rights coupons through Repo and exposes the list, a one-time coupon count
 * and a history-entrance flag as LiveData for the UI. getCouponRightsList keeps pageIndex between
 * calls. A refresh restarts at page 1 and replaces the list, while other calls append the next
 * page. Each load reports progress through mLoadStatus from CommonViewModel, going from a loading
 * state to success, empty, end or fail. getRightsHistoryEntranceVisible works on its own and only
 * ever sets its flag to true.
 */
package com.torbenia.module.coupon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.coupon.bean.CouponRights
import com.torbenia.module.coupon.bean.resp.CouponRightsListResp
import com.torbenia.module.coupon.repo.Repo
import kotlinx.coroutines.launch

class CouponRightsViewModel : CommonViewModel() {

    private val repo = Repo()

    /**
     * Next page to request; starts at 1 and goes up by one after each response that is not null.
     */
    private var pageIndex = 1

    /**
     * Sent with every list request; an already loaded list is replaced only when the next call
     * passes refresh.
     */
    var available = false

    /**
     * Label and total record count, set only from the first successful response and kept even
     * across refreshes.
     */
    private val _couponCount = MutableLiveData<Pair<String, Int>>()
    val couponCount: LiveData<Pair<String, Int>> = _couponCount

    private val _coupons = MutableLiveData<List<CouponRights>>()
    val coupons: LiveData<List<CouponRights>> = _coupons

    private val _historyEntrance = MutableLiveData<Boolean>()
    val historyEntrance: LiveData<Boolean> = _historyEntrance

    //region 获取权益券列表
    fun getCouponRightsList(refresh: Boolean = false, loading: Boolean = true) {
        viewModelScope.launch {
            run {
                if (refresh) {
                    pageIndex = 1
                }
                mLoadStatus.value = if (loading) {
                    LoadStatus.LOADING
                } else {
                    LoadStatus.LOADING_NO_VIEW
                }

                // Both stay null when the call throws KotlinNullPointerException, so neither
                // branch below runs and mLoadStatus keeps its loading value.
                var resp: CouponRightsListResp? = null
                var t: Exception? = null
                try {
                    resp = repo.getRightsCoupon(pageIndex, available)
                } catch (tmp: Exception) {
                    // A missing body shows up as KotlinNullPointerException and is not reported as a failure
                    if (tmp !is KotlinNullPointerException) {
                        t = HttpResultException.build(tmp)
                    }
                }

                if (null != resp) {
                    mLoadStatus.value = LoadStatus.SUCCESS
                    val res = mutableListOf<CouponRights>()
                    // Without refresh the new page is added to the current list, e.g. 20 shown
                    // plus 20 fetched gives 40.
                    if (!refresh) {
                        _coupons.value?.let {
                            res.addAll(it)
                        }
                    }
                    res.addAll(resp.list.map {
                        CouponRights(it, false, resp.nowTime)
                    })
                    // EMPTY_NO_VIEW replaces the SUCCESS set above when the combined list has no
                    // items.
                    if (res.isEmpty()) {
                        _coupons.value = res
                        mLoadStatus.value = LoadStatus.EMPTY_NO_VIEW
                    } else {
                        _coupons.value = res
                    }
                    // This check runs after the empty check, so an empty last page ends with END
                    // rather than EMPTY_NO_VIEW.
                    if (resp.pageFooter) {
                        mLoadStatus.value = LoadStatus.END
                    }
                    if (_couponCount.value == null) {
                        _couponCount.value = Pair<String, Int>("coupon_rights", resp.recordsCount)
                    }
                    pageIndex++
                }
                if (null != t) {
                    // A failed first page leaves pageIndex at 1 and gives FAIL; a failure on a
                    // later page gives FAIL_NO_VIEW.
                    if (pageIndex <= 1) {
                        mLoadStatus.value = LoadStatus.FAIL
                    } else {
                        mLoadStatus.value = LoadStatus.FAIL_NO_VIEW
                    }
                }
            }
        }
    }
    //endregion

    fun getRightsHistoryEntranceVisible() {
        viewModelScope.launch {
            // Any exception becomes null and leaves the flag unchanged.
            val r = try {
                repo.getRightsHistoryCouponCount()
            } catch (_: Exception) {
                null
            }
            // The flag is raised only when at least one coupon is used or expired.
            if (r != null && (r.used > 0 || r.expired > 0)) {
                _historyEntrance.value = true
            }
        }
    }

}
