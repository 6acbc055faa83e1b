/*
 * Applies list-diff notifications to a TabAdapter's TabLayout by adding, removing, swapping or
 * rebinding tabs. Every callback first saves the selected tab's data, then afterwards reselects
 * the tab whose data matches through equalData, so selection follows data rather than position.
 */
package com.torbenia.android.extension.tab

import androidx.recyclerview.widget.ListUpdateCallback

internal class TabListUpdateCallback(val adapter : TabAdapter<*>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        adapter.saveSelectData()
        // Each inserted item gets a new tab at consecutive positions, e.g. position 2 with count 3
        // adds tabs at 2, 3 and 4.
        repeat(count){ index ->
            adapter.addNewTab( position + index)
        }
        adapter.reductionSelectTab()
    }

    override fun onRemoved(position: Int, count: Int) {

        adapter.saveSelectData()
        adapter.tabLayout.also { tabLayout ->
            repeat(count){ index ->
                adapter.removeTab(index + position)
            }
        }
        adapter.reductionSelectTab()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {

        adapter.saveSelectData()
        val tabLayout = adapter.tabLayout
        val fromTab =  tabLayout.getTabAt(fromPosition)
        val isFromSelect = fromTab?.isSelected ?: false

        val toTab =  tabLayout.getTabAt(toPosition)
        val isToSelect = toTab?.isSelected ?: false


        if(fromTab != null && toTab != null) {
            // The higher position is removed first so the lower one still finds its tab; moving 1
            // to 3 removes tab 3, then tab 1, and re-adds them swapped.
            if(fromPosition < toPosition) {
                adapter.removeTab(toTab,toPosition)
                adapter.removeTab(fromTab,fromPosition)
                adapter.addNewTab(toTab,fromPosition,isToSelect)
                adapter.addNewTab(fromTab,toPosition,isFromSelect)
            } else if(fromPosition > toPosition) {
                adapter.removeTab(fromTab,fromPosition)
                adapter.removeTab(toTab,toPosition)
                adapter.addNewTab(fromTab,toPosition,isFromSelect)
                adapter.addNewTab(toTab,fromPosition,isToSelect)
            }
        }

        adapter.reductionSelectTab()
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {

        adapter.saveSelectData()
        adapter.tabLayout.also { tabLayout ->
            repeat(count){ index ->
                val tabPosition = position +index
                // Only positions recorded in tabMap are rebound.
                adapter.tabMap[tabPosition]?.also { tab ->
                    adapter.onBindTab(tab,tabPosition)
                }
            }
        }
        adapter.reductionSelectTab()
    }
}
