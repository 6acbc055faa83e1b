package com.torbenia.module.common.ext

fun String.indexList(string: String): List<Int> {
    val indexList = mutableListOf<Int>()
    // an empty search string would match at the same index forever
    if (string.isEmpty()) return indexList
    var index = 0
    while (true) {
        index = this.indexOf(string, index)
        if (index == -1) {
            break
        } else {
            indexList.add(index)
            index += string.length
        }
    }
    return indexList
}
