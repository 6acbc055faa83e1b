/*
 * Supplies, on each call, the AndroidViewModelFactory that getInstance returns for
 * Extension.application.
 */
package com.torbenia.android.extension.viewmodel

import androidx.lifecycle.ViewModelProvider

import com.torbenia.android.extension.Extension

object ApplicationFactoryProducer : () -> ViewModelProvider.AndroidViewModelFactory {

    override fun invoke(): ViewModelProvider.AndroidViewModelFactory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(Extension.application)
}
