/*
 * Holds the hooks given to a recommendation list: a suspend loader keyed by an Int, a reload hook
 * that receives a callback to run, and view, click and show handlers.
 */
package com.torbenia.module.common.ui.adapter

import android.view.View
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.bean.recommend.RecommendRsp

/**
 * All hooks except apiRepo default to no-ops, and apiRepo stays null until it is set.
 */
data class RecommendedCallbacks(
    var apiRepo: (suspend (Int) -> RecommendRsp?)? = null,
    var onChildViewCallback: ((View) -> Unit) = {},
    var onReloadData: ((() -> Unit) -> Unit) = {},
    var onItemClick: ((Int, String?, String?, String?, RecommendContent) -> Unit) = { _, _, _, _, _ -> },
    var onItemShow: ((Int, String?, String?, String?, RecommendContent) -> Unit) = { _, _, _, _, _ -> }
)
