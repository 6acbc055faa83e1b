/*
 * Holds two mutable flags for search and share button clicks, both false by default.
 */
package com.torbenia.module.common.model

data class WebConfigModel(
    var onSearchButtonClick: Boolean = false,
    var onShareButtonClick: Boolean = false)
