/*
 * Drives the cart page under Robolectric for a logged-in user whose cart is seeded. Each test
 * routes to the cart and builds the activity from the intent the router started. It then takes the
 * first tab of the single CartFragment and waits for the seed total before acting. Every test must
 * call openCart first, because openCart is what sets tab. The assertions read views under tab and
 * the next started intent, and the total text serves as the check for selection and quantity
 * changes.
 */
package com.torbenia.module.cart.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.module.cart.R
import com.torbenia.module.cart.ui.fragment.CartFragment
import com.torbenia.module.cart.LoggedIn
import com.torbenia.module.cart.scrolledTo
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.bean.OrderConfirmRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cart page (/cart/page/cartActivity) with the seed cart: 2 × lipstick 100402 (¥230, no promotion) and
 * 1 × cleanser 100101 (¥128, in the exchange promotion's group); the ¥50 coupon applies while the total is ¥300 or more.
 */
@RunWith(RobolectricTestRunner::class)
class CartActivityTest {

    /**
     * Each test relies on this rule for a logged-in user; the totals asserted below assume the
     * seed cart described above.
     */
    @get:Rule
    val shop = LoggedIn()

    /**
     * Root view of the cart fragment's first tab; only openCart sets it, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tab: View

    private fun openCart() {
        // The route does not run the activity; the next line builds it from the intent the route
        // started, and the !! fails the test if nothing was started.
        ARouter.getInstance().build("/cart/page/cartActivity").navigation()
        val activity = Robolectric.buildActivity(CartActivity::class.java, AppStart.nextStarted()!!).setup().get()
        // single() requires the activity to host exactly one CartFragment; it throws if there are
        // none or several.
        val cart = activity.supportFragmentManager.fragments.filterIsInstance<CartFragment>().single()
        // await polls until the first child fragment has a view, so the tab is never read before
        // it exists.
        tab = await { cart.fragmentList.firstOrNull()?.view }
        // ¥538.00 is the seed cart: 2 × ¥230 + ¥128 = ¥588, and ¥588 ≥ ¥300, so the ¥50 coupon
        // applies; every test starts from this settled total.
        assertTrue(AppStart.waitFor { total() == "¥538.00" })
    }

    /**
     * Reads the text afresh on each call instead of keeping it, so that waitFor sees every update;
     * the !! fails if the tab has no total view.
     */
    private fun total() = tab.findViewById<TextView>(R.id.totalNumberTv)!!.text.toString()

    @Test
    fun checkingOutTheCartOpensTheOrderCheckWithTheSelectedItems() {
        openCart()
        // the cart's lines, each with its product (a line is as high as its picture: the second comes by scrolling)
        val shown = AppStart.visibleTexts(tab)
        // The list's toString() is the failure message, so a miss prints every visible text.
        assertTrue(shown.toString(), shown.containsAll(listOf("丝绒哑光口红", "#02 豆沙", "¥230.00", "已选3件，合计", "¥538.00", "去结算")))
        // scrolledTo(1) brings the second line, the cleanser, on screen.
        val second = tab.findViewById<RecyclerView>(R.id.validRecycleView)!!.scrolledTo(1)
        assertTrue(AppStart.visibleTexts(second).toString(), "氨基酸温和洁面乳" in AppStart.visibleTexts(second))

        tab.findViewById<View>(R.id.commitTv)!!.performClick()

        // Checkout leaves this page: the next started intent must target CheckOrderActivity.
        val started = AppStart.nextStarted()!!
        assertEquals(CheckOrderActivity::class.java.name, started.component!!.className)
        val request = started.getSerializableExtra("check_order_params") as OrderConfirmRequest
        // The lines are compared as a set of (skuId, quantity) pairs, so their order in the
        // request does not matter; both seed lines start selected, so both are handed over.
        assertEquals(setOf("100402" to 2, "100101" to 1), request.products!!.map { it.skuId to it.num }.toSet())
    }

    @Test
    fun deselectingAnItemTakesItOutOfTheTotalAndSelectAllPutsItBack() {
        openCart()

        // the first line: the lipsticks; the cleanser alone (¥128) no longer reaches the ¥50 coupon
        tab.firstView(R.id.statusImg).performClick()
        assertTrue(AppStart.waitFor { total() == "¥128.00" })
        // With one line unselected, the select-all mark must clear.
        assertFalse(tab.findViewById<View>(R.id.allImg)!!.isSelected)

        // Tapping the select-all row reselects both lines, so the coupon applies again and the
        // total returns to ¥538.00.
        tab.findViewById<View>(R.id.allChooseRL)!!.performClick()
        assertTrue(AppStart.waitFor { total() == "¥538.00" })
        assertTrue(tab.findViewById<View>(R.id.allImg)!!.isSelected)
    }

    @Test
    fun plusAndMinusOnALineChangeItsQuantityByOne() {
        openCart()
        // firstView searches depth first, so it finds the first line's quantity, which belongs to
        // the lipsticks.
        val lipsticks = tab.firstView(R.id.numberTv) as TextView
        assertEquals("2", lipsticks.text.toString())

        tab.firstView(R.id.addImg).performClick()
        // 3 × ¥230 + ¥128 = ¥818, less the ¥50 coupon, gives ¥768.00.
        assertTrue(AppStart.waitFor { total() == "¥768.00" })
        // The quantity view is looked up again after the change instead of reusing lipsticks,
        // since the list may rebind the line.
        assertEquals("3", (tab.firstView(R.id.numberTv) as TextView).text.toString())

        tab.firstView(R.id.reduceImg).performClick()
        // The total is back to 2 × ¥230 + ¥128 − ¥50 = ¥538.00.
        assertTrue(AppStart.waitFor { total() == "¥538.00" })
        assertEquals("2", (tab.firstView(R.id.numberTv) as TextView).text.toString())
    }
}

/** The first view with this id under this one, depth first (nested lists included). */
internal fun View.firstView(id: Int): View {
    if (this.id == id) return this
    if (this is android.view.ViewGroup) for (i in 0 until childCount) {
        // runCatching swallows a child's NoSuchElementException and moves on to the next child; a
        // match returns from firstView at once through the non-local return.
        runCatching { return getChildAt(i).firstView(id) }
    }
    // Reached only when neither this view nor any descendant has the id; the message names the
    // id's resource entry.
    throw NoSuchElementException("no view ${resources.getResourceEntryName(id)}")
}
