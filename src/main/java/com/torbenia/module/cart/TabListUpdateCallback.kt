/*
 * Applies list-diff callbacks to the tabs of a TabAdapter. Each change is wrapped in
 * saveSelectData and reductionSelectTab, so the selection stays on the same item after positions
 * shift.
 */
package com.torbenia.module.cart

import androidx.recyclerview.widget.ListUpdateCallback

internal class TabListUpdateCallback(val adapter: TabAdapter<*>) : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.saveSelectData()
        with(adapter.tabLayout) {
            repeat(count) {
                // Tabs are looked up in tabMap, so a position with no entry is skipped and not
                // rebound.
                adapter.tabMap[position + it]?.let { tab ->
                    adapter.onBindTab(tab, position + it)
                }
            }
        }
        adapter.reductionSelectTab()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.saveSelectData()
        val fTab = adapter.tabLayout.getTabAt(fromPosition)

        // Selection state is read before removal so each tab can be re-added with it at its new
        // position.
        val isFromTabChecked = fTab?.isSelected ?: false

        val toTab = adapter.tabLayout.getTabAt(toPosition)

        val isToTabChecked = toTab?.isSelected ?: false

        fTab?.let { from ->
            toTab?.let { to ->
                //交换两个Tab的位置
                if (fromPosition < toPosition) {
                    adapter.removeTab(to, toPosition)
                    adapter.removeTab(from, fromPosition)
                    adapter.addNewTab(to, fromPosition, isToTabChecked)
                    adapter.addNewTab(from, toPosition, isFromTabChecked)
                } else if (fromPosition > toPosition) {
                    adapter.removeTab(from, fromPosition)
                    adapter.removeTab(to, toPosition)
                    adapter.addNewTab(from, toPosition, isFromTabChecked)
                    adapter.addNewTab(to, fromPosition, isToTabChecked)
                }
            }
        }
        adapter.reductionSelectTab()
    }

    override fun onInserted(position: Int, count: Int) {
        adapter.saveSelectData()
        repeat(count) {
            // Adds one tab at each index from position to position + count - 1.
            adapter.addNewTab(position + it)
        }
        adapter.reductionSelectTab()
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.saveSelectData()
        with(adapter.tabLayout) {
            repeat(count) {
                adapter.removeTab(position + it)
            }
        }
        adapter.reductionSelectTab()
    }

}
