/*
 * Gives the binding dialog base a ViewModel, fetched lazily from a provider scoped to this dialog,
 * and creates it before the superclass onCreate runs.
 */
package com.torbenia.android.base.ui.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.other.findSuperclass

/**
 * base ViewModel DialogFragment
 */
open class BaseModelDialogFragment<VM : ViewModel, VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * Thread-safety mode NONE skips locking, so first access must come from one thread.
     */
    protected val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(this.findSuperclass(ViewModel::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel//初始化ViewModel
        super.onCreate(savedInstanceState)

    }

}
