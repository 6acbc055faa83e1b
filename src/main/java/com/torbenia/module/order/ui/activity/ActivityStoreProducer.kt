/*
 * Supplies the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.torbenia.module.order.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
