/*
 * Observes liveData with this owner, so updates follow the owner's lifecycle and the observer is
 * removed when the owner is destroyed.
 */
package com.torbenia.android.extension.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 以当前 [LifecycleOwner] 观察 [liveData]
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: Observer<in T>) {
    liveData.observe(this, observer)
}
