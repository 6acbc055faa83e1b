/*
 * A list-adapter view holder that stores keyed tags in an ExtraData instance built with onCleared
 * as its callback, and clears that store when an assigned lifecycle owner reaches onDestroy.
 */
package com.torbenia.android.base.ui.adapter.holder

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData

open class BaseViewHolder(view: View) :
    com.chad.library.adapter.base.viewholder.BaseViewHolder(view), IExtraData,
    DefaultLifecycleObserver {

    /**
     * Built without synchronization on first tag access, so tag calls are expected from one
     * thread.
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) {
        ExtraData {
            onCleared()
        }
    }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // A null value only resets the field, while a non-null owner gets this holder added as
            // an observer.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    override fun <T> getTag(key: String): T? = extraData.getTag(key)

    override fun <T> setTagIfAbsent(key: String, newValue: T): T = extraData.setTagIfAbsent(key, newValue)

    override fun clear() {
        extraData.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        clear()
    }

    protected open fun onCleared() {}
}
