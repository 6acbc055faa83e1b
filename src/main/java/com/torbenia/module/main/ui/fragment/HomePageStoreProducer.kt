/*
 * Supplies the ViewModelStore of the produced owner.
 */
package com.torbenia.module.main.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomePageStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner must be a ViewModelStoreOwner, or this cast throws.
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
