package com.torbenia.module.category.ui.fragment

import com.torbenia.module.category.bean.CategoryBrand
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

    /** Home → the category tab, filled from the server. */
    private fun categoryTab(): MainPageActivity {
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        home.mViewBinding.rankTabRl.performClick()
        // the user scrolls the list down to the hot brands
        var tab: CategoryFragment? = null
        AppStart.waitFor { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? CategoryFragment }?.also { tab = it } != null }
        val list = tab!!.mViewBinding.recyclerViewContent
        assertTrue(AppStart.waitFor { tab!!.categoryContentAdapter.data.any { it is CategoryBrand } })
        list.scrollToPosition(tab!!.categoryContentAdapter.data.indexOfFirst { it is CategoryBrand })
        val shown = AppStart.waitFor { AppStart.visibleTexts(home).containsAll(listOf("热门品牌", "全部品牌", "SOLENNE")) }
        assertTrue("hot brands in ${AppStart.visibleTexts(home)}", shown)
        return home
    }

    /** The results screen that was started, once it shows [shown]. */
    private fun results(shown: String): SearchResultActivity {
        val started = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, started?.component?.className)
        val page = Robolectric.buildActivity(SearchResultActivity::class.java, started).setup().get()
        assertTrue("$shown listed", AppStart.waitFor { shown in AppStart.visibleTexts(page) })
        return page
    }

    @Test
    fun aHotBrandOpensItsProductsAndAProductItsDetails() {
        val home = categoryTab()

        TestShop.item(home.window.decorView, "SOLENNE")!!.performClick()
        val products = results("氨基酸温和洁面乳")
        assertFalse("丝绒哑光口红" in AppStart.visibleTexts(products))

        TestShop.item(products.window.decorView, "氨基酸温和洁面乳")!!.performClick()
        val details = AppStart.nextStarted()
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        assertEquals("1001", details?.getStringExtra("spuId"))
    }
}
