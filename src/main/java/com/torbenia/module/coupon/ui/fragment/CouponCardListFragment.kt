/*
 * Coupon-card page built on BaseModelFragment, pairing CouponCardViewModel with the
 * FragmentCouponListBinding layout and adding no behaviour of its own.
 */
package com.torbenia.module.coupon.ui.fragment

import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.module.coupon.databinding.FragmentCouponListBinding
import com.torbenia.module.coupon.viewmodel.CouponCardViewModel

class CouponCardListFragment: BaseModelFragment<CouponCardViewModel, FragmentCouponListBinding>() {
}
