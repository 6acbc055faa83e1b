/*
 * Holds an observable pair of a coupon status key and a coupon count for the coupon screen.
 */
package com.torbenia.module.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbenia.module.common.viewmodel.CommonViewModel

class CouponActivityViewModel : CommonViewModel() {

    val couponCount = MutableLiveData<Pair<String, Int>>()
}
