/*
 * Loads the user's coupons page by page, plus a count of past coupons, through Repo inside
 * viewModelScope, and publishes the results to LiveData for the UI to observe. getCouponList keeps
 * pageIndex between calls. A refresh restarts at page 1 and drops the earlier list; otherwise each
 * new page is appended. Load states go through mLoadStatus from CommonViewModel, and
 * historyEntrance is only ever set to true.
 */
package com.torbenia.module.coupon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.coupon.bean.CouponAction
import com.torbenia.module.coupon.bean.resp.CouponCountResp
import com.torbenia.module.coupon.bean.resp.UserCouponResp
import com.torbenia.module.coupon.repo.Repo
import kotlinx.coroutines.launch

/*
 *    优惠券viewModel
 */
class CouponViewModel : CommonViewModel() {
    /**
     * Passed to every repo.getUserCoupon call, so it must be set before getCouponList runs.
     */
    var available = false

    private val repo = Repo()
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh and rises by one after each
     * successful page.
     */
    private var pageIndex = 1

    private val _coupons = MutableLiveData<List<CouponAction>>()
    val coupons: LiveData<List<CouponAction>>
        get() = _coupons

    private val _historyEntrance = MutableLiveData<Boolean>()
    val historyEntrance: LiveData<Boolean>
        get() = _historyEntrance

    private val _couponCount = MutableLiveData<Pair<String, Int>>()
    val couponCount:LiveData<Pair<String, Int>>
        get() = _couponCount

    /**
     * refresh resets paging and replaces the list; loading chooses LOADING with a view or
     * LOADING_NO_VIEW.
     */
    fun getCouponList(refresh: Boolean = false, loading: Boolean = true) {
        viewModelScope.launch {
            if (refresh) {
                pageIndex = 1
            }
            mLoadStatus.value = if (loading) LoadStatus.LOADING else LoadStatus.LOADING_NO_VIEW
            // A KotlinNullPointerException yields neither result nor error, so neither block below
            // runs and mLoadStatus stays at its loading value.
            val (result: UserCouponResp?, error: HttpResultException?) = try {
                val userCouponList = repo.getUserCoupon(pageIndex, available)
                userCouponList to null
            } catch (e: Exception) {
                when (e) {
                    is KotlinNullPointerException -> {
                        null to null
                    }
                    else -> {
                        null to HttpResultException.build(e)
                    }
                }
            }

            result?.run {
                mLoadStatus.value = LoadStatus.SUCCESS
                val newCouponList = arrayListOf<CouponAction>()
                if (!refresh) {
                    //如果不是刷新的
                    _coupons.value?.run {
                        newCouponList.addAll(this)
                    }
                }
                // Each item is wrapped with false as the second argument, and the third is true
                // only when its status is 0.
                val addItems = list.map { CouponAction(it, false, it.status == 0) }
                newCouponList.addAll(addItems)
                if (newCouponList.isEmpty()) {
                    _coupons.value = newCouponList
                    mLoadStatus.value = LoadStatus.EMPTY_NO_VIEW
                } else {
                    _coupons.value = newCouponList
                }

                // END is set after SUCCESS or EMPTY_NO_VIEW, so on the last page it replaces them;
                // an empty last page ends as END.
                if (this.pageFooter) {
                    mLoadStatus.value = LoadStatus.END
                }
                // Set only once, from the first successful page's recordsCount; later pages and
                // refreshes leave it unchanged.
                if (_couponCount.value == null) {
                    _couponCount.value = "coupon" to this.recordsCount
                }
                this@CouponViewModel.pageIndex++
            }

            error?.run {
                // A pageIndex of 1 means no page has loaded since the last reset, so the full FAIL
                // view is shown. After two loaded pages pageIndex is 3, so a failure gives
                // FAIL_NO_VIEW.
                if (pageIndex <= 1) {
                    mLoadStatus.value = LoadStatus.FAIL
                } else {
                    mLoadStatus.value = LoadStatus.FAIL_NO_VIEW
                }
            }


        }
    }

    fun getHistoryCouponCount() {
        viewModelScope.launch {
            val (result: CouponCountResp?, error: HttpResultException?) = try {
                val couponCountInfo = repo.getUserHistoryCouponCount()
                couponCountInfo to null
            } catch (e: Exception) {
                when (e) {
                    is KotlinNullPointerException -> {
                        null to null
                    }
                    else -> {
                        null to HttpResultException.build(e)
                    }
                }
            }
            //当后台接口返回成功后再走代码
            result?.apply {
                //历史优惠券使用张数或过期张数有一张，就显示历史优惠券的入口
                if (used > 0 || expired > 0) {
                    _historyEntrance.value = true
                }
            }
        }
    }
}
