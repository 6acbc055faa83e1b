/*
 * Compares first and second by their string templates, so null equals the text "null".
 */
package com.torbenia.android.extension.diff

@PublishedApi
internal object DiffFirstSameContentsByString : (Any?, Any?) -> Boolean {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return "$first" == "$second"
    }
}
