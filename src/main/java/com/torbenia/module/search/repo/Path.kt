/*
 * Holds the search feature's API endpoint paths as compile-time constants, visible only within
 * this Kotlin module.
 */
package com.torbenia.module.search.repo

internal object Path {
    const val URL_SEARCH = "/api/digital/product/search"
    const val URL_SEARCH_MODULE_VIEW = "/api/digital/content/search-page-content"
    const val URL_SEARCH_TURN_WORD = "/api/digital/content/turn/keyword"
    const val URL_SEARCH_SUGGEST = "/api/digital/product/search/suggest"
}
