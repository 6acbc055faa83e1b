/*
 * Checks the favourites page for the seed user: two items listed newest first with brand, name and
 * price, a count of 2 in the title, and no delete button or empty message. A long press on one
 * item reveals its delete button. Tapping that removes the item from the list and from the title
 * count. A freshly opened page, loaded from the server again, then shows only the other item.
 */
package com.torbenia.module.account.setting.ui.activity

import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.account.setting.databinding.ViewCollectsItemLayoutBinding
import com.torbenia.module.account.setting.ui.adapter.CollectsAdapter
import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectsActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun theFavouritesAreListedAndOneIsDeleted() {
        val activity = Robolectric.buildActivity(MyCollectsActivity::class.java).setup().get()
        val list = activity.mViewBinding.recycleView
        // the newest first: brand, name, price; nothing offers a deletion yet
        assertEquals(listOf(listOf("ATELIER VERT", "无花果淡香水", "¥680.00"), listOf("SOLENNE", "焕活修护精华液", "¥420.00")),
            Screens.rows(list, atLeast = 2))
        assertTrue("我的收藏(2)" in AppStart.visibleTexts(activity))
        assertFalse(AppStart.visibleTexts(activity).any { it == "删除" || it == "暂无收藏" })

        // a long press on a favourite offers its deletion
        list.scrollToPosition(0)
        val item = AppStart.await { TestShop.item(activity.window.decorView, "无花果淡香水") }
        // The long press goes to the item's contentView, found through the item layout's binding,
        // and not to the row itself.
        ViewCollectsItemLayoutBinding.bind(item).contentView.performLongClick()
        TestShop.text(item, "删除")!!.performClick()

        // Waits until the title count and the list both reflect the deletion.
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(activity).let { "我的收藏(1)" in it && "无花果淡香水" !in it } })
        assertEquals(listOf(listOf("SOLENNE", "焕活修护精华液", "¥420.00")), Screens.rows(list))
        // mTotalSize drops along with the local deletion, matching the (1) in the title.
        assertEquals(1, activity.mTotalSize)
        // the server forgot it too: a fresh list has only the other one
        val fresh = Robolectric.buildActivity(MyCollectsActivity::class.java).setup().get()
        val freshAdapter = fresh.mViewBinding.recycleView.adapter as CollectsAdapter
        // The new page loads asynchronously, so await waits until its adapter holds data before
        // reading spuId.
        val left = await { freshAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1002"), left.map { it.spuId })
    }
}
