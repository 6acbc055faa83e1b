/*
 * Follows choosing a coupon at checkout through CouponCheckListActivity, with a logged-in shop
 * rule. The coupons are fetched from Repo first. The first coupon is passed as usable and the rest
 * as unusable through CouponProviderManager, whose started intent is used to build the page. The
 * test waits for both tab counts and the usable coupon's texts, ticks the first row's checkbox and
 * confirms. The activity must then finish with RESULT_OK and that coupon under
 * coupon_call_back_key.
 */
package com.torbenia.module.coupon.ui.activity

import android.app.Activity
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.bean.coupon.Coupon
import com.torbenia.module.common.router.manager.CouponProviderManager
import com.torbenia.module.coupon.R
import com.torbenia.module.coupon.repo.Repo
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a coupon at the checkout (选择优惠券): its usable and unusable coupons under two tabs, the chosen one handed back. */
@RunWith(RobolectricTestRunner::class)
class CouponCheckListActivityTest {

    @get:Rule
    val shop = LoggedIn()

    @Test
    fun theCheckoutsCouponsAreListedAndTheTickedOneIsHandedBack() {
        // runBlocking lets the test call the suspending getUserCoupon and use its list before any
        // page is opened.
        val coupons = runBlocking { Repo().getUserCoupon(1).list }
        // as the checkout opens it, with a usable coupon and one that isn't
        val checkout = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // take(1) and drop(1) split the list. With two coupons this gives one usable and one
        // unusable, matching the (1) counts expected on the tabs.
        CouponProviderManager.goCouponCheckListActivity(checkout, coupons.take(1), coupons.drop(1))
        val page = Robolectric.buildActivity(CouponCheckListActivity::class.java, AppStart.nextStarted()!!).setup().get()
        assertTrue("${AppStart.visibleTexts(page)}", AppStart.waitFor {
            AppStart.visibleTexts(page).containsAll(listOf("选择优惠券", "可用优惠券(1)", "不可用优惠券(1)", "满300减50", "满300可用", "确定"))
        })

        // The block stays null until the fragment tagged f0 has a view and its couponList has laid
        // out a first row.
        val row = await { page.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.couponList)?.getChildAt(0) }
        row.findViewById<CheckBox>(R.id.couponCheck)!!.run {
            // The checkbox is marked pressed, as a touch would leave it, before it is clicked.
            isPressed = true
            performClick()
        }
        assertTrue(TestShop.tap(page.window.decorView, "确定"))

        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Only the ids are compared, not the Coupon objects themselves.
        assertEquals(coupons[0].id, shadowOf(page).resultIntent.getParcelableExtra<Coupon>("coupon_call_back_key")!!.id)
    }
}
