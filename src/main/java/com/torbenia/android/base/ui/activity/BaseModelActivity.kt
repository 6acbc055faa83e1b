/*
 * Gives an activity a ViewModel whose class is found by findSuperclass for ViewModel. The model is
 * built lazily through ViewModelProvider and is first read in onCreate, before the base class
 * setup runs.
 */
package com.torbenia.android.base.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.other.findSuperclass

open class BaseModelActivity<VM : ViewModel, VB : ViewBinding> : BaseBindingActivity<VB>() {
    @Suppress("UNCHECKED_CAST")
    val mViewModel: VM by lazy {
        val t = this@BaseModelActivity.findSuperclass<VM>(ViewModel::class.java)
        ViewModelProvider(this@BaseModelActivity).get(t)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //viewModel初始化
        mViewModel
        super.onCreate(savedInstanceState)
    }
}
