/*
 * Logs in a fresh phone number before each test and opens the profile page. It checks that the
 * nickname field shows the server's nickname and that the form's labels are there. It then sets a
 * new nickname, picks 男, confirms the birthday picker's preselected date and saves. Finally it
 * polls the user info until the server returns the new nickname along with that birthday and
 * gender.
 */
package com.torbenia.module.account.user.ui.activity

import android.view.View
import com.torbenia.module.account.Screens
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.torbenia.AppStart
import com.torbenia.torbenia.AppStart.await
import com.torbenia.module.common.router.manager.UserProviderManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.torbenia.torbenia.AppRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserDataActivityTest {

    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        AppStart.agreedBefore()
        AppStart.login(app.server, "13922223333")
    }

    @Test
    fun aNewUserSeesAndEditsTheirNicknameGenderAndBirthday() {
        val activity = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        val page = activity.mViewBinding
        // The nickname arrives after the page opens; ifEmpty turns the empty field into null, so
        // await waits for it.
        val shown = await { page.etNicknameInput.text.toString().ifEmpty { null } }
        assertEquals(runBlocking { UserProviderManager.getUserInfo() }!!.nickName, shown)
        val labels = listOf("昵称", "性别", "男", "女", "生日", "保存")
        Screens.assertShows(activity, labels)
        assertEquals("请选择生日", page.tvBirthdayInput.hint.toString())

        page.etNicknameInput.setText("Lina")
        TestShop.text(activity.window.decorView, "男")!!.performClick()
        page.tvBirthdayInput.performClick()
        // Confirms the date dialog without scrolling, so the picker's initial date becomes the
        // birthday.
        ShadowDialog.getLatestDialog().findViewById<View>(com.torbenia.module.common.R.id.tv_ok)!!.performClick()
        assertEquals("1990-01-01", page.tvBirthdayInput.text.toString())
        TestShop.text(activity.window.decorView, "保存")!!.performClick()

        // Polls until the saved nickname comes back, so the birthday and gender checks read the
        // saved record.
        val user = await { runBlocking { UserProviderManager.getUserInfo() }!!.takeIf { it.nickName == "Lina" } }
        assertEquals("1990-01-01", user.birthday)
        // The choice 男 is stored as gender 1.
        assertEquals(1, user.gender)
    }
}
