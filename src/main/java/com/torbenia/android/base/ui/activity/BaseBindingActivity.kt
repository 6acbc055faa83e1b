/*
 * Activity base whose content comes from a ViewBinding typed by the subclass's generic argument.
 * Its initLayout replaces the layout-id path, so the binding root still goes through
 * initContentView and view-provider wrapping.
 */
package com.torbenia.android.base.ui.activity

import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.viewbinding.Type
import com.torbenia.android.extension.viewbinding.viewBindingByClassGenerics

/**
 * mViewBinding 获取自定义ViewBinding
 */
open class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    val mViewBinding: VB by viewBindingByClassGenerics<VB>(Type.INFLATE)

    override fun initLayout() {
        initContentView(mViewBinding.root)
    }

}
