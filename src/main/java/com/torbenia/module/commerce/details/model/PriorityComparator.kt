/*
 * Sorts items by ascending IPriority priority using compareValues. Every item is cast to
 * IPriority, so an item of any other type throws.
 */
package com.torbenia.module.commerce.details.model

import com.torbenia.module.common.bean.IPriority

class PriorityComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstItem = first as IPriority
        val secondItem = second as IPriority
        return compareValues(firstItem.priority, secondItem.priority)
    }
}
