/*
 * Base class that fills a Material TabLayout from items of type T, with subclasses deciding in
 * onBindTab how each tab looks. Data per position lives in dataChanged and tabs in tabMap. Calling
 * saveSelectData before a list change and reductionSelectTab after it keeps the same item
 * selected. Tags are kept in a lazy ExtraData that is cleared when the bound lifecycle owner is
 * destroyed.
 */
package com.torbenia.module.cart

import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData

abstract class TabAdapter<T> : IExtraData, DefaultLifecycleObserver {

    /**
     * NONE mode skips locking, so this must only be touched from one thread; the lambda given to
     * ExtraData calls onCleared.
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) {
        ExtraData {
            onCleared()
        }
    }

    protected open fun onCleared() {
    }

    final override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    final override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    final override fun clear() {
        extraData.clear()
    }


    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Each non-null owner gets this adapter as an observer, so its destruction runs clear.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    var viewModelStoreOwner: ViewModelStoreOwner? = null

    //绑定的TabLayout
    lateinit var tabLayout: TabLayout

    internal val tabMap = mutableMapOf<Int, TabLayout.Tab>()

    val context by lazy { tabLayout.context }

    val layoutInflater by lazy { LayoutInflater.from(tabLayout.context) }

    internal val dataChanged = mutableMapOf<Int, T>()

    internal fun saveSelectData() {
        // If no tab is selected, selectData keeps its earlier value.
        tabLayout.forEachIndexed { index, tab ->
            if (tab.isSelected) {

                selectData = dataChanged.get(tab.position)

            }
        }
    }

    private var selectData: T? = null

    internal fun reductionSelectTab() {
        val selected = selectData ?: return

        var targetPosition = -1

        // The map keeps insertion order and the loop never breaks, so the last match wins: with
        // {0:"A", 2:"A"} and "A" saved, tab 2 is selected.
        dataChanged.forEach { entry ->
            if (equalData(selected, entry.value)) {
                targetPosition = entry.key

            }
        }
        if (targetPosition >= 0) {
            tabLayout.getTabAt(targetPosition)?.let {
                tabLayout.selectTab(it)
            }
        }
    }

    open fun equalData(selectData: T, data: T): Boolean {
        // Compares string forms, so items with equal toString output, such as data classes with
        // equal fields, count as the same.
        return "${selectData}" == "${data}"
    }


    val data: List<T>
        get() = tabLayout.getData()


    fun notifyDataSetChanged() {
        tabLayout.forEachIndexed { index, tab ->
            onBindTab(tab, index)
        }
    }

    fun notifyItemChanged(position: Int) {
        tabLayout.getTabAt(position)?.let {
            onBindTab(it, position)
        }
    }

    open fun onTabCreated(tab: TabLayout.Tab, position: Int) {
        //创建Tab时回调
    }

    /**
     * 如何显示Tab，由使用者决定
     */
    abstract fun onBindTab(tab: TabLayout.Tab, position: Int)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

}
