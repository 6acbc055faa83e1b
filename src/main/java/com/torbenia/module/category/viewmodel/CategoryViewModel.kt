/*
 * Loads the category screen from a cached copy and then from the repository. Both paths go through
 * showCategories, which publishes titles and content and rebuilds scrollMap, the map from content
 * position to title position. Turn words are fetched only while none have been shown.
 */
package com.torbenia.module.category.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.extension.context.versionCode
import com.torbenia.module.category.bean.CategoryBody
import com.torbenia.module.category.bean.CategoryTitle
import com.torbenia.module.category.bean.resp.Category
import com.torbenia.module.category.model.toPair
import com.torbenia.module.category.repo.IRepo
import com.torbenia.module.category.repo.Repo
import com.torbenia.module.category.storage.CategoryMMKV
import com.torbenia.module.common.router.manager.SearchProviderManager
import com.torbenia.module.common.viewmodel.CommonViewModel

/**
 * 分类页：左侧一级分类标题，右侧推荐位、热门品牌和二级分类；搜索框的轮播词
 */
class CategoryViewModel : CommonViewModel() {

    private val repo: IRepo by lazy { Repo() }

    private val _categories = MutableLiveData<List<Any>>()
    val categories: LiveData<List<Any>> = _categories

    private val _titles = MutableLiveData<List<CategoryTitle>>()
    val titles: LiveData<List<CategoryTitle>> = _titles

    /** 搜索框的轮播词 */
    val turnWord = MutableLiveData<List<String>>()

    /** 选中的标题位置 */
    var selectedPos = 0

    /** 右侧内容位置 -> 左侧标题位置 */
    private var scrollMap: Map<Int, Int>? = null

    fun getScrollMap(): Map<Int, Int>? = scrollMap

    fun requestCategories() {
        // The cache is used only before any content is shown, so it never overwrites content
        // already on screen.
        if (_categories.value == null) {
            CategoryMMKV.categoryContent?.let { showCategories(it) }
        }
        load {
            repo.requestCategory(versionCode.toInt())
        }.result({
            showCategories(it)
        }, {
            // 没有可展示的分类时展示失败页（可重试）
            if (_categories.value.isNullOrEmpty()) mLoadStatus.value = LoadStatus.FAIL
        })
        if (turnWord.value.isNullOrEmpty()) {
            requestTurnWord()
        }
    }

    private fun requestTurnWord() {
        load {
            // Items with no title or a blank one are dropped; an empty result leaves the current
            // words unchanged.
            SearchProviderManager.requestTurnWord().mapNotNull { it.metaText()?.title?.takeIf { title -> title.isNotBlank() } }
        }.result({
            if (it.isNotEmpty()) turnWord.value = it
        }, loading = false)
    }

    private fun showCategories(category: Category) {
        // If toPair yields null, nothing is published, and the old titles, content and scrollMap
        // stay.
        val (names, data) = category.toPair() ?: return
        val map = mutableMapOf<Int, Int>()
        var titlePos = -1
        var lastGroup: String? = null
        data.forEachIndexed { index, item ->
            // 同一一级分类下的二级分类对应同一个标题
            val group = (item as? CategoryBody)?.categoryHierarchy?.name
            // A new title starts whenever the group changes or the item has no group. For example,
            // bodies in groups A, A, B map to 0, 0, 1, while a non-body item always gets a
            // position of its own.
            if (group == null || group != lastGroup) titlePos++
            lastGroup = group
            map[index] = titlePos
        }
        // Set before the LiveData updates, so observers reacting to them read the new map through
        // getScrollMap.
        scrollMap = map
        // Keeps the selection valid for the new list; for example, selectedPos 4 with three titles
        // falls back to 0.
        if (selectedPos !in names.indices) selectedPos = 0
        _titles.value = names.mapIndexed { index, name -> CategoryTitle(name, index == selectedPos) }
        _categories.value = data
    }
}
