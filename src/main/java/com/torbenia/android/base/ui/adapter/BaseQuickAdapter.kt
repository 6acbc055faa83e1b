/*
 * Extends the library's quick adapter with per-adapter tag storage, lifecycle-driven cleanup,
 * click debouncing and attach/detach hooks typed to the library holder. On the first holder
 * creation, owners are looked up from the parent's view tree, and the lifecycle owner setter
 * registers the adapter as an observer. When that owner is destroyed, onDestroy calls clear, which
 * empties the tag storage, and subclasses do their own cleanup in onCleared.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat

/**
 * # 基础 RV Adapter 适配器基类
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int, data: MutableList<T>? = null
) :
   com.chad.library.adapter.base.BaseQuickAdapter<T, VH>(layoutResId, data), IExtraData, DefaultLifecycleObserver {
    /**
     * * 点击事件防止连续点击
     */
    var repeatInterval = Extension.getRepeatClickInterval()

    /**
     * 关联的生命周期持有者，设置时将当前 Adapter 注册为其观察者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Registering here means any owner assigned, whether manually or from
            // onCreateViewHolder, later delivers onDestroy to this adapter.
            value?.lifecycle?.addObserver(this)
            field = value        }
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    /**
     * Created on first tag access with no thread synchronisation, so tags should be used from one
     * thread; the lambda hands onCleared to ExtraData.
     */
    private val extraData by lazy(LazyThreadSafetyMode.NONE) { ExtraData { onCleared() } }

    /**
     * 保证return 时为<T?>
     */
    final override fun <T> getTag(key: String): T? = extraData.getTag(key)

    /**
     * Returns the value already stored under key if present, otherwise stores and returns
     * newValue.
     */
    final override fun <T> setTagIfAbsent(key: String, newValue: T): T = extraData.setTagIfAbsent(key, newValue)

    /**
     * 防止子类重写，需实现onCleared回调[onCleared]，别轻易在这里重写清理方法
     */
    final override fun clear() = extraData.clear()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs after the base observer call, so tags are emptied once the owner reaches destroy.
        clear()
    }

    /**
     * 检索并设置父级关联的 [LifecycleOwner] 和 [ViewModelStoreOwner]，不应该需要手动设置
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Only looked up while unset, so an owner assigned before the first holder is created is
        // kept.
        if (this.lifecycleOwner == null){
            this.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        }
        (holder as? com.torbenia.android.base.ui.adapter.holder.BaseViewHolder)?.lifecycleOwner = lifecycleOwner
        // Same rule as the lifecycle owner, so a manually set store owner is never replaced.
        if (this.viewModelStoreOwner == null){
            this.viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
        }
        return holder
    }

    /**
     * 防止点击重复 可通过[repeatInterval] 修改点击事件防重复间隔时间
     */
    override fun setOnItemClick(v: View, position: Int) {
        // A false result from checkRepeat drops this click before the base adapter dispatches it
        // to the item listener.
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemClick(v, position)
    }

    /**
     * 防止点击重复 可通过[repeatInterval] 修改点击事件防重复间隔时间
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        // Child clicks use the same interval as item clicks.
        if (!v.checkRepeat(repeatInterval)) return
        super.setOnItemChildClick(v, position)
    }

    /**
     * 在View进入可见区域时触发
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // The hook runs after the base adapter's own attach handling.
        onViewAttachedToWindowCompat(holder)
    }

    /**
     * 在View离开可见区域时触发
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindowCompat(holder)
    }

    /**
     * 只有在[clear]方法调用才会执行，默认调用位置为[onDestroy]
     */
    protected open fun onCleared() {}

    /**
     * 在View进入可见区域时触发
     */
    open fun onViewAttachedToWindowCompat(holder: BaseViewHolder) {}

    /**
     * 在View离开可见区域时触发
     */
    open fun onViewDetachedFromWindowCompat(holder: BaseViewHolder) {}
}
