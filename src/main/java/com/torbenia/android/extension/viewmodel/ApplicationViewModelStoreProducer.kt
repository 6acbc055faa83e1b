package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelStore

object ApplicationViewModelStoreProducer : () -> ViewModelStore {

    override fun invoke() = applicationViewModelStore
}
