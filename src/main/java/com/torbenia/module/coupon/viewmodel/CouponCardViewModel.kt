/*
 * View model for coupon-card pages, inheriting CommonViewModel with no additions.
 */
package com.torbenia.module.coupon.viewmodel

import com.torbenia.module.common.viewmodel.CommonViewModel

class CouponCardViewModel: CommonViewModel() {
}
