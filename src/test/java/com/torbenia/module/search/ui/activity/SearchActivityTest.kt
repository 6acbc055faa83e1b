/*
 * Drives the search page and its results page against AppRule's test server. It covers hot words,
 * history, suggestions, the filter dialog, the empty result and the turn word in the search box.
 * The history lives in SearchMMKV, which is reset to null before each test and written off the
 * main thread, so tests wait on it rather than read it once. Every search the page starts is read
 * back as the next started intent and checked by its keyword extra. Where the results matter, the
 * results page is built from that intent.
 */
package com.torbenia.module.search.ui.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.module.search.save.SearchMMKV
import com.torbenia.module.search.ui.dialog.SearchClearHistoryDialog
import com.torbenia.module.search.ui.dialog.SearchNormalFilterDialog
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        // Each test starts with no stored history.
        SearchMMKV.SEARCH_HISTORY = null
    }

    /**
     * Polls done through AppStart.waitFor and fails with what if it never holds.
     */
    private fun waitUntil(what: String, done: () -> Boolean) = assertTrue(what, AppStart.waitFor(done = done))

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * The list's adapter data, not its views, so rows that are not laid out still count.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data

    /**
     * Throws if the label is not found under root.
     */
    private fun tap(root: View, label: String) = TestShop.text(root, label)!!.performClick()

    /** The words of a tag list, each laid out (two lines at most: FoldFlexLayoutManager folds the rest away), tapped one by one: the keywords of the results pages they open. */
    private fun tapEachWord(list: RecyclerView, words: List<String>) = words.map { word ->
        TestShop.item(list, word)!!.performClick()
        // Each tap must start the results page before the next word is tapped. A missing start
        // fails the class check.
        val started = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, started?.component?.className)
        // Returns the keyword so the caller can compare all words in tap order.
        started?.getStringExtra(SearchResultActivity.KEY_WORD)
    }

    @Test
    fun theHotWordsSitSideBySideAndEachOpensItsResults() {
        val activity = open()
        val binding = activity.mViewBinding
        val hotWords = listOf("口红", "精华", "香水", "身体乳")
        val shown = listOf("取消", "热门搜索") + hotWords + listOf("热门分类", "洁面", "女士香水")
        waitUntil("hot words and categories in ${AppStart.visibleTexts(activity)}") { AppStart.visibleTexts(activity).containsAll(shown) }
        // With no history stored, the "搜索历史" title must not be shown.
        assertFalse("no history, no title for it", "搜索历史" in AppStart.visibleTexts(activity))
        val list = binding.recyclerViewHotSearch
        // Equal tops mean the two words share a line, rather than being stacked one per line.
        assertEquals(TestShop.item(list, "口红")!!.top, TestShop.item(list, "精华")!!.top)

        // Example: tapping "口红", "精华", "香水", "身体乳" in turn must yield those same four keywords in
        // that order.
        assertEquals(hotWords, tapEachWord(list, hotWords))
    }

    @Test
    fun theHistoryWordsSitSideBySideAndEachOpensItsResults() {
        val history = listOf("精华", "香水", "身体乳")
        SearchMMKV.SEARCH_HISTORY = history
        // MMKV's JSON values are written off the main thread
        waitUntil("history kept") { SearchMMKV.SEARCH_HISTORY == history }
        val activity = open()
        val list = activity.mViewBinding.recyclerViewHistory
        waitUntil("history in ${AppStart.visibleTexts(activity)}") { AppStart.visibleTexts(activity).containsAll(listOf("搜索历史") + history) }
        // The first and last words share a line.
        assertEquals(TestShop.item(list, "精华")!!.top, TestShop.item(list, "身体乳")!!.top)

        assertEquals(history, tapEachWord(list, history))
    }

    @Test
    fun typingSuggestsAndSearchingShowsTheResultsWhichTheFilterNarrows() {
        val activity = open()
        val binding = activity.mViewBinding

        // Setting the text makes the page fetch suggestions for "香水".
        binding.editSearch.setText("香水")
        waitUntil("suggestions in ${AppStart.visibleTexts(binding.recyclerViewAutoComplete)}") {
            AppStart.visibleTexts(binding.recyclerViewAutoComplete).containsAll(listOf("无花果淡香水", "雪松男士淡香水"))
        }

        // The IME search action runs the search with the typed word.
        binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val started = AppStart.nextStarted()!!
        assertEquals(SearchResultActivity::class.java.name, started.component?.className)
        assertEquals("香水", started.getStringExtra(SearchResultActivity.KEY_WORD))
        // The searched word is now the only history entry.
        waitUntil("history kept") { SearchMMKV.SEARCH_HISTORY == listOf("香水") }

        // the sorts, the quick filters, the filter button and the products found, each on its card
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, started).setup().get()
        val shown = listOf("香水", "综合", "销量", "新品", "价格", "仅看有货", "海外购", "筛选", "无花果淡香水", "雪松男士淡香水")
        waitUntil("results in ${AppStart.textsScrolledThrough(results.window.decorView)}") {
            AppStart.textsScrolledThrough(results.window.decorView).containsAll(shown)
        }
        // "重置" belongs to the filter dialog, so it must not be shown before the dialog opens.
        assertFalse("重置" in AppStart.visibleTexts(results))

        // the filter dialog: a brand, then 确定
        tap(results.window.decorView, "筛选")
        val filter = AppStart.await { results.dialog<SearchNormalFilterDialog>() }
        val dialog = filter.requireView()
        waitUntil("the filters in ${AppStart.textsScrolledThrough(dialog)}") {
            AppStart.textsScrolledThrough(dialog).containsAll(listOf("品牌", "ATELIER VERT", "NORDLY", "分类", "价格", "重置", "确定"))
        }
        TestShop.item(dialog, "NORDLY")!!.performClick()
        tap(dialog, "确定")
        // After the brand filter, only NORDLY's product stays in the results.
        waitUntil("NORDLY's only") { AppStart.visibleTexts(results).let { "雪松男士淡香水" in it && "无花果淡香水" !in it } }

        TestShop.item(results.window.decorView, "雪松男士淡香水")!!.performClick()
        val details = AppStart.nextStarted()
        assertEquals(ProductDetailsActivity::class.java.name, details?.component?.className)
        // The results card of "雪松男士淡香水" opens that product's page, spuId 1007.
        assertEquals("1007", details?.getStringExtra("spuId"))
    }

    @Test
    fun typingOnQuicklyStillBringsTheLastWordsSuggestions() {
        val activity = open()
        val suggestions = activity.mViewBinding.recyclerViewAutoComplete
        activity.mViewBinding.editSearch.setText("无花果")
        // The second word replaces the first before any pause.
        activity.mViewBinding.editSearch.setText("雪松")

        // the user stops typing: the last word is asked for once the pause between two requests is over
        Thread.sleep(500)
        // Advances the paused main looper by the same span that the thread slept, so delayed work
        // on the main looper is due.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        waitUntil("雪松's suggestions in ${AppStart.visibleTexts(suggestions)}") {
            // The first word's product must not show, only the last word's.
            AppStart.visibleTexts(suggestions).let { "雪松男士淡香水" in it && "无花果淡香水" !in it }
        }
    }

    @Test
    fun aSearchWithoutResultsSaysSoAboveTheRecommendedProducts() {
        // Both keyword extras are set, the one searched and the one displayed.
        val intent = Intent(AppStart.app, SearchResultActivity::class.java)
            .putExtra(SearchResultActivity.KEY_WORD, "无此商品").putExtra(SearchResultActivity.DISPLAY_KEY_WORD, "无此商品")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()

        waitUntil("the empty header and recommendations in ${AppStart.visibleTexts(results)}") {
            AppStart.visibleTexts(results).containsAll(listOf("无此商品", "抱歉，没有找到相关商品", "丝绒哑光口红"))
        }
        // With no results, the sort and filter controls are not shown.
        assertFalse("nothing to sort or filter", AppStart.visibleTexts(results).any { it in listOf("综合", "筛选") })
    }

    @Test
    fun theClearHistoryButtonEmptiesTheHistoryAndCancelLeaves() {
        SearchMMKV.SEARCH_HISTORY = listOf("精华", "香水")
        waitUntil("history kept") { SearchMMKV.SEARCH_HISTORY == listOf("精华", "香水") }
        val activity = open()
        val binding = activity.mViewBinding
        // The stored history shows in its stored order.
        assertEquals(listOf("精华", "香水"), binding.recyclerViewHistory.items())

        val clear = ArrayList<View>()
        // The clear button is found by its content description, and single requires exactly one
        // match.
        activity.window.decorView.findViewsWithText(clear, "删除历史记录", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        clear.single().performClick()
        waitUntil("the dialog") { activity.dialog<SearchClearHistoryDialog>() != null }
        tap(activity.dialog<SearchClearHistoryDialog>()!!.requireView(), "确定")
        // The list empties first, then the stored history, which is written off the main thread.
        waitUntil("history cleared") { binding.recyclerViewHistory.items().isEmpty() }
        waitUntil("history emptied") { SearchMMKV.SEARCH_HISTORY == emptyList<String>() }
        assertFalse("搜索历史" in AppStart.visibleTexts(activity))

        tap(activity.window.decorView, "取消")
        // Cancel finishes the search page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyKeywordOpensTheTurnWordShownInTheBox() {
        val binding = open().mViewBinding
        // The hint in the box comes from the server once the page has loaded.
        waitUntil("the turn word") { binding.editSearch.hint?.toString() == "修护精华 限时换购" }

        // The box is empty when the search action runs.
        binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val started = AppStart.nextStarted()
        assertEquals(SearchResultActivity::class.java.name, started?.component?.className)
        // The results open for "精华", not for the hint's text.
        assertEquals("精华", started?.getStringExtra("keyword"))
        // Searching the turn word stores nothing in the history.
        assertEquals(null, SearchMMKV.SEARCH_HISTORY?.firstOrNull())
    }

    @Test
    fun aBrandSuggestionOpensThatBrandsProducts() {
        val activity = open()
        val suggestions = activity.mViewBinding.recyclerViewAutoComplete
        activity.mViewBinding.editSearch.setText("KORU")
        waitUntil("the brand suggested in ${AppStart.visibleTexts(suggestions)}") { TestShop.item(suggestions, "KORU") != null }
        // The brand suggestion is a list item of its own, clicked as one.
        TestShop.item(suggestions, "KORU")!!.performClick()

        // KORU's lipstick and cream, and no other brand's products
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, AppStart.nextStarted()!!).setup().get()
        val list = results.mViewBinding.recyclerViewResult
        // Exactly KORU's two products come back, so the adapter holds 2 items.
        waitUntil("the brand's products in ${AppStart.visibleTexts(results)}") { list.adapter?.itemCount == 2 }
        waitUntil("both cards in ${AppStart.textsScrolledThrough(list)}") { AppStart.textsScrolledThrough(list).containsAll(listOf("丝绒哑光口红", "水润保湿面霜")) }
    }
}
