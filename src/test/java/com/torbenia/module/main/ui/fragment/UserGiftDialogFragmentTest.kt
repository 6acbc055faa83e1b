/*
 * Tests the home page's gift dialogs. After logging in a number of its own, MainPageActivity shows
 * UserGiftDialogFragment: its obtain button navigates to the coupon list and closes the dialog,
 * while its close button closes it, navigates nowhere, and the dialog does not return after a
 * pause and resume. The login gift dialog, shown by hand, navigates to the login page. Navigations
 * are recorded through RecordingPretreatment instead of being made.
 */
package com.torbenia.module.main.ui.fragment

import android.view.View
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.torbenia.module.common.router.RecordingPretreatment
import com.torbenia.module.common.router.TestRoutes
import com.torbenia.module.main.R
import com.torbenia.module.main.ui.activity.MainPageActivity
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserGiftDialogFragmentTest {

    @get:Rule
    val app = AppRule()

    /** Navigations from here on are kept, not made (the coupon and login modules aren't in this build). */
    private fun recordNavigations() {
        TestRoutes.provide(PretreatmentService::class.java, RecordingPretreatment::class.java)
        // postcards is reached through the class, not an instance, so entries from earlier
        // navigations stay until it is cleared here.
        RecordingPretreatment.postcards.clear()
    }

    @Test
    fun aNewUsersHomePageShowsTheServersGiftWhoseButtonOpensItsTarget() {
        AppStart.agreedBefore()
        // Each test logs in a different number; the gift test uses 13900000001 and the close test
        // 13900000002.
        AppStart.login(app.server, "13900000001") // registered now: the stand-in holds a gift for a new user
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        // The dialog appears only after the server answers, so the test polls for it instead of
        // checking once.
        assertTrue(AppStart.waitFor { home.dialog<UserGiftDialogFragment>() != null })
        val gift = home.dialog<UserGiftDialogFragment>()!!
        // Recording starts after the dialog is up and before the click, so the postcards list
        // holds only what the click navigated to.
        recordNavigations()
        gift.requireView().findViewById<View>(R.id.obtainTv)!!.performClick()

        // its target torbenia://p/myCoupons is the coupon list's page
        assertEquals(listOf("/coupon/page/CouponListActivity"), RecordingPretreatment.postcards.map { it.path })
        // The obtain click also dismisses the dialog.
        assertNull(home.dialog<UserGiftDialogFragment>())
    }

    @Test
    fun theGiftIsShownOnceAndItsCloseButtonOpensNothing() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13900000002")
        // The controller is kept rather than just the activity, so the same activity can be paused
        // and resumed below.
        val controller = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        assertTrue(AppStart.waitFor { controller.get().dialog<UserGiftDialogFragment>() != null })
        recordNavigations()
        controller.get().dialog<UserGiftDialogFragment>()!!.requireView().findViewById<View>(R.id.closeImg)!!.performClick()
        assertNull(controller.get().dialog<UserGiftDialogFragment>())

        // Takes the same activity through onPause and onResume, so anything the page runs on
        // resume runs again.
        controller.pause().resume()
        // The predicate never holds, so this just lets the full 1_000 of waiting pass, time for a
        // second dialog to appear if one would.
        AppStart.waitFor(1_000) { false }
        assertNull(controller.get().dialog<UserGiftDialogFragment>())
        // Empty since recordNavigations was called, so the close click navigated nowhere.
        assertTrue(RecordingPretreatment.postcards.isEmpty())
    }

    @Test
    fun theLoginGiftDialogsButtonOpensTheLoginPage() {
        AppStart.agreedBefore()
        val home = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // Shown by hand with an empty tag; nothing in this test logs in or waits for the server.
        UserGiftLoginDialogFragment.newInstance().show(home.supportFragmentManager, "")
        val dialog = home.dialog<UserGiftLoginDialogFragment>()!!
        recordNavigations()
        dialog.requireView().findViewById<View>(R.id.obtainTv)!!.performClick()

        assertEquals(listOf("/login/page/main"), RecordingPretreatment.postcards.map { it.path })
        assertNull(home.dialog<UserGiftLoginDialogFragment>())
    }
}
