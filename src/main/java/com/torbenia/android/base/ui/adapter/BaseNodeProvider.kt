/*
 * Wraps the library's node provider with a tag store, lifecycle-driven cleanup, a project-specific
 * view holder and throttled clicks. Tag calls delegate to a lazily built ExtraData. Assigning
 * lifecycleOwner registers the provider as an observer, and its destroy event runs clear.
 * onCreateViewHolder inflates layoutId into the project's BaseViewHolder and fills any missing
 * owners from the parent's view tree. The library's convert and click callbacks are sealed and
 * routed to the convert overloads and to onItemClick and onItemChildClick, with the click hooks
 * gated by checkRepeat.
 */
package com.torbenia.android.base.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.util.getItemView
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.extradata.ExtraData
import com.torbenia.android.extension.extradata.IExtraData
import com.torbenia.android.extension.view.checkRepeat

/**
 * 基类适配器代理
 */
abstract class BaseNodeProvider : com.chad.library.adapter.base.provider.BaseNodeProvider(), IExtraData,
    DefaultLifecycleObserver {

    /**
     * 重复点击的间隔时间
     */
    var repeatInterval: Long = Extension.getRepeatClickInterval()

    /**
     * 标签
     */
    private val extraData: ExtraData by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first tag access without synchronization; onCleared is passed to ExtraData as
        // its callback.
        ExtraData(::onCleared)
    }

    /**
     * 生命周期拥有者
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Registers again on every non-null assignment, so the owner's destroy reaches
            // onDestroy and clears the tags.
            value?.lifecycle?.addObserver(this)
            field = value
        }

    /**
     * [ViewModelStoreOwner]
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    @CallSuper
    final override fun <T> getTag(key: String): T? {
        return extraData.getTag(key)
    }

    @CallSuper
    final override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return extraData.setTagIfAbsent(key, newValue)
    }

    @CallSuper
    final override fun clear() {
        extraData.clear()
    }

    /**
     * The observer callback that empties the tag store when the registered owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates layoutId into the project's holder type, which the convert casts below depend
        // on.
        val holder = BaseViewHolder(parent.getItemView(layoutId))
        // Filled only while still null, so the first holder's owner is shared with every later
        // holder.
        lifecycleOwner ?: let { lifecycleOwner = parent.findViewTreeLifecycleOwner() }
        holder.lifecycleOwner = lifecycleOwner
        // Looked up once and kept on the provider, not on the holder.
        viewModelStoreOwner ?: let { viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner() }
        return holder
    }

    /**
     * @suppress
     */
    final override fun convert(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: BaseNode) {
        // A checked cast: it throws if the holder was not built by onCreateViewHolder here or in a
        // subclass.
        convert(helper as BaseViewHolder, item)
    }

    /**
     * @suppress
     */
    final override fun convert(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        // Payload binds go to a convert overload that does nothing unless overridden.
        convert(helper as BaseViewHolder, item, payloads)
    }

    /**
     * @suppress
     */
    final override fun onClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // The superclass handler runs before and regardless of the repeat check, so only
        // onItemClick is throttled.
        super.onClick(helper, view, data, position)
        view.checkRepeat(repeatInterval) {
            onItemClick(helper, view, data, position)
        }
    }

    /**
     * @suppress
     */
    final override fun onChildClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Follows the same order as onClick: the superclass call is not gated, and only
        // onItemChildClick runs when checkRepeat allows it.
        super.onClick(helper, view, data, position)
        view.checkRepeat(repeatInterval) {
            onItemChildClick(helper, view, data, position)
        }
    }

    /**
     * Called for each full bind, with the holder already cast to the project's type.
     */
    abstract fun convert(helper: BaseViewHolder, item: BaseNode)

    /**
     * Defaults to doing nothing, so payload updates change no views unless a subclass overrides
     * this.
     */
    protected open fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {}

    /**
     * 清除时调用
     * 如果在构造函数引入其他项活数据，请在此手动清除以防止内存泄露
     */
    protected open fun onCleared() {}

    /**
     * Default no-op, reached only after the repeat check passes; BaseNodeBindingProvider seals it
     * to forward to its typed overload.
     */
    open fun onItemClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {}

    /**
     * Default no-op for child view clicks, which are throttled by the same interval.
     */
    open fun onItemChildClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {}

}
