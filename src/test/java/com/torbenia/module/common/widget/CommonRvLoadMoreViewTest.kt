/*
 * Checks the footer that CommonRvLoadMoreView draws under a BaseQuickAdapter list. Rows shows each
 * string in the platform's one-line layout and mixes in LoadMoreModule so the list has a load-more
 * footer. With two rows set, the footer must first show its loading text. After loadMoreEnd it
 * must show the end text given to the view's constructor.
 */
package com.torbenia.module.common.widget

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonRvLoadMoreViewTest {

    private class Rows : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    @Test
    fun aListsFooterSaysItIsLoadingThenThatThereIsNoMore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val rows = Rows().apply {
            // The string given here is the text expected in the footer once loading has ended.
            loadMoreModule.loadMoreView = CommonRvLoadMoreView("没有更多数据啦")
            // The listener does nothing, so the footer's state changes only through the test's own
            // loadMoreEnd call.
            loadMoreModule.setOnLoadMoreListener {}
        }
        list.adapter = rows
        rows.setList(listOf("第一行", "第二行"))

        // the footer asks for more as soon as it shows
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(list) == listOf("第一行", "第二行", "正在加载…") })
        rows.loadMoreModule.loadMoreEnd()
        // The condition is never true, so this call only lets time pass before the texts are read.
        // Its result is ignored.
        AppStart.waitFor(500) { false }
        // The rows are unchanged and the end text has taken the place of the loading text.
        assertEquals(listOf("第一行", "第二行", "没有更多数据啦"), AppStart.visibleTexts(list))
    }
}
