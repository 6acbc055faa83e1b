/*
 * Returns the shared applicationViewModelStore each time it is invoked.
 */
package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelStore

object ApplicationStoreProducer : () -> ViewModelStore {

    override fun invoke() = applicationViewModelStore
}
