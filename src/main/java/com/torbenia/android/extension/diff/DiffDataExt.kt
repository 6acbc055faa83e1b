package com.torbenia.android.extension.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.torbenia.android.extension.data.defaultDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 异步计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param updateCallback 更新回调接口
 */
fun <T> CoroutineScope.diffData(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback(),
    updateCallback: ListUpdateCallback,
): Job = launch {
    diffData(old, new, diffCallback).dispatchUpdatesTo(updateCallback)
}

/**
 * 异步计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param areItemsTheSame 是否为同一个数据
 * @param areContentsTheSame 数据内容是否相同
 * @param updateCallback 更新回调接口
 */
fun <T> CoroutineScope.diffData(
    old: List<T>,
    new: List<T>,
    areItemsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    areContentsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    updateCallback: ListUpdateCallback
): Job = launch {
    diffData(old,
        new,
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areItemsTheSame.invoke(oldItem, newItem)

            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areContentsTheSame.invoke(oldItem, newItem)
        }).dispatchUpdatesTo(updateCallback)
}

/**
 * 异步计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param block 更新回调函数
 */
fun <T> CoroutineScope.diffData(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback(),
    block: () -> Unit
): Job = diffData(old,
    new,
    diffCallback,
    object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = block.invoke()
        override fun onRemoved(position: Int, count: Int) = block.invoke()
        override fun onMoved(fromPosition: Int, toPosition: Int) = block.invoke()
        override fun onChanged(position: Int, count: Int, payload: Any?) = block.invoke()
    })

/**
 * 异步计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param block 更新回调函数
 */
fun <T> CoroutineScope.diffDataFirst(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback(),
    block: () -> Unit
): Job {
    var isBlock = false
    return diffData(old,
        new, diffCallback
    ) {
        if (!isBlock) {
            block.invoke()
            isBlock = true
        }
    }
}

/**
 * 异步计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param areItemsTheSame 是否为同一个数据
 * @param areContentsTheSame 数据内容是否相同
 * @param block 更新回调函数
 */
fun <T> CoroutineScope.diffDataFirst(
    old: List<T>,
    new: List<T>,
    areItemsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    areContentsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    block: () -> Unit
): Job = diffDataFirst(old,
    new,
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = areItemsTheSame.invoke(oldItem, newItem)
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = areContentsTheSame.invoke(oldItem, newItem)
    }, block)

/**
 * 计算差异
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 */
fun <T> diffData(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback()
): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(object  : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size
        override fun getNewListSize(): Int = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (old[oldItemPosition] != null && new[newItemPosition] != null) {
                diffCallback.areItemsTheSame(old[oldItemPosition]!!, new[newItemPosition]!!)
            } else {
                old[oldItemPosition] == null && new[newItemPosition] == null
            }
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (old[oldItemPosition] != null && new[newItemPosition] != null) {
                diffCallback.areContentsTheSame(old[oldItemPosition]!!, new[newItemPosition]!!)
            } else {
                old[oldItemPosition] == null && new[newItemPosition] == null
            }
        }
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            if (old[oldItemPosition] != null && new[newItemPosition] != null) {
                return diffCallback.getChangePayload(old[oldItemPosition]!!, new[newItemPosition]!!)
            }
            return null
        }
    })
}

/**
 * 计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param areItemsTheSame 是否为同一个数据
 * @param areContentsTheSame 数据内容是否相同
 * @param updateCallback 更新回调接口
 */
fun <T> diffData(
    old: List<T>,
    new: List<T>,
    areItemsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    areContentsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    updateCallback: ListUpdateCallback
) {
    diffData(old,
        new,
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areItemsTheSame.invoke(oldItem, newItem)

            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areContentsTheSame.invoke(oldItem, newItem)
        }).dispatchUpdatesTo(updateCallback)
}

/**
 * 计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param updateCallback 更新回调接口
 */
fun <T> diffData(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
    updateCallback: ListUpdateCallback
) = diffData(old, new, diffCallback).dispatchUpdatesTo(updateCallback)

/**
 * 计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param block 更新回调函数
 */
fun <T> diffData(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback(),
    block: () -> Unit
) {
    diffData(old,
        new, diffCallback, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = block.invoke()
            override fun onRemoved(position: Int, count: Int) = block.invoke()
            override fun onMoved(fromPosition: Int, toPosition: Int) = block.invoke()
            override fun onChanged(position: Int, count: Int, payload: Any?) = block.invoke()
        })
}

/**
 * 计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param diffCallback Diff 处理
 * @param block 更新回调函数
 */
fun <T> diffDataFirst(
    old: List<T>,
    new: List<T>,
    diffCallback: DiffUtil.ItemCallback<T> = defaultDiffCallback(),
    block: () -> Unit
) {
    var isBlock = false
    diffData(old,
        new,
        diffCallback
    ) {
        if (!isBlock) {
            block.invoke()
            isBlock = true
        }
    }
}

/**
 * 计算差异，并分发回调
 *
 * @param old 旧的 List 数据
 * @param new 新的 List 数据
 * @param areItemsTheSame 是否为同一个数据
 * @param areContentsTheSame 数据内容是否相同
 * @param block 更新回调函数
 */
fun <T> diffDataFirst(
    old: List<T>,
    new: List<T>,
    areItemsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    areContentsTheSame: (oldItem: T, newItem: T) -> Boolean = { oldItem, newItem -> "$oldItem" == "$newItem" },
    block: () -> Unit,
) {
    diffDataFirst(old,
        new,
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areItemsTheSame.invoke(oldItem, newItem)

            override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
                areContentsTheSame.invoke(oldItem, newItem)
        }, block)
}
