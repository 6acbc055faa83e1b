/*
 * Fragment base whose view is the root of a VB binding, built by a delegate in inflate mode and
 * handed to initContentView with the inflater and container.
 */
package com.torbenia.android.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.torbenia.android.extension.viewbinding.Type
import com.torbenia.android.extension.viewbinding.viewBindingByClassGenerics

open class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    val mViewBinding: VB by viewBindingByClassGenerics(Type.INFLATE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reading mViewBinding here is what makes the delegate build the binding.
        return initContentView(inflater, container, mViewBinding.root)
    }
}
