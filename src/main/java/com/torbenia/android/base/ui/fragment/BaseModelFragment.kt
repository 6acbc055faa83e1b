/*
 * Gives fragments a ViewModel scoped to the fragment, built by ViewModelProvider from the class
 * findSuperclass returns and cast to VM.
 */
package com.torbenia.android.base.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.other.findSuperclass

/**
 * 有vm的根据需求定制的fragment
 */
open class BaseModelFragment<VM : ViewModel, VB : ViewBinding> : BaseBindingFragment<VB>() {

    val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[this.findSuperclass(ViewModel::class.java)] as VM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the lazy property here creates the ViewModel before the base onCreate runs.
        mViewModel
        super.onCreate(savedInstanceState)
    }
}
