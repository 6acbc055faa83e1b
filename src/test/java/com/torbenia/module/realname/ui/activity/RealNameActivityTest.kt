package com.torbenia.module.realname.ui.activity

import android.app.Activity
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.realname.repo.RealNameRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        activity.mViewBinding.run {
            etName.setText("张三")
            etId.setText("11010519491231002X")
            tvSave.performClick()
        }

        await { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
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
            tvSave.performClick()
            assertEquals(android.view.View.VISIBLE, tvIdTips.visibility)
        }
        assertEquals(null, runBlocking { RealNameRepo().search() })
    }
}
