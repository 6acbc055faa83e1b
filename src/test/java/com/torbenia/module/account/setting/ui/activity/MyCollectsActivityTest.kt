package com.torbenia.module.account.setting.ui.activity

import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.account.setting.databinding.ViewCollectsItemLayoutBinding
import com.torbenia.module.account.setting.ui.adapter.CollectsAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectsActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13800000000")
    }

    @Test
    fun theFavouritesAreListedAndOneIsDeleted() {
        val activity = Robolectric.buildActivity(MyCollectsActivity::class.java).setup().get()
        val adapter = activity.mViewBinding.recycleView.adapter as CollectsAdapter
        await { adapter.data.takeIf { it.size == 2 } }

        val item = await { activity.mViewBinding.recycleView.findViewHolderForAdapterPosition(0) }.itemView
        ViewCollectsItemLayoutBinding.bind(item).deleteTv.performClick()

        await { adapter.data.takeIf { it.size == 1 } }
        assertEquals(1, activity.mTotalSize)
        // the server forgot it too: a fresh list has only the other one
        val fresh = Robolectric.buildActivity(MyCollectsActivity::class.java).setup().get()
        val freshAdapter = fresh.mViewBinding.recycleView.adapter as CollectsAdapter
        val left = await { freshAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(adapter.data[0].spuId), left.map { it.spuId })
    }
}
