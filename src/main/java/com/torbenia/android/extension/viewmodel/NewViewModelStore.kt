/*
 * Supplies a new, empty ViewModelStore each time this function object is invoked.
 */
package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelStore

internal object NewViewModelStore : () -> ViewModelStore {

    override fun invoke() = ViewModelStore()

}
