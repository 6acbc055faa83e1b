/*
 * Keeps display text and search text apart, with page target, campaign and module strings, all
 * defaulting to empty.
 */
package com.torbenia.module.search.model

data class TurnWord(
    val displayText: String = "",
    val searchText: String = "",
    val pageTarget: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    val moduleName: String = ""
)
