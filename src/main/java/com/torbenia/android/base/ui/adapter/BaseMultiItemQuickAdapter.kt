/*
 * Extends the library's multi-type adapter with a tag store that is cleared when lifecycleOwner is
 * destroyed, and with repeat-click filtering. When a holder is created, lifecycleOwner and
 * viewModelStoreOwner are filled from the parent's view tree if unset, and holders of the
 * project's BaseViewHolder type receive the owner. Unlike the binder and provider, clicks are
 * filtered where the adapter dispatches them, before the library's listeners run.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat
import kotlin.LazyThreadSafetyMode

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, VH>(data),
    IExtraData, DefaultLifecycleObserver {

    /**
     * 防重复点击间隔
     */
    var repeatInterval = Extension.getRepeatClickInterval()

    /**
     * 生命周期持有者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Registration makes onDestroy below run when this owner is destroyed.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    /**
     * [ViewModelStoreOwner] 持有者
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    /**
     * 记录数据的容器
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) { ExtraData { onCleared() } }

    override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    override fun clear() {
        extraData.clear()
    }

    /**
     * Emptying extraData here triggers onCleared through the lambda given to ExtraData.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        clear()
    }

    /**
     * [extraData] 被清空时回调
     */
    protected open fun onCleared() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType).apply {
            // VH is bound only to the library holder, so these unqualified names resolve to the
            // adapter's properties. The lookup fills them once, from the first parent that has an
            // owner in its view tree.
            if (lifecycleOwner == null) {
                lifecycleOwner = parent.findViewTreeLifecycleOwner()
            }
            // After the smart cast, lifecycleOwner names the holder's property, so only holders of
            // the project's type are given the adapter's owner.
            if (this is com.torbenia.android.base.ui.adapter.holder.BaseViewHolder) {
                lifecycleOwner = this@BaseMultiItemQuickAdapter.lifecycleOwner
            }
            if (viewModelStoreOwner == null) {
                viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        // A false result from checkRepeat drops the click before the library notifies its
        // item-click listener.
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemClick(v, position)
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemChildClick(v, position)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // The compat hook always runs after the library's attach handling.
        onViewAttachedToWindowCompat(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindowCompat(holder)
    }

    /**
     * 在 [onViewAttachedToWindow] 之后调用
     */
    open fun onViewAttachedToWindowCompat(holder: BaseViewHolder) {}

    /**
     * 在 [onViewDetachedFromWindow] 之后调用
     */
    open fun onViewDetachedFromWindowCompat(holder: BaseViewHolder) {}
}
