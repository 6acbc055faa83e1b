/*
 * Drives the category tab of the main page. openTab taps the tab's title in the bottom bar, finds
 * the CategoryFragment and waits until its content holds category data. The content list is
 * scrolled 40 pixels per poll until the expected texts are visible. A tapped category or brand
 * must then start SearchResultActivity with its id, and a product there must open its details.
 * categoryTab and results wrap these steps so each test starts from a loaded screen.
 */
package com.torbenia.module.category.ui.fragment

import android.view.View
import com.torbenia.module.category.bean.CategoryBody
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity
import com.torbenia.module.main.ui.activity.MainPageActivity
import com.torbenia.module.search.ui.activity.SearchResultActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun start() = AppStart.agreedBefore()

    /** Home → the category tab (its title tapped in the tabs at the bottom), filled from the server. */
    private fun openTab(home: MainPageActivity): CategoryFragment {
        (TestShop.text(home.window.decorView, "分类")!!.parent as View).performClick()
        // The fragment is added after the tap, so await polls the fragment manager until there is
        // one.
        val tab = AppStart.await { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? CategoryFragment } }
        // The tab counts as filled once any CategoryBody is in the content adapter's data.
        assertTrue(AppStart.waitFor { tab.categoryContentAdapter.data.any { it is CategoryBody } })
        return tab
    }

    /** Home → the category tab, scrolled down to the hot brands. */
    private fun categoryTab(): MainPageActivity {
        // Built without an intent, as the app's home page.
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val tab = openTab(home)
        val list = tab.mViewBinding.recyclerViewContent
        val hotBrands = listOf("热门品牌", "全部品牌", "SOLENNE")
        // waitFor repeats this block: while any text is missing, it scrolls the list 40 pixels and
        // yields false, so the list moves down a little on each poll.
        val shown = AppStart.waitFor { AppStart.visibleTexts(list).containsAll(hotBrands) || false.also { list.scrollBy(0, 40) } }
        // On failure, the message lists everything visible on the home page.
        assertTrue("hot brands in ${AppStart.visibleTexts(home)}", shown)
        return home
    }

    /** The results screen that was started, once it shows [shown]. */
    private fun results(shown: String): SearchResultActivity {
        val started = AppStart.nextStarted()
        // The last tap must have started the results page.
        assertEquals(SearchResultActivity::class.java.name, started?.component?.className)
        val page = Robolectric.buildActivity(SearchResultActivity::class.java, started).setup().get()
        // Results come from the server, so the test waits for the expected text to appear.
        assertTrue("$shown listed", AppStart.waitFor { shown in AppStart.visibleTexts(page) })
        return page
    }

    @Test
    fun theTabListsItsCategoriesAndOneOpensItsProducts() {
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val tab = openTab(home)
        // every title on the left; a first-level category's groups one below the other, with their categories
        val titles = listOf("SOLENNE 修护季", "热门品牌", "护肤", "彩妆", "香氛")
        // Titles are compared as a whole list, so their order and count must match too.
        val shownTitles = AppStart.waitFor { AppStart.visibleTexts(tab.mViewBinding.recyclerViewTitle) == titles }
        assertTrue("titles in ${AppStart.visibleTexts(tab.mViewBinding.recyclerViewTitle)}", shownTitles)
        val list = tab.mViewBinding.recyclerViewContent
        val groups = listOf("面部护理", "洁面", "精华", "面霜", "身体护理", "身体乳")
        // the user scrolls down to them
        val shownGroups = AppStart.waitFor { AppStart.visibleTexts(list).containsAll(groups) || false.also { list.scrollBy(0, 40) } }
        assertTrue("groups in ${AppStart.visibleTexts(list)}", shownGroups)

        // item walks up to the list row holding the label, so the tap lands on the row.
        TestShop.item(list, "精华")!!.performClick()
        val products = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, products?.component?.className)
        // The chosen category's id, C112, is handed over as a one-element list.
        assertEquals(listOf("C112"), products?.getStringArrayListExtra("categoryId"))
    }

    @Test
    fun aHotBrandOpensItsProductsAndAProductItsDetails() {
        val home = categoryTab()

        // SOLENNE is tapped as a hot-brand row, which item finds by walking up to the
        // RecyclerView's child.
        TestShop.item(home.window.decorView, "SOLENNE")!!.performClick()
        val products = results("氨基酸温和洁面乳")
        // The lipstick must not be among this brand's results.
        assertFalse("丝绒哑光口红" in AppStart.visibleTexts(products))

        TestShop.item(products.window.decorView, "氨基酸温和洁面乳")!!.performClick()
        val details = AppStart.nextStarted()
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        // The cleanser's id, 1001, is passed to the details page.
        assertEquals("1001", details?.getStringExtra("spuId"))
    }
}
