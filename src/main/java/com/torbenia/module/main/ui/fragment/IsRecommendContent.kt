/*
 * Predicate that is true only for RecommendContent instances, usable as a type filter over mixed
 * list data.
 */
package com.torbenia.module.main.ui.fragment

import com.torbenia.module.track.bean.recommend.RecommendContent

internal object IsRecommendContent: (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is RecommendContent
    }
}
