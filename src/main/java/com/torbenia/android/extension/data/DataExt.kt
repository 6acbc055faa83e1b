/*
 * Builds a DiffUtil callback that treats items as the same, and their contents as equal, whenever
 * their toString outputs match. For example, two data class instances with equal fields pass both
 * checks.
 */
package com.torbenia.android.extension.data

import androidx.recyclerview.widget.DiffUtil

/**
 * 默认的 Diff 处理：以 toString 比较
 */
fun <T> defaultDiffCallback(): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = "$oldItem" == "$newItem"

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = "$oldItem" == "$newItem"
    }
