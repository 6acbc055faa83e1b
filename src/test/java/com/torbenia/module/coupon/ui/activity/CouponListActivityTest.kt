package com.torbenia.module.coupon.ui.activity

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.torbenia.module.common.ShopRule
import com.torbenia.module.common.ShopRule.Companion.await
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.ui.dialog.CouponQrCodeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My coupons: the seed user has two unused coupons, one used and one expired, and a store coupon (QR code). */
@RunWith(RobolectricTestRunner::class)
class CouponListActivityTest {

    @get:Rule
    val shop = ShopRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun myCouponsListTheCouponsTheirHistoryAndTheStoreCouponsCode() {
        ARouter.getInstance().build("/coupon/page/CouponListActivity").navigation()
        val activity = Robolectric.buildActivity(CouponListActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        val pages = activity.supportFragmentManager
        val coupons = await { pages.findFragmentByTag("f0")?.view }
        await { coupons.findViewById<RecyclerView>(R.id.couponList)!!.adapter!!.itemCount.takeIf { it == 2 } }

        await { coupons.findViewById<View>(R.id.couponEntrance)!!.takeIf { it.isShown } }.performClick()
        assertEquals(CouponHistoryListActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component!!.className)

        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem = 1
        val rights = await { pages.findFragmentByTag("f1")?.view }
        val list = rights.findViewById<RecyclerView>(R.id.couponList)!!
        await { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.rightsBtn)!!.performClick()
        val dialog = await {
            pages.findFragmentByTag("f1")!!.childFragmentManager.fragments.filterIsInstance<CouponQrCodeDialog>().firstOrNull()
        }
        await { dialog.dialog?.takeIf { it.isShowing } }
        assertTrue(dialog.requireView().findViewById<android.widget.TextView>(R.id.codeNumber)!!.text.isNotBlank())
    }
}
