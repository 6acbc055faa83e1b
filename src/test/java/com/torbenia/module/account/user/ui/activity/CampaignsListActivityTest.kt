/*
 * Opens the campaigns list through the router's campaignsList link and checks its rows against the
 * server's data. There are three campaigns in order: the first is running offline at two stores,
 * and the second is online and not yet started. Choosing 线下活动 in the channel popup leaves only the
 * offline campaign. Tapping 往期活动 starts the history page, which shows an ended campaign. Each page
 * is built from the intent the previous step started, so the route and extras are the ones the app
 * sends.
 */
package com.torbenia.module.account.user.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignsListActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() = AppStart.agreedBefore()

    /** The campaigns page, as the user tab's 活动 opens it. */
    private fun campaigns(): CampaignsListActivity {
        // jumpToPage only starts the activity; nextStarted reads that intent back so the page can
        // be built from it.
        RouterManager.jumpToPage("torbenia://p/campaignsList")
        val opened = AppStart.nextStarted()
        assertEquals(CampaignsListActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(CampaignsListActivity::class.java, opened).setup().get()
    }

    private val campaigns = listOf("春季护肤沙龙", "新品香氛直播", "会员日限时选购")

    /** The texts of the campaigns' rows, as a user scrolls through them. */
    private fun rows(list: RecyclerView, atLeast: Int) = Screens.rows(list, atLeast).filter { it.isNotEmpty() }

    @Test
    fun theRunningAndComingCampaignsFilteredByChannel() {
        val page = campaigns()
        Screens.assertShows(page, listOf("全部活动", "往期活动"))
        val all = rows(page.mViewBinding.operationRv, atLeast = 4)
        // From each row this takes the first text that is a campaign name, so the rows match the
        // expected titles in order whatever else they show.
        assertEquals(campaigns, all.map { row -> row.firstOrNull { it in campaigns } })
        assertTrue(all[0].containsAll(listOf("即刻探索", "活动进行中", "线下", "上海静安店等2家门店")))
        assertTrue(all[1].containsAll(listOf("查看预告", "活动未开始", "线上", "小程序")))

        TestShop.text(page.window.decorView, "全部活动")!!.performClick()
        // The filter opens as a popup window outside the activity's views, so it is read from the
        // application's latest popup.
        val filter = shadowOf(AppStart.app).latestPopupWindow.contentView
        assertEquals(listOf("全部活动", "线上活动", "线下活动"),
            AppStart.await { AppStart.visibleTexts(filter).ifEmpty { null } })
        TestShop.item(filter, "线下活动")!!.performClick()

        Screens.assertShows(page, listOf("线下活动"))
        // Waits for the adapter to shrink to two items before reading rows; an earlier read could
        // still see the unfiltered list.
        AppStart.await { page.mViewBinding.operationRv.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(listOf("春季护肤沙龙"), rows(page.mViewBinding.operationRv, atLeast = 2).map { row -> row.firstOrNull { it in campaigns } })
    }

    @Test
    fun thePastCampaigns() {
        val page = campaigns()
        TestShop.text(page.window.decorView, "往期活动")!!.performClick()
        val opened = AppStart.nextStarted()
        assertEquals(CampaignsHistoryListActivity::class.java.name, opened?.component?.className)
        val past = Robolectric.buildActivity(CampaignsHistoryListActivity::class.java, opened).setup().get()
        Screens.assertShows(past, listOf("往期活动"))
        // Only the first row of the history is checked, and it must carry all five texts.
        val ended = rows(past.mViewBinding.operationRv, atLeast = 1).first()
        assertTrue("the past campaign shows $ended",
            ended.containsAll(listOf("冬季香氛品鉴会", "广州天河店", "线下", "活动已结束", "活动回顾")))
    }
}
