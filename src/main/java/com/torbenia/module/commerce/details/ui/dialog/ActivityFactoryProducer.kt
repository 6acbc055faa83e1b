/*
 * Gives a fragment its host activity's default ViewModel factory. requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.torbenia.module.commerce.details.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
