package com.torbenia.android.base.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.extension.other.findSuperclass
import com.torbenia.android.extension.viewbinding.inflateBinding

/**
 * @param 泛型1: 列表数据类型
 * @param 泛型2: Binding
 */
abstract class BaseBindingProvider<T, VB : ViewBinding> : BaseItemProvider<T>() {
    final override val layoutId: Int = 0

    private val classType: Class<VB> by lazy {
        this@BaseBindingProvider.findSuperclass(ViewBinding::class.java)
    }

    /**
     * 创建ViewHolder
     * @param parent ViewGroup
     * @param viewType Int
     * @return BaseViewHolder
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = classType.inflateBinding(LayoutInflater.from(parent.context), parent, false)
        val holder = BaseBindingViewHolder(binding)
        //从父容器里获取当前生命周期的owner
        if (lifecycleOwner == null) lifecycleOwner = parent.findViewTreeLifecycleOwner()
        //给新创建的ViewHolder设置生命周期
        holder.lifecycleOwner = lifecycleOwner
        //新创建的拿不到，需要给holder里的viewModelStoreOwner传进来
        if (viewModelStoreOwner == null) viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner()
        return holder
    }

    /**
     * 绑定Item数据
     * @param helper BaseViewHolder: ViewHolder对象
     * @param item T: Item的数据模型
     */
    final override fun convert(helper: BaseViewHolder, item: T) {
        if (helper is BaseBindingViewHolder<*>) {
            convert(helper as BaseBindingViewHolder<VB>, item)
        }
    }

    /**
     * 接收组件发起的统一刷新通知
     * @param helper BaseViewHolder: ViewHolder对象
     * @param item T: Item的数据模型
     */
    final override fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {
        if (helper is BaseBindingViewHolder<*>) {
            convert(helper as BaseBindingViewHolder<VB>, item, payloads)
        }
    }

    /**
     * 绑定Item数据
     * @param helper BaseViewHolder: ViewHolder对象
     * @param item T: Item的数据模型
     */
    abstract fun convert(helper: BaseBindingViewHolder<VB>, item: T)

    /**
     * 接收组件发起的统一刷新通知(可选的覆写此方法)
     * @param helper BaseViewHolder: ViewHolder对象
     * @param item T: Item的数据模型
     */
    protected open fun convert(helper: BaseBindingViewHolder<VB>, item: T, payloads: List<Any>) {
        super.convert(helper, item, payloads)
    }

    /**
     * 当Item子View被点击时回调
     * @param helper BaseViewHolder: ViewHolder对象
     * @param view View: 被点击的View的对象
     * @param data T: Item的数据对象
     * @param position Int: Item的位置
     * @see [addChildClickViewIds]
     */
    final override fun onItemChildClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ) {
        if (helper is BaseBindingViewHolder<*>) {
            onItemChildClick(helper as BaseBindingViewHolder<VB>, view, data, position)
        }
    }

    /**
     * 当Item子View点击时回调
     * 需要通过addChildClickViewIds()设置子View后才有效
     */
    open fun onItemChildClick(helper: BaseBindingViewHolder<VB>, view: View, data: T, position: Int) {}

    /**
     * 当Item点击时回调-常用于点击Item的方法
     * 1): 需要设置：adapter.setOnItemClickListener {adapter, view, position}
     */
    open fun onItemClick(helper: BaseBindingViewHolder<VB>, view: View, data: T, position: Int) {}


    /**
     * 当Item被点击时回调
     * @param helper BaseViewHolder: ViewHolder对象
     * @param view View: 被点击的View的对象
     * @param data T: Item的数据对象
     * @param position Int: Item的位置
     */
    final override fun onItemClick(
        helper: com.chad.library.adapter.base.viewholder.BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ) {
        if (helper is BaseBindingViewHolder<*>) {
            onItemClick(helper as BaseBindingViewHolder<VB>, view, data, position)
        }
    }
}
