/*
 * Holds a single mutable title, which callers may leave null.
 */
package com.torbenia.module.common.bean

data class ConfigTitle(
    var title: String?
)
