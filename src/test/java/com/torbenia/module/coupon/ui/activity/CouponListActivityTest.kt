/*
 * Robolectric tests, run with a logged-in rule, of the coupon list opened through ARouter. The
 * first test walks the available tab, the history link, the store-coupon tab with its QR code
 * dialog, and one recycled row rebound for other coupon states. The second follows a coupon's use
 * button to the products it applies to. The pager's fragments are found by the tags "f0" and "f1",
 * which ViewPager2's FragmentStateAdapter gives by item id.
 */
package com.torbenia.module.coupon.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.coupon.bean.CouponRights
import com.torbenia.module.coupon.ui.adapter.CouponListAdapter
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.ui.dialog.CouponQrCodeDialog
import com.torbenia.module.cart.ui.activity.PreferentialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    val shop = LoggedIn()

    @Test
    fun myCouponsListTheCouponsTheirHistoryAndTheStoreCouponsCode() {
        ARouter.getInstance().build("/coupon/page/CouponListActivity").navigation()
        // The activity is built from the intent that the ARouter navigation started.
        val activity = Robolectric.buildActivity(CouponListActivity::class.java, AppStart.nextStarted()!!).setup().get()
        val pages = activity.supportFragmentManager
        val coupons = await { pages.findFragmentByTag("f0")?.view }
        // Waits until the first tab's adapter holds exactly the two unused coupons before reading
        // the screen.
        await { (coupons.findViewById<RecyclerView>(R.id.couponList)!!.adapter as BaseQuickAdapter<*, *>).data.size.takeIf { it == 2 } }
        // each coupon's row as laid out, the tabs and the filter
        val shown = listOf("优惠券(2)", "只看可用", "查看历史优惠券", "满300减50", "满300可用", "口红专享减30", "满200可用")
        assertTrue("${AppStart.visibleTexts(activity)}", AppStart.waitFor { AppStart.visibleTexts(activity).containsAll(shown) })

        assertTrue(TestShop.tap(coupons, "查看历史优惠券"))
        assertEquals(CouponHistoryListActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)

        // Moving to page 1 creates the second fragment under the tag f1.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem = 1
        val rights = await { pages.findFragmentByTag("f1")?.view }
        val list = rights.findViewById<RecyclerView>(R.id.couponList)!!
        // Row 0 is the store coupon; its 立即使用 opens the QR code dialog in f1's child fragment
        // manager.
        assertTrue(TestShop.tap(await { list.findViewHolderForAdapterPosition(0) }.itemView, "立即使用"))
        val dialog = await {
            pages.findFragmentByTag("f1")!!.childFragmentManager.fragments.filterIsInstance<CouponQrCodeDialog>().firstOrNull()
        }
        await { dialog.dialog?.takeIf { it.isShowing } }
        // Once showing, the dialog has a non-blank code number.
        assertTrue(dialog.requireView().findViewById<android.widget.TextView>(R.id.codeNumber)!!.text.isNotBlank())

        // that row recycled for the store coupon not started yet: 未开始, and neither it nor the row opens anything
        val adapter = list.adapter as CouponListAdapter
        val row = list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        val storeCoupon = (adapter.data[0] as CouponRights).coupon
        // A copy with status 0 is appended and bound into the same holder, so what the row shows
        // must come from the new binding, not from the earlier store coupon.
        adapter.data.add(CouponRights(storeCoupon.copy(status = 0)))
        adapter.onBindViewHolder(row, adapter.data.size - 1)
        TestShop.text(row.itemView, "未开始")!!.performClick()
        row.itemView.findViewById<View>(R.id.rightsContent)!!.performClick()
        // Nothing starts within 1000 ms and the QR dialog count stays at one, so neither the 未开始
        // label nor the row content opens anything.
        assertNull(AppStart.nextStarted(1_000))
        assertEquals(1, pages.findFragmentByTag("f1")!!.childFragmentManager.fragments.filterIsInstance<CouponQrCodeDialog>().size)
        // and for one expired with no rules: its stamp, no button, nothing to unfold
        adapter.data.add(CouponRights(storeCoupon.copy(status = 3, couponDescription = "")))
        adapter.onBindViewHolder(row, adapter.data.size - 1)
        assertEquals(View.INVISIBLE, row.itemView.findViewById<View>(R.id.rightsBtn)!!.visibility)
        row.itemView.findViewById<View>(R.id.couponMeta)!!.performClick()
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.couponMoreContainer)!!.visibility)
    }

    @Test
    fun aCouponsUseOpensTheProductsItAppliesTo() {
        ARouter.getInstance().build("/coupon/page/CouponListActivity").navigation()
        val activity = Robolectric.buildActivity(CouponListActivity::class.java, AppStart.nextStarted()!!).setup().get()
        val coupons = await { activity.supportFragmentManager.findFragmentByTag("f0")?.view }
        val list = coupons.findViewById<RecyclerView>(R.id.couponList)!!
        // the lipsticks' coupon (口红专享减30): its 去使用
        val row = await {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "口红专享减30" in AppStart.visibleTexts(it) }
        }
        row.findViewById<TextView>(R.id.actionText)!!.apply { assertEquals("去使用", text.toString()) }.performClick()

        val started = AppStart.nextStarted()!!
        assertEquals(PreferentialActivity::class.java.name, started.component!!.className)
        val products = Robolectric.buildActivity(PreferentialActivity::class.java, started).setup().get()
        // Only the lipstick may be listed; any perfume (香水) or essence (精华) product would mean the
        // coupon's product scope was not applied.
        assertTrue(AppStart.waitFor { "丝绒哑光口红" in AppStart.visibleTexts(products) })
        assertTrue(AppStart.visibleTexts(products).none { it.contains("香水") || it.contains("精华") })
    }
}
