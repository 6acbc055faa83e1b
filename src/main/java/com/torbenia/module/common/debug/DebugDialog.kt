/*
 * Debug dialog that receives a DebugBean through its arguments and shows the current activity's
 * class name and the app version. It offers three actions: switching NetManager's mock mode,
 * opening DebugActivity, and showing a fragments dialog. Create it with newInstance so that
 * onCreate can read the bean back.
 */
package com.torbenia.module.common.debug

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torbenia.android.base.ui.dialog.BaseBindingDialogFragment
import com.torbenia.android.extension.context.versionCode
import com.torbenia.android.extension.context.versionName
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.databinding.DebugDialogBinding
import com.torbenia.module.common.net.NetManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DebugDialog : BaseBindingDialogFragment<DebugDialogBinding>() {

    companion object {

        /**
         * Bundle key that newInstance writes the bean under and onCreate reads it back from.
         */
        private const val KEY = "FeaturesBean"

        /**
         * @param debugBean 该类型，然后传给你的fragment or dialog
         * @return  返回该类型，好让你去转换成你的fragment or dialog，然后展现在界面上
         */
        fun newInstance(debugBean: DebugBean): DebugDialog {
            val dialog = DebugDialog()
            val args = Bundle()
            args.putSerializable(KEY, debugBean)
            dialog.arguments = args
            return dialog
        }
    }

    private var debugBean: DebugBean? = null
    /**
     * Lazy, so every tap on tvFragment shows the same FragmentsDialogFragment instance.
     */
    private val fragmentsFragment by lazy { FragmentsDialogFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is non-nullable, so arguments without this key throw here; newInstance
            // always sets it.
            debugBean = it.getSerializable(KEY) as DebugBean
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mViewBinding.tvActivity.text = "当前Activity：${getActivity()?.javaClass?.name}"
        mViewBinding.tvVersion.text =
            "版本名：${requireContext().versionName}  版本号：${requireContext().versionCode}"
        mViewBinding.tvActivity.text = "当前Activity：${getActivity()?.javaClass?.name}"


    }

    override fun initListener() {
        super.initListener()
        // The switch is set before its listener is attached, so the initial state does not call
        // NetManager.mock.
        mViewBinding.mockSwitch.isChecked = NetManager.isOpenMock
        mViewBinding.mockSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            NetManager.mock(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mViewBinding.tvDebug.onClick {
            val context = context
            // Context is null once the fragment is detached; the dialog is still dismissed either
            // way.
            if (context != null) {
                val intent = Intent()
                intent.component = ComponentName(requireContext(), DebugActivity::class.java)
                context.startActivity(intent)
            }

            dismissAllowingStateLoss()
        }
        mViewBinding.tvFragment.onClick {
            // The new dialog is shown on the parent manager, so it stays up after this one
            // dismisses itself.
            fragmentsFragment.showAllowingStateLoss(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }

}
