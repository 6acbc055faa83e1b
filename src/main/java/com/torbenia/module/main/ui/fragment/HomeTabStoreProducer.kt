/*
 * Supplies the owner's ViewModelStore, calling the owner producer again on each invocation.
 */
package com.torbenia.module.main.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeTabStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
