/*
 * Extension functions that keep a TabLayout's adapter, item list, diff callback and list-update
 * callback as view tags, and rebuild or diff the tabs when new data arrives. TabAdapter helpers
 * keep tabMap and dataChanged keyed by tab position, moving the keys of later tabs on every insert
 * or removal so both maps stay aligned with the layout. The adapter should be set before data,
 * because setNewData stores the list but changes no tabs while no adapter is attached.
 */
package com.torbenia.module.cart

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.tabs.TabLayout
import com.torbenia.android.extension.R
import com.torbenia.android.extension.coroutine.CloseableCoroutineScope
import com.torbenia.android.extension.diff.diffData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Both checks compare the items' string forms, so two items whose toString results are equal count
 * as the same item with unchanged content.
 */
fun <T> defaultDiffCallback(): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return "${oldItem}" == "${newItem}"
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return "${oldItem}" == "${newItem}"
        }
    }

/**
 * A null adapter only clears the tag; a non-null one first receives this layout and the owners
 * found in its view tree.
 */
fun <T> TabLayout.setAdapter(adapter: TabAdapter<T>?) {
    adapter?.let {
        it.tabLayout = this
        it.lifecycleOwner = this.findViewTreeLifecycleOwner()
        it.viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
    }
    setTag(R.id.view_tab_adapter, adapter)
}

fun <T> TabLayout.getAdapter(): TabAdapter<T>? {
    return getTag(R.id.view_tab_adapter) as? TabAdapter<T>
}

fun <T> TabLayout.setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
    setTag(
        R.id.view_tab_diff_callback,
        diffCallback
    )
}

/**
 * The old list is read before the tag is overwritten so the diff can compare old and new. Without
 * a diff callback, every tab is removed and one tab is re-added per index, with the selection
 * saved before and restored after.
 */
fun <T> TabLayout.setNewData(list: List<T>) {
    val oldList = getData<T>()
    setData(list)

    val adapter = getAdapter<T>() ?: return
    val diffCallback = getDiffCallback<T>()

    if (diffCallback == null) {
        adapter.saveSelectData()

        adapter.tabMap.clear()
        adapter.dataChanged.clear()

        removeAllTabs()

        list.forEachIndexed { index, _ ->
            adapter.addNewTab(index)
        }
        adapter.reductionSelectTab()
    } else {
        // One TabListUpdateCallback is created lazily per layout and reused for later updates.
        if (getListUpdateCallback() == null) {
            setListUpdateCallback(TabListUpdateCallback(adapter))
        }
        val listUpdate = getListUpdateCallback()

        diffData(
            originalItems = oldList,
            newItems = list,
            diffCallback = diffCallback,
            listUpdateCallback = listUpdate!!
        )
    }
}

private fun <T> TabLayout.getDiffCallback(): DiffUtil.ItemCallback<T>? {
    return getTag(R.id.view_tab_diff_callback) as? DiffUtil.ItemCallback<T>
}

private fun <T> TabLayout.setData(data: List<T>) {
    setTag(R.id.view_tab_data, data)
}

private fun TabLayout.getListUpdateCallback(): TabListUpdateCallback? {
    return getTag(R.id.view_tab_list_update) as? TabListUpdateCallback
}

private fun TabLayout.setListUpdateCallback(value: TabListUpdateCallback) {
    setTag(R.id.view_tab_list_update, value)
}

internal fun <T> TabLayout.getData(): List<T> {
    // Returns an empty list when the tag is absent or does not hold a List.
    return getTag(R.id.view_tab_data) as? List<T> ?: emptyList()
}

internal fun <T> TabAdapter<T>.removeTab(position: Int) {
    removeTab(tabMap.get(position), position)
}

internal fun <T> TabAdapter<T>.removeTab(tab: TabLayout.Tab?, position: Int) {
    tab?.let {
        tabLayout.removeTab(it)
        tabMap.remove(position)

        val removeData = dataChanged.get(position)

        // Every entry holding an item equal to the removed one is dropped, not only the entry at
        // this position.
        dataChanged.entries.removeAll { it.value == removeData }

        // Example: removing position 1 from keys 0, 1 and 2 moves key 2 down to 1.
        tabMap.shiftFrom(position + 1, -1)
        dataChanged.shiftFrom(position + 1, -1)

    }
}

internal fun <T> TabAdapter<T>.addNewTab(position: Int) {
    val newTab = tabLayout.newTab()
    addNewTab(newTab, position, false)
}

internal fun <T> TabAdapter<T>.addNewTab(newTab: TabLayout.Tab, position: Int, select: Boolean) {
    onTabCreated(newTab, position)
    onBindTab(newTab, position)
    tabLayout.addTab(newTab, position, select)

    // Keys are shifted from the position where the tab actually landed. Inserting at 1 with keys 0
    // to 2 moves 2 to 3 first, then 1 to 2, so no entry is overwritten before the new one is
    // written.
    tabMap.shiftFrom(newTab.position, 1)
    dataChanged.shiftFrom(newTab.position, 1)
    tabMap[newTab.position] = newTab
    dataChanged[newTab.position] = data.get(position)
}

// 插入或移除 Tab 后，其后 Tab 的位置随之移动 [by]
private fun <V> MutableMap<Int, V>.shiftFrom(position: Int, by: Int) =
    keys.filter { it >= position }.sortedBy { -it * by }.forEach { put(it + by, remove(it) as V) }

/**
 * The scope is cached under a string tag, so repeated calls return the first scope created.
 */
fun TabAdapter<*>.getAdapterScope(): CoroutineScope {
    return getTag<CoroutineScope>("com.torbenia.android.extension.JOB_KEY")
        ?: setTagIfAbsent("com.torbenia.android.extension.JOB_KEY", CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
}
