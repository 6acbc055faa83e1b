package com.torbenia.module.address

/**
 * An item of the province/city/district picker: its name (text), its code (value) and the items under it
 * (a province's cities, a city's districts).
 */
data class SourceData(
    val text: String,
    val value: String,
    val children: List<SourceData>? = null
) {
    // the picker's wheels show each item's toString()
    override fun toString(): String = text
}
