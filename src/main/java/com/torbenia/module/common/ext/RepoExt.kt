/*
 * Sends the card's spuId and current favourite flag to the provider in a coroutine, then applies
 * the returned state to the card and its list row.
 */
package com.torbenia.module.common.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.torbenia.module.common.R
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.track.bean.ProductCard
import com.torbenia.module.track.pdp.PDPTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ProductCard.favourite(
    scope: CoroutineScope,
    adapter: BaseQuickAdapter<*, *>,
    position: Int,
    end: (() -> Unit)
): Job = scope.launch {
    (ProductDetailsProviderManager.favourite(spuId, favourite))?.let { isFavourite ->
        this@favourite.favourite = isFavourite
        // Header rows shift adapter positions, so headerLayoutCount is added; the view id is
        // passed as the change payload.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount, R.id.iv_collection)
        if (isFavourite) {
            PDPTrack.clickCollect(sectionId, this@favourite.toPDPCommonTrackData())
        }
    }
    // Runs whether or not the provider returned a value.
    end.invoke()
}
