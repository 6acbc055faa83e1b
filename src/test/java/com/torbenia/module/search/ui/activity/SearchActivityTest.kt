package com.torbenia.module.search.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.module.search.R
import com.torbenia.module.search.model.HotCategory
import com.torbenia.module.search.model.HotWordTag
import com.torbenia.module.search.model.SuggerstItem
import com.torbenia.module.search.save.SearchMMKV
import com.torbenia.module.search.ui.dialog.SearchClearHistoryDialog
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        SearchMMKV.SEARCH_HISTORY = null
    }

    private fun waitUntil(what: String, done: () -> Boolean) = assertTrue(what, AppStart.waitFor(done = done))

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun showsTheHotWordsAndHotCategoriesTheServerHolds() {
        val binding = open().mViewBinding

        waitUntil("hot words") { binding.recyclerViewHotSearch.items().isNotEmpty() && binding.recyclerViewHotCategory.items().isNotEmpty() }

        assertEquals(listOf("口红", "精华", "香水", "身体乳"), binding.recyclerViewHotSearch.items().map { (it as HotWordTag).displayText })
        assertTrue(binding.recyclerViewHotCategory.items().all { (it as HotCategory).categoryName.isNotBlank() })
        assertTrue(binding.recyclerViewHotSearch.childCount > 0)
    }

    @Test
    fun typingSuggestsAndSearchingOpensTheResultsAndAProduct() {
        val activity = open()
        val binding = activity.mViewBinding

        binding.editSearch.setText("口红")
        waitUntil("suggestions") { binding.recyclerViewAutoComplete.items().isNotEmpty() }
        assertTrue(binding.recyclerViewAutoComplete.items().any { (it as SuggerstItem).name == "丝绒哑光口红" })

        binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val started = AppStart.nextStarted()!!
        assertEquals(SearchResultActivity::class.java.name, started.component?.className)
        assertEquals("口红", started.getStringExtra(SearchResultActivity.KEY_WORD))
        waitUntil("history kept") { SearchMMKV.SEARCH_HISTORY == listOf("口红") }

        val results = Robolectric.buildActivity(SearchResultActivity::class.java, started).setup().get()
        waitUntil("results") { "丝绒哑光口红" in AppStart.visibleTexts(results) }
        TestShop.item(results.window.decorView, "丝绒哑光口红")!!.performClick()
        val details = AppStart.nextStarted()
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        assertEquals("1004", details?.getStringExtra("spuId"))
    }

    @Test
    fun theClearHistoryDialogEmptiesTheHistory() {
        SearchMMKV.SEARCH_HISTORY = listOf("精华", "香水")
        // MMKV's JSON values are written off the main thread
        waitUntil("history kept") { SearchMMKV.SEARCH_HISTORY == listOf("精华", "香水") }
        val activity = open()
        val binding = activity.mViewBinding
        assertEquals(listOf("精华", "香水"), binding.recyclerViewHistory.items())

        binding.btnClearHistory.performClick()
        waitUntil("the dialog") { activity.dialog<SearchClearHistoryDialog>() != null }
        val dialog = activity.dialog<SearchClearHistoryDialog>()!!
        dialog.requireView().findViewById<View>(R.id.tv_submit)!!.performClick()
        waitUntil("history cleared") { binding.recyclerViewHistory.items().isEmpty() }

        waitUntil("history emptied") { SearchMMKV.SEARCH_HISTORY == emptyList<String>() }
    }

    @Test
    fun anEmptyKeywordOpensTheTurnWordShownInTheBox() {
        val binding = open().mViewBinding
        waitUntil("the turn word") { binding.editSearch.hint?.toString() == "修护精华 限时换购" }

        binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val started = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, started?.component?.className)
        assertEquals("精华", started?.getStringExtra("keyword"))
        assertEquals(null, SearchMMKV.SEARCH_HISTORY?.firstOrNull())
    }

    @Test
    fun aBrandSuggestionOpensThatBrandsProducts() {
        val activity = open()
        activity.mViewBinding.editSearch.setText("KORU")
        waitUntil("the brand suggested") { TestShop.item(activity.window.decorView, "KORU") != null }
        TestShop.item(activity.window.decorView, "KORU")!!.performClick()

        val results = Robolectric.buildActivity(SearchResultActivity::class.java, AppStart.nextStarted()!!).setup().get()
        // KORU's lipstick and cream, and no other brand's products
        waitUntil("the brand's products") { AppStart.visibleTexts(results).containsAll(listOf("丝绒哑光口红", "水润保湿面霜")) }
        assertTrue(AppStart.visibleTexts(results).none { it == "氨基酸温和洁面乳" || it == "无花果淡香水" })
    }
}
