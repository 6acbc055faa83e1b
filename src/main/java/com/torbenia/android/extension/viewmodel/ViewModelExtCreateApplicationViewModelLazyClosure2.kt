package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelStore

object ViewModelExtCreateApplicationViewModelLazyClosure2 : () -> ViewModelStore {

    override fun invoke() = applicationViewModelStore
}
