/*
 * Like indexOfFirst, but gives null instead of -1 when nothing matches.
 */
package com.torbenia.module.common.ext

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    forEachIndexed { index, item ->
        if (predicate(item))
            return index
    }
    return null
}
