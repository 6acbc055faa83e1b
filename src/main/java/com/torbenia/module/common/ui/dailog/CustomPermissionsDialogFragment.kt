/*
 * A PermissionX rationale dialog that shows a title, a message, optional confirm and cancel
 * buttons, and one row for each denied permission. PermissionX gets the two buttons and the
 * permission list through the overridden getters. The binding exists only between onCreateView and
 * onDestroyView, so the button getters work only while the view exists. onStart fixes the window's
 * width, background and outside-touch behaviour. Constructor arguments are not kept in a bundle,
 * so a restored instance would have only the defaults; onCreate dismisses it.
 */
package com.torbenia.module.common.ui.dailog

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.permissionx.guolindev.dialog.RationaleDialogFragment
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.R
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.databinding.DialogCommonContentBinding
import com.torbenia.module.common.databinding.ItemPermissionsChildBinding
import com.torbenia.module.common.databinding.ItemPermissionsParentBinding

/**
 * 描述 :
 * 权限被拒绝后去设置的弹窗（PermissionX 的 forwardToSettings）：标题、被拒绝的权限列表，"去设置"/"取消"
 */
class CustomPermissionsDialogFragment(
    private val data: CommonDialogBean = CommonDialogBean(""),
    private val deniedList: List<String> = emptyList()
) : RationaleDialogFragment() {

    private var _binding: DialogCommonContentBinding? = null
    /**
     * Reading this outside the view's lifetime throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 系统重建时没有发起这次申请的 PermissionX 请求，按钮无人响应，直接关闭
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCommonContentBinding.inflate(inflater, container, false)
        binding.run {
            tvTitle.text = data.title
            tvSubmit.text = data.submitName
            tvCancel.text = data.cancelName
            // A blank label removes its button entirely rather than showing an empty button.
            tvSubmit.visibility = if (data.submitName.isBlank()) View.GONE else View.VISIBLE
            tvCancel.visibility = if (data.cancelName.isBlank()) View.GONE else View.VISIBLE
            tvContent.text = data.content
            // The layout's own children in flContent are replaced by one parent block. Its
            // llContent gets one child row per denied permission, in list order. With an empty
            // list, only the parent block remains.
            flContent.removeAllViews()
            val parent = ItemPermissionsParentBinding.inflate(inflater, flContent, true)
            deniedList.forEach {
                ItemPermissionsChildBinding.inflate(inflater, parent.llContent, true).tvContent.text = permissionName(it)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the window settings are applied here.
        // Touching outside the dialog does not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width comes from the dp_280 dimension and height wraps the content.
            setLayout(R.dimen.dp_280.dimenRes, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getPositiveButton(): View = binding.tvSubmit

    override fun getNegativeButton(): View = binding.tvCancel

    override fun getPermissionsToRequest(): List<String> = deniedList

    /**
     * Read and write storage share the album label, and fine and coarse location share the
     * location label. Any other permission shows the text after its last dot:
     * android.permission.RECORD_AUDIO shows RECORD_AUDIO.
     */
    private fun permissionName(permission: String): String = when (permission) {
        Manifest.permission.CAMERA -> getString(R.string.text_setting_permissions_camera)
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> getString(R.string.text_setting_permissions_album)
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION -> getString(R.string.text_setting_permissions_local)
        else -> permission.substringAfterLast('.')
    }
}
