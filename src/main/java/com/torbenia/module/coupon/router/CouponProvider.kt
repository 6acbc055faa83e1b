/*
 * Router entry point that opens the coupon screens: one method starts the coupon list, and the
 * other opens the coupon picker and passes the returned coupon to a callback.
 */
package com.torbenia.module.coupon.router

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.fragment.launchForResult
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.router.provider.ICouponProvider
import com.torbenia.module.coupon.ui.activity.CouponCheckListActivity
import com.torbenia.module.coupon.ui.activity.CouponListActivity

class CouponProvider : ICouponProvider {
    override fun init(context: Context?) {
    }

    /**
     * An explicit component starts CouponListActivity directly from the given context.
     */
    override fun goMyCouponList(context: Context) {
        val intent = Intent()
        intent.component = ComponentName(context, CouponListActivity::class.java)
        context.startActivity(intent)
    }

    override fun goCouponCheckListActivity(
        activity: FragmentActivity,
        availableCouponList: List<Coupon>?,
        unAvailableCouponList: List<Coupon>?,
        block: ((Coupon?) -> Unit)?
    ) {
        // Both lists travel under fixed keys, and the result is read under coupon_call_back_key;
        // the block runs only on RESULT_OK, so a cancelled pick calls nothing.
        activity.launchForResult<CouponCheckListActivity, Coupon>(
            "coupon_call_back_key",
            "coupon_list_available_key" to availableCouponList,
            "coupon_list_un_available_key" to unAvailableCouponList
        ) { code, coupon ->
            if (code == Activity.RESULT_OK) {
                block?.invoke(coupon)
            }
        }
    }
}
