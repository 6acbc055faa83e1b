/*
 * Wraps a BaseRecyclerViewAdapterHelper item provider with the same tag store, lifecycle clearing
 * and checkRepeat-gated clicks as the binder. When a holder is created, it fills in lifecycleOwner
 * and viewModelStoreOwner from the parent's view tree if they are still unset, and passes the
 * owner on to the holder. The library's convert calls are sealed and recast to the project's
 * BaseViewHolder, so subclasses implement only the typed convert overloads.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.util.getItemView
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat
import kotlin.LazyThreadSafetyMode

abstract class BaseItemProvider<T> : com.chad.library.adapter.base.provider.BaseItemProvider<T>(), IExtraData,
    DefaultLifecycleObserver {

    /**
     * 防重复点击间隔
     */
    var repeatInterval = Extension.getRepeatClickInterval()

    /**
     * 生命周期持有者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Setting the owner also subscribes this provider, which is how onDestroy later
            // empties extraData.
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
     * Calls the interface's default explicitly and then clears, so the onCleared callback runs
     * when the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        clear()
    }

    /**
     * [extraData] 被清空时回调
     */
    protected open fun onCleared() {}

    /**
     * Holders are built here from layoutId, so every holder this provider creates is the project's
     * BaseViewHolder type that the convert casts below depend on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(layoutId)).apply {
            // The owner is looked up only while unset. The first holder created under a fragment
            // picks up that fragment's owner, and later holders reuse it. If the view tree has
            // none, the field stays null and the lookup is retried on the next creation.
            if (this@BaseItemProvider.lifecycleOwner == null) {
                this@BaseItemProvider.lifecycleOwner = parent.findViewTreeLifecycleOwner()
            }
            // The qualified right side shows that the left side is the holder's own property, so
            // each holder shares the provider's owner.
            lifecycleOwner = this@BaseItemProvider.lifecycleOwner
            if (this@BaseItemProvider.viewModelStoreOwner == null) {
                this@BaseItemProvider.viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder above constructs the project's BaseViewHolder.
     */
    final override fun convert(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: T) {
        convert(helper as BaseViewHolder, item)
    }

    final override fun convert(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: T, payloads: List<Any>) {
        convert(helper as BaseViewHolder, item, payloads)
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Does nothing by default, so payload-only updates change nothing unless a subclass overrides
     * this.
     */
    protected open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    open fun onItemClick(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onItemChildClick(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, view: View, data: T, position: Int) {}

    final override fun onClick(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, view: View, data: T, position: Int) {
        super.onClick(helper, view, data, position)
        // The library's handling runs first; checkRepeat then decides with repeatInterval whether
        // onItemClick runs.
        view.checkRepeat(repeatInterval) {
            onItemClick(helper, view, data, position)
        }
    }

    final override fun onChildClick(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, view: View, data: T, position: Int) {
        super.onClick(helper, view, data, position)
        view.checkRepeat(repeatInterval) {
            onItemChildClick(helper, view, data, position)
        }
    }
}
