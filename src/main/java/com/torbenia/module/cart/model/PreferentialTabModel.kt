/*
 * Models one tab with a name, an id, nested id entries, a selection flag and a three-way status.
 */
package com.torbenia.module.cart.model

/**
 * Only selected and curStatus are var, so they can change in place.
 */
data class PreferentialTabModel(
    val name: String,
    val id: String,
    val ids: List<Ids>,
    var selected: Boolean = false,
    val needSoft: Boolean = false,
    var curStatus: Status = Unspecified
) {
    sealed class Status

    object Descending : Status()

    object Ascending : Status()

    object Unspecified : Status()

    data class Ids(
        val id: String,
        var name: String
    )
}
