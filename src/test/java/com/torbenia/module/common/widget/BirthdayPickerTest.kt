/*
 * Opens BirthdayPicker on a plain FragmentActivity with a given date and a callback. It then
 * clicks the dialog's 确定 text and checks that the callback received that same date and that the
 * dialog closed. The dialog is found through Robolectric's record of the latest dialog shown.
 */
package com.torbenia.module.common.widget

import androidx.fragment.app.FragmentActivity
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppRule
import com.torbenia.torbenia.AppStart
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BirthdayPickerTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun thePickerShowsTheBirthdayAndConfirmsIt() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // clear() zeroes every field first, so the date is 12 May 1990 at 00:00:00.000 local time.
        // That lets it be compared exactly with what the picker returns.
        val birthday = Calendar.getInstance().apply { clear(); set(1990, Calendar.MAY, 12) }.time
        var picked: Date? = null
        BirthdayPicker.with(page).currentDate(birthday).callback { picked = it }.show()

        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.window!!.decorView
        assertTrue(AppStart.visibleTexts(picker).toString(), "确定" in AppStart.visibleTexts(picker))
        // The button is found by its text inside the dialog's decor view, not the activity's.
        TestShop.text(picker, "确定")!!.performClick()

        // Confirming without touching the wheels must hand back exactly the date the picker was
        // given.
        assertEquals(birthday, picked)
        assertFalse(dialog.isShowing)
    }
}
