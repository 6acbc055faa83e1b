/*
 * Robolectric tests of TabLayout extensions that build tabs from a TabAdapter. The first test
 * checks tab texts after diffed updates that insert and remove items ahead of others. The second
 * checks that replacing the data without a diff callback keeps the selected item selected at its
 * new position.
 */
package com.torbenia.android.extension.tab

import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.tabs.TabLayout
import com.torbenia.module.cart.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tabs that follow a list: each tab shows its item, also after items come and go before it. */
@RunWith(RobolectricTestRunner::class)
class TabExtTest {

    private val tabs = TabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TORBENIA))

    // a tab shows its item
    private fun names() = object : TabAdapter<String>() {
        override fun onBindTab(tab: TabLayout.Tab, position: Int) {
            tab.text = getData()[position]
        }
    }

    private fun texts() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun eachTabShowsItsItemAfterInsertsAndRemovesBeforeIt() {
        tabs.setAdapter(names())
        // the same item by its letter, changed by its number
        tabs.setDiffCallback(object : DiffUtil.ItemCallback<String>() {
            // Items match by first letter and are equal only as whole strings, so "b1" to "b2"
            // changes an existing item while "c1" is a new one.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem[0] == newItem[0]
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        })
        tabs.setNewData(listOf("a1", "b1"))

        // Inserting c1 at the front moves b1 from index 1 to 2. The next update changes it to b2,
        // which must be bound at index 2, not its old index.
        tabs.setNewData(listOf("c1", "a1", "b1"))
        tabs.setNewData(listOf("c1", "a1", "b2"))
        assertEquals(listOf("c1", "a1", "b2"), texts())

        tabs.setNewData(listOf("a1", "b2"))
        tabs.setNewData(listOf("a1", "b3"))
        assertEquals(listOf("a1", "b3"), texts())

        // Removing b2 and changing a1 to a2 in the same update leaves one rebound tab.
        tabs.setNewData(listOf("a2"))
        assertEquals(listOf("a2"), texts())
    }

    @Test
    fun newTabsWithoutADiffKeepTheSelectedItemSelected() {
        tabs.setAdapter(names())
        tabs.setNewData(listOf("a", "b"))
        tabs.selectTab(tabs.getTabAt(1))

        // b was at index 1; with c inserted in front it sits at index 2, and the selection must
        // follow it.
        tabs.setNewData(listOf("c", "a", "b"))

        assertEquals(2, tabs.selectedTabPosition)
    }
}
