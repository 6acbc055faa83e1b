/*
 * Add-to-cart action of the combination dialog. It shows loading and adds one unit of the dialog's
 * SKU with its promotion. On success it tracks the add, refreshes the cart count and closes the
 * dialog.
 */
package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.model.ProductDetailsRepo
import com.torbenia.module.track.DataTrack
import kotlinx.coroutines.CoroutineScope

internal class CombinationAddToCart(
    private val fragment: ProductDetailsCombinationDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            mLoadView?.setCurrentStatus(LoadStatus.LOADING)
            val isSuccess = ProductDetailsRepo.addToCart(
                data.spuId,
                data.skuId,
                1,
                data.promotionId,
                data.promotionType
            )
            // Loading is cleared before the result is checked, so a failed add leaves the dialog
            // open.
            mLoadView?.setCurrentStatus(LoadStatus.UNDO)
            if (isSuccess) {
                DataTrack.eventCartAdd(data.skuId, data.category, data.title, data.price, 1)
                activityViewModel.getCartQuantity()
                // Allowing state loss lets the dialog close even after its state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
