/*
 * Extension helpers for activities and fragments that wrap runtime permission requests, a
 * two-button confirm dialog and an image picker. showPictureSelector either shows a two-item sheet
 * or goes straight to the album. The chosen index drives the private pictureSelector. That
 * function requests the needed permissions through PermissionX and, only if all are granted, opens
 * the camera or the gallery through the configuring overload. That overload's result listener
 * hands the picked media to the caller. The public permission helpers first drop already-granted
 * permissions via checkPermission, and every dialog helper funnels into the FragmentManager
 * overload.
 */
package com.torbenia.module.common.ext

import android.Manifest
import android.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.CommonSelectBean
import com.torbenia.module.common.bean.CommonSelectContentBean
import com.torbenia.module.common.engine.GlideEngine
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.ui.dailog.CommonSelectDialogFragment
import com.torbenia.module.common.ui.dailog.CustomPermissionsDialogFragment
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope

fun FragmentActivity.showPictureSelector(
    single: Boolean = true,
    canCamera: Boolean = false,
    block: (List<LocalMedia>) -> Unit
) {
    // The order of the sheet items matters: index 0 leads to the camera path and index 1 to the
    // album path in the private pictureSelector.
    if (canCamera) {
        val bean = CommonSelectBean(
            "取消",
            listOf(
                CommonSelectContentBean("拍照"),
                CommonSelectContentBean("从相册中选择")
            )
        )
        CommonSelectDialogFragment.newInstance(bean)
            .setOnItemClickListener { dialog, position, _ ->
                pictureSelector(single, position, block)
                // The sheet is dismissed right after the permission request starts, and the picked
                // media still reach block through the selector's own callback.
                dialog.dismissAllowingStateLoss()
            }
            .setOnSubmitListener { _, _ ->
                toast("取消")
            }
            .showAllowingStateLoss(this@showPictureSelector)
    } else {
        // Without the camera option, index 1 goes straight to the album path, so only storage
        // permission is requested.
        pictureSelector(single, 1, block)
    }
}

fun FragmentActivity.requestPermission(
    permissions: Array<String>,
    block: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    // Only permissions not yet held are passed on. For example, asking for CAMERA and
    // WRITE_EXTERNAL_STORAGE while CAMERA is already granted requests just the storage one.
    val permissionNew = checkPermission(*permissions)
    PermissionX.init(this).permissions(permissionNew)
        .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
            block(allGranted, grantedList, deniedList)
        }
}

fun Fragment.requestPermission(
    permissions: Array<String>,
    block: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    val permissionNew = checkPermission(*permissions)
    PermissionX.init(this).permissions(permissionNew)
        .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
            block(allGranted, grantedList, deniedList)
        }
}

/**
 * Returns the permissions not yet granted, in input order. Duplicates stay, and empty input gives
 * an empty list.
 */
fun FragmentActivity.checkPermission(
    vararg permissions: String
): List<String> {
    val permissionNew = ArrayList<String>()
    permissions.forEach {
        if (!PermissionX.isGranted(this, it)) {
            permissionNew.add(it)
        }
    }
    return permissionNew
}

fun Fragment.checkPermission(
    vararg permissions: String
): List<String> {
    val permissionNew = ArrayList<String>()
    permissions.forEach {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        if (!PermissionX.isGranted(this.requireContext(), it)) {
            permissionNew.add(it)
        }
    }
    return permissionNew
}

fun FragmentActivity.showCommonDialog(
    title: String,
    content: String = "",
    cancelName: String = "取消",
    cancelListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null,
    confirmName: String = "确定",
    confirmListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null
) {
    // The activity's support manager hosts the dialog.
    supportFragmentManager.showCommonDialog(title, content, cancelName, cancelListener, confirmName, confirmListener)
}

fun Fragment.showCommonDialog(
    title: String,
    content: String = "",
    cancelName: String = "取消",
    cancelListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null,
    confirmName: String = "确定",
    confirmListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null
) {
    // The child manager hosts the dialog, so it belongs to this fragment rather than to the
    // activity.
    childFragmentManager.showCommonDialog(title, content, cancelName, cancelListener, confirmName, confirmListener)
}

fun FragmentManager.showCommonDialog(
    title: String,
    content: String = "",
    cancelName: String = "取消",
    cancelListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null,
    confirmName: String = "确定",
    confirmListener: ((dialog: DialogFragment, view: Any?) -> Unit)? = null
) {
    // CommonDialogBean takes confirmName before cancelName, the reverse of this function's
    // parameter order, and content is passed by name.
    val fragment = CommonDialogFragment.newInstance(CommonDialogBean(title, confirmName, cancelName, content = content))
    // Both listeners are stored on the fragment after it is built and before it is shown.
    fragment.cancel = cancelListener
    fragment.submit = confirmListener
    fragment.showAllowingStateLoss(this@showCommonDialog)
}

private fun FragmentActivity.pictureSelector(
    single: Boolean,
    position: Int,
    block: (List<LocalMedia>) -> Unit
) {
    // The camera path also needs storage, so index 0 asks for both permissions, while any other
    // index asks for storage only.
    val permissionNew = if (position == 0) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    // When PermissionX can only get the denied permissions through system settings, the custom
    // dialog lists deniedList and offers to go there.
    PermissionX.init(this).permissions(*permissionNew)
        .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
            scope.showForwardToSettingsDialog(
                CustomPermissionsDialogFragment(
                    CommonDialogBean("云杉 需要您同意以下权限才能正常使用", "去设置", "取消"),
                    deniedList
                )
            )
        }
        .request { allGranted: Boolean, _: List<String>, _: List<String> ->
            if (allGranted) {
                // This runs only when every requested permission is granted, so block is never
                // called otherwise. Indices other than 0 and 1 do nothing.
                when (position) {
                    0 -> clickByCamera(single) {
                        block(it)
                    }
                    1 -> clickByAlbum(single) {
                        block(it)
                    }
                }
            }
        }
}

private fun FragmentActivity.clickByCamera(
    single: Boolean,
    block: (MutableList<LocalMedia>) -> Unit
) {
    // The lambda chooses camera or gallery, images only, and the shared overload applies the rest
    // of the configuration.
    pictureSelector(single, onResultCallbackListener(block)) {
        it.openCamera(PictureMimeType.ofImage())
    }
}

private fun FragmentActivity.clickByAlbum(
    single: Boolean,
    block: (MutableList<LocalMedia>) -> Unit
) {
    pictureSelector(single, onResultCallbackListener(block)) {
        it.openGallery(PictureMimeType.ofImage())
    }
}

/**
 * Cancelling the picker does nothing, so block runs only with a result.
 */
private fun onResultCallbackListener(
    block: (MutableList<LocalMedia>) -> Unit
) = object : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        block(result)
    }

    override fun onCancel() {}
}

private fun FragmentActivity.pictureSelector(
    single: Boolean,
    listener: OnResultCallbackListener<LocalMedia>,
    block: (PictureSelector) -> PictureSelectionModel
) {
    // block must return the model from openCamera or openGallery. Every setting below is applied
    // to that model before forResult launches the picker, so forResult must stay last.
    block(PictureSelector.create(this)).apply {
        //基本配置
        this.imageEngine(GlideEngine.createGlideEngine())
        // single maps to 1 for a single pick and otherwise to 2 for multiple picks.
        this.selectionMode(if (single) 1 else 2)
        // Cropping uses a circular dimmed mask, a hidden frame and grid, a fixed 1:1 ratio, and
        // the dp_320 size for both sides.
        this.isEnableCrop(true)
        this.isCamera(false)
        this.circleDimmedLayer(true)
        //裁剪相关配置
        this.showCropFrame(false)
            .showCropGrid(false)
            .withAspectRatio(1, 1)
            .cropImageWideHigh(R.dimen.dp_320.dimenRes, R.dimen.dp_320.dimenRes)
        //压缩相关配置
        this.isCompress(true)
        // #99000000 is black at alpha 0x99, about 60 percent opaque, and is used for the dimmed
        // area around the crop circle and for its border.
        this.setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle().apply {
            picture_top_leftBack = R.mipmap.icon_common_back
        })
            .setCropDimmedColor(Color.parseColor("#99000000"))
            .setCircleDimmedBorderColor(Color.parseColor("#99000000"))
            .circleDimmedLayer(true)
            .forResult(listener)
    }
}
