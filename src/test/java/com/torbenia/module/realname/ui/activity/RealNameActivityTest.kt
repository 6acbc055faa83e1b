/*
 * Exercises the real-name form after setUp logs a user in. A name and an 18-character ID number
 * are entered and saved by tapping 保存; the activity must finish with RESULT_OK, and
 * RealNameRepo().search() must read back the name. A four-digit ID instead shows the error text
 * under the form, and search answers null, meaning nothing was saved.
 */
package com.torbenia.module.realname.ui.activity

import android.app.Activity
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.realname.repo.RealNameRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealNameActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13933334444")
    }

    @Test
    fun theRealNameFormIsSubmittedAndKeptByTheServer() {
        val activity = Robolectric.buildActivity(RealNameActivity::class.java).setup().get()
        val shown = AppStart.visibleTexts(activity)
        // The shown texts form the failure message, so a mismatch prints what was on screen.
        assertTrue("$shown", shown.containsAll(listOf("实名认证", "姓名", "身份证号", "保存", "温馨提示")))
        // The ID error must not show before anything is submitted.
        assertFalse("$shown", "请输入正确的身份证号码" in shown)
        activity.mViewBinding.run {
            assertEquals("请输入真实姓名", etName.hint.toString())
            assertEquals("请输入身份证号码", etId.hint.toString())
            etName.setText("张三")
            etId.setText("11010519491231002X")
        }
        // Asserted so a missing button fails here, not as a timeout at the wait below.
        assertTrue(TestShop.tap(activity.window.decorView, "保存"))

        // Polls until the activity is finishing, which it does only after the save succeeds.
        await { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The record is read back through the same repository the app uses; runBlocking holds the
        // test until the answer is in.
        val saved = runBlocking { RealNameRepo().search() }!!
        assertEquals("张三", saved.identityName)
        assertTrue(saved.identityNumber.isNotEmpty())
    }

    @Test
    fun aWrongIdNumberIsNotSent() {
        val activity = Robolectric.buildActivity(RealNameActivity::class.java).setup().get()
        activity.mViewBinding.run {
            etName.setText("张三")
            etId.setText("1234")
        }
        assertTrue(TestShop.tap(activity.window.decorView, "保存"))
        // The error text replaces finishing; the activity stays open.
        assertTrue("${AppStart.visibleTexts(activity)}", "请输入正确的身份证号码" in AppStart.visibleTexts(activity))
        // Null means nothing was saved for this user, so the short number never reached the
        // server.
        assertEquals(null, runBlocking { RealNameRepo().search() })
    }
}
