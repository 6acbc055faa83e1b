/*
 * Drives a LoadView laid over a fresh activity's content through its statuses and reads what a
 * user would see at each step. The first test uses the default provider: LOADING shows the loading
 * view, EMPTY and NET replace it with their messages, SUCCESS hides the whole overlay, and the
 * loading listener reports start and end once each. The second test uses the app's own provider,
 * whose FAIL view carries a retry button that reports the status and the tapped view's id to the
 * click listener.
 */
package com.torbenia.android.loadview

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.torbenia.android.loadview.provider.DefaultLoadViewProvider
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.R
import com.torbenia.module.common.ui.AppLoadViewProvider
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadViewTest {

    /**
     * Builds and resumes a bare activity and installs a FrameLayout as its content. This gives the
     * load view a container whose visible texts can be read.
     */
    private fun content(): Pair<Activity, FrameLayout> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return activity to FrameLayout(activity).also { activity.setContentView(it) }
    }

    @Test
    fun switchingStatusShowsThatStatusViewAndReportsLoading() {
        val (activity, content) = content()
        val events = mutableListOf<String>()
        val loadView = LoadView.with(activity, content, true).setLoadViewProvider(DefaultLoadViewProvider())
            .setOnLoadingListener(startBlock = { events += "start" }, endBlock = { events += "end" })

        loadView.setCurrentStatus(LoadStatus.LOADING)
        assertEquals(View.VISIBLE, loadView.visibility)
        // The view is kept here so later steps can check its visibility after the status moves on.
        val loading = loadView.loadingView!!
        assertEquals(View.VISIBLE, loading.visibility)

        loadView.setCurrentStatus(LoadStatus.EMPTY)
        assertEquals(listOf("暂无数据"), AppStart.visibleTexts(content))
        // The loading view stays in the hierarchy but is hidden once another status shows.
        assertEquals(View.GONE, loading.visibility)

        loadView.setCurrentStatus(LoadStatus.NET)
        assertEquals(listOf("网络连接失败，请检查网络设置"), AppStart.visibleTexts(content))

        loadView.setCurrentStatus(LoadStatus.SUCCESS)
        assertEquals(View.GONE, loadView.visibility)
        assertEquals(emptyList<String>(), AppStart.visibleTexts(content))
        // Four status changes yield exactly one start and one end, so the listener is expected to
        // follow loading itself and not every change.
        assertEquals(listOf("start", "end"), events)
    }

    @Test
    fun theAppsFailViewSaysSoAndItsRetryReachesThePage() {
        val (activity, content) = content()
        val taps = mutableListOf<Pair<LoadStatus, Int>>()
        val loadView = LoadView.with(activity, content, true).setLoadViewProvider(AppLoadViewProvider())
            .setOnLoadViewClickListener { status, view -> taps += status to view.id }

        loadView.setCurrentStatus(LoadStatus.FAIL)
        assertEquals(listOf("加载失败，请稍后重试", "重新加载"), AppStart.visibleTexts(content))
        TestShop.text(content, "重新加载")!!.performClick()
        // The tap reports FAIL together with the id of the retry view, tv_submit from the common
        // module's resources.
        assertEquals(listOf(LoadStatus.FAIL to R.id.tv_submit), taps)

        loadView.setCurrentStatus(LoadStatus.EMPTY)
        // Switching away afterwards drops the fail view's texts, retry label included, and shows
        // only the empty message.
        assertEquals(listOf("暂无数据"), AppStart.visibleTexts(content))
    }
}
