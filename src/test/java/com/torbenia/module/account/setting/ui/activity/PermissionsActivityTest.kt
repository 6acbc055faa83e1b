/*
 * A Robolectric test, run with a logged-in app rule, that the system-permissions settings entry
 * opens PermissionsActivity. It checks that the list shows camera as granted, album as needing the
 * settings, and the recommendation row.
 */
package com.torbenia.module.account.setting.ui.activity

import android.Manifest
import com.torbenia.module.account.Screens
import com.torbenia.module.cart.LoggedIn
import com.torbenia.torbenia.AppStart
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {

    @get:Rule
    val app = LoggedIn()

    @Test
    fun thePermissionsPageListsTheSystemPermissionsAndTheRecommendations() {
        val opened = SettingsEntry.open("系统权限")
        assertEquals(PermissionsActivity::class.java.name, opened.component?.className)
        // Only camera is granted before the page is built, so camera reads 已开启 while album offers
        // 去设置.
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.CAMERA)
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java, opened).setup().get()

        Screens.assertShows(permissions, listOf("系统权限"))
        // Rows are compared in order, each as the list of its visible texts.
        assertEquals(listOf(listOf("已开启", "相机"), listOf("去设置", "相册"), listOf("个性化推荐")),
            Screens.rows(permissions.mViewBinding.rvContent, atLeast = 3))
    }
}
