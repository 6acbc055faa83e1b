package com.torbenia.android.extension.tab

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.material.tabs.TabLayout
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData

import kotlin.LazyThreadSafetyMode

/**
 * ### Tab Adapter [IExtraData]
 *
 * This abstract adapter require to implement [onBindTab]
 *
 * Use [tabLayout] to get data and context
 *
 * @param T data type
 *
 */
abstract class TabAdapter<T> : IExtraData,DefaultLifecycleObserver
{
    private var selectData: T? = null

    lateinit var tabLayout: TabLayout


    var lifecycleOwner:LifecycleOwner? = null
        set(value) {
            // The observer is added so that onDestroy runs clear() when this owner is destroyed. A
            // previously assigned owner is not unregistered.
            value?.lifecycle?.addObserver(this)
            field = value
        }
    var viewModelStoreOwner:ViewModelStoreOwner? = null

    /**
     * Tab map save tab position and tab
     */
    internal val tabMap : MutableMap<Int, TabLayout.Tab> = mutableMapOf()

    /**
     * As [tabLayout] context
     *
     */
    val context : Context  by lazy { tabLayout.context }

    /**
     * Layout inflater from context
     *
     */
    val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(tabLayout.context) }
    /**
     * Called when a new tab is created
     *
     */
    open fun onTabCreated(tab: TabLayout.Tab, position: Int) {}

    /**
     *
     * Called when tab created or reused on different position.
     *
     * Bind data and view state
     *
     * @param tab [TabLayout.Tab]
     * @param position position now in
     */
    abstract fun onBindTab(tab: TabLayout.Tab, position: Int)

    /**
     * Get data in adapter from tab layout
     *
     * @return [List]
     */
    fun getData() : List<T> = tabLayout.getData()
    /**
     * Data changed with position and data
     *
     */
    internal val dataChanged : MutableMap<Int,T> = mutableMapOf()

    /**
     * Save select tab with data
     */
    internal fun saveSelectData() {
        repeat(tabLayout.tabCount){ position ->
            val tab = tabLayout.getTabAt(position)
            if(tab?.isSelected == true){
                // The value is looked up by the selected tab's position in dataChanged. It becomes
                // null if that position has no entry. If no tab is selected, the previous value is
                // kept.
                selectData = dataChanged[tab.position]
            }
        }
    }
    /**
     * Reduction select tab with data
     */
    internal fun reductionSelectTab() {

        if(selectData == null) return
        var position = -1
        // If several entries match, the last one visited wins.
        dataChanged.forEach { (data_position, data) ->
            if(equalData(selectData!!, data)){
                position = data_position
            }
        }
        if(position >= 0){
            val tab = tabLayout.getTabAt(position)
            if(tab != null){
                tabLayout.selectTab(tab)
            }
        }

    }

    /**
     * Compare data with old data and new data
     *
     * @param selectData select data
     * @param data new data position
     * @return true when both string forms are equal
     */
    open fun equalData(selectData: T, data: T): Boolean {
        // This compares the string forms, so distinct values that print the same count as equal. A
        // null prints as "null".
        return "$selectData" == "$data"
    }

    /**
     * Notifies tab layout that the data in the specific item has changed
     *
     * #### Will call [onBindTab] in all tab
     */
    fun notifyDataSetChanged(){
        repeat(tabLayout.tabCount){ position ->
            tabLayout.getTabAt(position)?.also { tab ->
                onBindTab(tab,position)
            }
        }
    }

    /**
     * Notifies tab layout that the data in the specific item has changed
     *
     * @param position select position
     */
    fun notifyItemChanged(position: Int){
        tabLayout.getTabAt(position)?.also { tab ->
            onBindTab(tab,position)
        }
    }

    // Created without synchronization on first access, so tags should be used from a single
    // thread.
    private val extraData by lazy(LazyThreadSafetyMode.NONE) {
        ExtraData {
            onCleared()
        }
    }

    // These overrides are final so every tag operation goes through extraData.
    final override fun <T> getTag(key: String): T? = extraData.getTag(key)

    final override fun <T> setTagIfAbsent(key: String, newValue: T): T =
        extraData.setTagIfAbsent(key, newValue)

    final override fun clear() {
        extraData.clear()
    }

    protected open fun onCleared(){

    }

    // Destroying the owner clears the tags, and the block passed to ExtraData calls onCleared.
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

}
