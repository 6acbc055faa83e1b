/*
 * Drives the shops page from its route to its list: the route is resolved, the intent it started
 * is built into ShopperActivity, and the test waits for the first brand's shops. It then checks
 * which brand tabs and cities are shown and which are not. It waits for StoreListFragment to fetch
 * its data again after layout, scrolls the list down to reach later cities, and taps another
 * brand's tab to swap the list.
 */
package com.torbenia.module.main.ui.activity

import android.view.View
import com.torbenia.android.extension.router.Router
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.router.RouterConstance
import com.torbenia.module.main.ui.fragment.StoreListFragment
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopperActivityTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theStoresPageListsTheServersShopsByBrandAndCity() {
        AppStart.agreedBefore()
        Router.find(RouterConstance.Page.ACTIVITY_SHOPPER)
        // The route isn't started directly; nextStarted answers the intent it started, and the
        // null-safe chain on the next line turns a missing start into a failed assertion rather
        // than a crash.
        val intent = AppStart.nextStarted()
        assertEquals(ShopperActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(ShopperActivity::class.java, intent).setup().get()

        // the tabs of the brands that have shops; TORBENIA's shops first, each under its city (its banner, once loaded,
        // may fill the screen: the user scrolls down to the next)
        assertTrue(AppStart.waitFor { "上海·TORBENIA 上海静安店" in AppStart.visibleTexts(page) })
        // The texts are read after the wait, so this snapshot already holds the first brand's
        // shops.
        val texts = AppStart.visibleTexts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("线下门店", "話梅线下店 (4)", "TORBENIA", "INTROLEMON", "上海")))
        assertFalse(texts.toString(), "MARIENBAD" in texts || "即将开业" in texts)
        // single() fails if the page holds no StoreListFragment or more than one.
        val store = page.supportFragmentManager.fragments.filterIsInstance<StoreListFragment>().single()

        // once laid out, the tabs are spaced out and the list asked for again
        val first = store.mShopperData
        // Runs the main-thread tasks due within 200 ms, which is where the layout-driven second
        // request is posted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // !== compares identity, so any newly assigned data passes, even if equal to the first;
        // the same object keeps the wait going.
        assertTrue(AppStart.waitFor { store.mShopperData !== first })
        val list = store.mViewBinding.rcyView
        // chunked(2) pairs each city with its shop: Beijing first, then Guangzhou. The scrolling
        // carries over to the next pair, so the pairs must follow the list's order.
        for (shop in listOf("北京", "北京·TORBENIA 北京三里屯店", "广州", "广州·TORBENIA 广州天河店").chunked(2)) {
            // Until both texts show, the list is scrolled 40 px and false is answered so waitFor
            // tries again; at the list's end scrolling stops helping and the wait times out.
            val shown = AppStart.waitFor { AppStart.visibleTexts(list).containsAll(shop) || false.also { list.scrollBy(0, 40) } }
            assertTrue("$shop in ${AppStart.visibleTexts(list)}", shown)
        }

        (TestShop.text(page.window.decorView, "INTROLEMON")!!.parent as View).performClick()
        assertTrue(AppStart.waitFor { "上海·INTROLEMON 上海新天地店" in AppStart.visibleTexts(page) })
        assertFalse("上海·TORBENIA 上海静安店" in AppStart.visibleTexts(page))
    }
}
