/*
 * Gives a fragment its host activity's ViewModelStore, so its ViewModels are shared with the
 * activity. The fragment must be attached.
 */
package com.torbenia.module.commerce.details.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
