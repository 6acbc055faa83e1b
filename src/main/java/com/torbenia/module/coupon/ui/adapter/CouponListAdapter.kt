/*
 * Routes a mixed coupon list to one item binder per data class and forwards each binder's click to
 * a settable adapter property, so a screen wires its handlers in one place. Each lambda reads the
 * property only when it fires, so handlers may be assigned after construction, and an unset
 * property turns the click into a no-op.
 */
package com.torbenia.module.coupon.ui.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.coupon.bean.CouponAction
import com.torbenia.module.coupon.bean.CouponCheck
import com.torbenia.module.coupon.bean.CouponHistory
import com.torbenia.module.coupon.bean.CouponRights
import com.torbenia.module.coupon.bean.resp.CouponRightsResp
import com.torbenia.module.coupon.ui.adapter.item.CouponActionItem
import com.torbenia.module.coupon.ui.adapter.item.CouponCheckItem
import com.torbenia.module.coupon.ui.adapter.item.CouponHistoryItem
import com.torbenia.module.coupon.ui.adapter.item.CouponRightsItem

class CouponListAdapter : BaseBinderAdapter(), LoadMoreModule {
    /**
     * Receives the chosen coupon from check rows, or null when the user unchecks a row.
     */
    var selectedCoupon: ((Coupon?) -> Unit)? = null
    var actionedCoupon: ((Coupon) -> Unit)? = null
    var rightsActionCoupon: ((CouponRightsResp) -> Unit)? = null

    init {
        addItemBinder(CouponHistory::class.java, CouponHistoryItem())
        addItemBinder(CouponCheck::class.java, CouponCheckItem().apply {
            selected = {
                selectedCoupon?.invoke(it)
            }
        })
        addItemBinder(CouponAction::class.java, CouponActionItem().apply {
            actioned = {
                actionedCoupon?.invoke(it)
            }
        })
        addItemBinder(CouponRights::class.java,CouponRightsItem().apply {
            rightsAction = {
                rightsActionCoupon?.invoke(it)
            }
        })
    }
}
