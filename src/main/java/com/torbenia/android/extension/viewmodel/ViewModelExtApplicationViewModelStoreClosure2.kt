package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelStore

internal object ViewModelExtApplicationViewModelStoreClosure2 : () -> ViewModelStore {

    override fun invoke() = ViewModelStore()

}
