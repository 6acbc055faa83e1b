package com.torbenia.android.extension.tab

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
 * Set a new adapter to adapter list
 *
 * @param T data type
 * @param adapter
 */
fun <T> TabLayout.setAdapter(adapter: TabAdapter<T>?) {
    adapter?.also {
        it.tabLayout = this
        it.lifecycleOwner = findViewTreeLifecycleOwner()
        it.viewModelStoreOwner = findViewTreeViewModelStoreOwner()
    }
    setTag(R.id.view_tab_adapter,adapter)
}
/**
 * Get tab adapter in tab layout
 *
 * @param T data type
 * @return Tab adapter
 */
@Suppress("UNCHECKED_CAST")
fun <T> TabLayout.getAdapter() : TabAdapter<T>? {
    return getTag(R.id.view_tab_adapter) as? TabAdapter<T>
}

/**
 * Set diff callback
 *
 */
fun <T>TabLayout.setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>){
    setTag(R.id.view_tab_diff_callback,diffCallback)
}

/**
 * Set new data
 *
 * @param T data type
 * @param new
 */
fun <T> TabLayout.setNewData(new:List<T>){
    val oldData = getData<T>()
    setData(new)
    val adapter = getAdapter<T>() ?: return
    val diffCallback = getDiffCallback<T>()
    if(diffCallback == null){
        //reset all tab
        adapter.saveSelectData()
        adapter.tabMap.clear()
        adapter.dataChanged.clear()
        removeAllTabs()
        repeat(new.size){ position ->
            adapter.addNewTab(position)
        }
        adapter.reductionSelectTab()
    }else{
        if (listUpdateCallback==null){
            listUpdateCallback = TabListUpdateCallback(adapter)
        }
        diffData(oldData,new,diffCallback,listUpdateCallback!!)
    }
}
/**
 * Get diff callback in tab data
 *
 * @param T data type
 */
@Suppress("UNCHECKED_CAST")
private fun <T> TabLayout.getDiffCallback() : DiffUtil.ItemCallback<T>? {
    return getTag(R.id.view_tab_diff_callback) as? DiffUtil.ItemCallback<T>
}
/**
 * Set data in tab layout.
 *
 * @param T data type
 * @param data
 */
private fun <T> TabLayout.setData(data:List<T>) {
    setTag(R.id.view_tab_data,data)
}
/**
 * Update callback [TabListUpdateCallback] kept in tab layout
 */
private var TabLayout.listUpdateCallback: TabListUpdateCallback?
    get() = getTag(R.id.view_tab_list_update) as? TabListUpdateCallback
    set(value) {
        setTag(R.id.view_tab_list_update,value)
    }
/**
 * Get tab data in tab layout.
 *
 * @param T data type
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> TabLayout.getData(): List<T> {
    return getTag(R.id.view_tab_data) as? List<T> ?: listOf()
}

/**
 * Remove tab with position
 *
 * @param position position
 * @param T data type
 */
internal fun <T> TabAdapter<T>.removeTab(position: Int) {
    val tab = tabMap[position]
    removeTab(tab,position)
}

/**
 * Remove tab with tab and position
 *
 * @param tab [TabLayout.Tab]
 * @param position position in
 */
internal fun <T> TabAdapter<T>.removeTab(tab: TabLayout.Tab?, position: Int) {
    if(tab != null){
        tabLayout.removeTab(tab)
        //remove tab map
        tabMap.remove(position)

        //remove data changed
        val data = dataChanged[position]
        val iterator = dataChanged.entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value == data) {
                iterator.remove()
            }
        }
        //move the later tabs' positions
        tabMap.shiftFrom(position + 1, -1)
        dataChanged.shiftFrom(position + 1, -1)

    }
}

internal fun <T> TabAdapter<T>.addNewTab( position: Int) {
    val newTab = tabLayout.newTab()
    addNewTab(newTab,position, false)
}
/**
 * Add new tab
 *
 * @param newTab [TabLayout.Tab]
 * @param position target tab position
 * @param select true -> select tab
 */
internal fun <T> TabAdapter<T>.addNewTab(newTab: TabLayout.Tab, position: Int,select: Boolean) {
    onTabCreated(newTab, position)

    onBindTab(newTab, position)

    tabLayout.addTab(newTab, position,select)

    tabMap.shiftFrom(newTab.position, 1)
    dataChanged.shiftFrom(newTab.position, 1)
    tabMap[newTab.position] = newTab


    val data = getData()[position]
    dataChanged[newTab.position] = data
}

/**
 * Move the keys from [position] on by [by], as the tabs move when one is added or removed
 */
@Suppress("UNCHECKED_CAST")
private fun <V> MutableMap<Int, V>.shiftFrom(position: Int, by: Int) =
    keys.filter { it >= position }.sortedBy { -it * by }.forEach { put(it + by, remove(it) as V) }

/**
 * Get scope from [TabAdapter]
 *
 * @return context scope
 */
fun TabAdapter<*>.getAdapterScope(): CoroutineScope {
    return getTag<CoroutineScope>("com.torbenia.android.extension.JOB_KEY") ?:setTagIfAbsent("com.torbenia.android.extension.JOB_KEY",CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
}
