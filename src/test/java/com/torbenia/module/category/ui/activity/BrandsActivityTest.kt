/*
 * Opens the brands page by its route and checks that brands are listed under their first letters
 * with a matching index bar. It then taps a brand and checks that the results page it starts
 * filters by that brand's id.
 */
package com.torbenia.module.category.ui.activity

import com.torbenia.android.extension.router.Router
import com.torbenia.module.commerce.details.TestShop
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
class BrandsActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun start() = AppStart.agreedBefore()

    @Test
    fun allBrandsByLetterAndABrandOpensItsProducts() {
        // as the category tab's "全部品牌" opens it
        Router.find("/category/page/BrandsActivity")
        val started = AppStart.nextStarted()
        assertEquals(BrandsActivity::class.java.name, started?.component?.className)
        val brands = Robolectric.buildActivity(BrandsActivity::class.java, started).setup().get()
        // Letters and names alternate in this list, each letter followed by its brands.
        val byLetter = listOf("A", "ATELIER VERT", "K", "KORU", "N", "NORDLY", "S", "SOLENNE")
        assertTrue("brands by letter in ${AppStart.visibleTexts(brands)}",
            AppStart.waitFor { AppStart.visibleTexts(brands).containsAll(byLetter) })
        // The index bar holds only the letters that have brands.
        assertEquals(listOf("A", "K", "N", "S"), brands.mViewBinding.indexBar.letters)

        TestShop.item(brands.window.decorView, "KORU")!!.performClick()
        val products = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, products?.component?.className)
        // KORU's id, B2, is handed over as a one-element list.
        assertEquals(listOf("B2"), products?.getStringArrayListExtra("brandId"))
    }
}
