/*
 * Wraps the home items of one channel page in a mutable list that starts empty.
 */
package com.torbenia.module.main.model.home

import com.torbenia.module.main.model.HomeItemModel

data class ChannelPageModel(
    val content: ArrayList<HomeItemModel> = arrayListOf()
)
