package com.torbenia.android.loadview

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadViewTest {

    @Test
    fun switchingStatusShowsThatStatusViewAndReportsLoading() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = FrameLayout(activity).also { activity.setContentView(it) }
        val events = mutableListOf<String>()
        val loadView = LoadView.with(activity, content, true)
            .setOnLoadingListener(startBlock = { events += "start" }, endBlock = { events += "end" })

        loadView.setCurrentStatus(LoadStatus.LOADING)
        assertEquals(View.VISIBLE, loadView.visibility)
        val loading = loadView.loadingView!!
        assertEquals(View.VISIBLE, loading.visibility)

        loadView.setCurrentStatus(LoadStatus.EMPTY)
        assertEquals(View.VISIBLE, loadView.emptyView!!.visibility)
        assertEquals(View.GONE, loading.visibility)

        loadView.setCurrentStatus(LoadStatus.SUCCESS)
        assertEquals(View.GONE, loadView.visibility)
        assertEquals(listOf("start", "end"), events)
    }
}
