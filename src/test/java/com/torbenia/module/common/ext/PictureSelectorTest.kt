/*
 * Robolectric tests on a bare FragmentActivity. The picture-selector sheet offers camera, album
 * and cancel, and cancel closes it. CustomPermissionsDialogFragment lists denied permissions one
 * per line and closes itself when the activity is recreated.
 */
package com.torbenia.module.common.ext

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.fragment.app.FragmentActivity
import com.torbenia.module.commerce.details.TestShop
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.ui.dailog.CommonSelectDialogFragment
import com.torbenia.module.common.ui.dailog.CustomPermissionsDialogFragment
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PictureSelectorTest {

    @get:Rule
    val app = AppRule()

    private fun page() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun choosingAPictureOffersCameraAndAlbumAndCancelClosesTheChoice() {
        val page = page()
        // canCamera = true puts the camera entry among the choices; the result block is empty
        // because nothing is picked.
        page.showPictureSelector(canCamera = true) {}

        val choice = page.dialog<CommonSelectDialogFragment>()!!.requireView()
        assertTrue(AppStart.waitFor { AppStart.visibleTexts(choice) == listOf("拍照", "从相册中选择", "取消") })
        TestShop.text(choice, "取消")!!.performClick()

        // Cancelling shows a toast with the same word and removes the sheet from the fragment
        // manager.
        assertTrue(ShadowToast.showedToast("取消"))
        assertNull(page.dialog<CommonSelectDialogFragment>())
    }

    @Test
    fun deniedPermissionsAreListedBeforeGoingToTheSettings() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = controller.get()
        // what the picture selector shows when the camera and the storage were denied for good
        CustomPermissionsDialogFragment(CommonDialogBean("云杉 需要您同意以下权限才能正常使用", "去设置", "取消"),
            listOf(CAMERA, WRITE_EXTERNAL_STORAGE)).show(page.supportFragmentManager, "")

        val settings = page.dialog<CustomPermissionsDialogFragment>()!!.requireView()
        // CAMERA appears as 相机 and WRITE_EXTERNAL_STORAGE as 相册, the labels permissionName gives
        // them.
        assertEquals(listOf("相机", "相册", "取消", "去设置", "云杉 需要您同意以下权限才能正常使用"), AppStart.visibleTexts(settings))
        // one permission a line
        val camera = TestShop.text(settings, "相机")!!
        val album = TestShop.text(settings, "相册")!!
        // Waits for layout so the rows have real positions before their tops are compared.
        assertTrue(AppStart.waitFor { album.width > 0 && album.height > 0 })
        // Compares the tops of the two labels' parent rows: the album row must lie below the
        // camera row, not beside it.
        assertTrue(album.parent.let { (it as android.view.View).top } > (camera.parent as android.view.View).top)

        // the page made again (turned, or its process restored) has no request behind the dialog: it closes
        controller.recreate()
        assertTrue(AppStart.waitFor { controller.get().dialog<CustomPermissionsDialogFragment>() == null })
    }
}
