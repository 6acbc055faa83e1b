/*
 * Drives MainPageActivity's home page and its tabs. recommendTab finds the single HomePageFragment
 * and waits until the 推荐 tab's list holds RecommendContent items. The first test scrolls that list
 * through its sections by adapter position and checks that the recommended products sit two to a
 * row. It then clicks one and expects the details page with its spuId. The second test selects the
 * 我的 tab and then sends a new intent for home_index 3, expecting that tab's page to stay shown and
 * selected.
 */
package com.torbenia.module.main.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity
import com.torbenia.module.main.ui.adapter.HomeTabAdapter
import com.torbenia.module.main.ui.fragment.HomePageFragment
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainPageActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun start() = AppStart.agreedBefore()

    /** The home page's 推荐 tab, once the server's sections and recommended products are in its list. */
    private fun recommendTab(home: MainPageActivity): RecyclerView {
        // single() fails if the activity holds no HomePageFragment or more than one.
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        return AppStart.await {
            // A tab is only taken once it is added. takeIf then holds back its list until the
            // adapter contains at least one RecommendContent item.
            page.mFragmentList.firstOrNull { it.tabName == "推荐" && it.isAdded }?.mViewBinding?.rcyView
                ?.takeIf { list -> (list.adapter as HomeTabAdapter).data.any { it is RecommendContent } }
        }
    }

    @Test
    fun theHomePageShowsItsTabsSectionsAndRecommendedProducts() {
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = recommendTab(home)
        val tabs = listOf("推荐", "护肤", "海外购", "首页", "分类", "购物车", "我的")
        // The expected names cover both the home page's own tabs and the four bottom tabs.
        assertTrue("tabs in ${AppStart.visibleTexts(home)}", AppStart.visibleTexts(home).containsAll(tabs))

        // the user scrolls down the sections, then the recommended products
        val screens = mapOf(
            0 to listOf("本周专题", "换季修护指南", "换季修护"),
            1 to listOf("新品上市", "丝绒哑光口红", "¥230.00"),
            2 to listOf("TORBENIA 精选", "氨基酸温和洁面乳", "焕活修护精华液", "水润保湿面霜", "牛油果滋润身体乳"),
            3 to listOf("品牌精选", "SOLENNE", "KORU", "NORDLY", "ATELIER VERT", "全部品牌"),
            4 to listOf("热销必备", "丝绒哑光口红", "去看看"),
            5 to listOf("为您推荐"),
            6 to listOf("丝绒哑光口红", "牛油果滋润身体乳"),
        )
        for ((position, texts) in screens) {
            // Each key is an adapter position, and the wait checks the texts of the item brought
            // into view. Positions 0 to 4 are sections, 5 is the recommendation heading, and 6 is
            // where the products start.
            list.scrollToPosition(position)
            assertTrue("$texts in ${AppStart.visibleTexts(list)}", AppStart.waitFor { AppStart.visibleTexts(list).containsAll(texts) })
        }
        // two recommended products a row (the sections above may show the same products)
        val cards = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 6 }
        val first = cards.first { "丝绒哑光口红" in AppStart.visibleTexts(it) }
        val second = cards.first { "牛油果滋润身体乳" in AppStart.visibleTexts(it) }
        // Equal tops with different lefts mean the two cards share one row of the grid.
        assertEquals(first.top, second.top)
        assertNotEquals(first.left, second.left)

        second.performClick()
        val details = AppStart.nextStarted()
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        // The second card's product goes to the details page as the string spuId "1008".
        assertEquals("1008", details?.getStringExtra("spuId"))
    }

    @Test
    fun anIntentForTheTabShownKeepsThatTabsPage() {
        val controller = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        val home = controller.get()
        home.mViewBinding.meTabRl.performClick()

        // The intent asks for index 3, the same page the me tab opened just before.
        controller.newIntent(Intent(home, MainPageActivity::class.java).putExtra("home_index", 3))
        // Lets any work queued by onNewIntent run before the checks.
        ShadowLooper.idleMainLooper()

        val mePage = home.fragmentList[3]
        // The page must still be added and not hidden, that is, still the one on screen.
        assertTrue(mePage.isAdded && !mePage.isHidden)
        // The me tab stays selected after the new intent.
        assertTrue(home.mViewBinding.meTabRl.isSelected)
    }
}
