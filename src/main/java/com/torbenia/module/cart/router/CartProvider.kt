/*
 * Fulfils the cart provider contract by sending promotion requests either to a page opened through
 * the router with id, type and subtype as extras, or to a dialog handled by a new redemption
 * repository.
 */
package com.torbenia.module.cart.router

import android.content.Context
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.module.cart.repo.RedemptionRepo
import com.torbenia.module.common.router.provider.ICartProvider

class CartProvider : ICartProvider {

    /**
     * Initialisation does nothing, so the context, which may be null, is ignored.
     */
    override fun init(context: Context?) = Unit

    override fun goFavorableZonePage(promotionId: String, promotionType: Int, promotionSubtype: Int) {
        Router.find("/cart/page/PreferentialActivity") {
            // The promotion id travels under the "coupon_id" key.
            put(
                "coupon_id" to promotionId,
                "promotion_type" to promotionType,
                "promotion_subtype" to promotionSubtype,
            )
        }
    }

    override fun goFavorableZoneDialog(promotionId: String, promotionType: Int, promotionSubtype: Int, onCartNumChanged: () -> Unit) {
        // A new RedemptionRepo is built on each call, and onCartNumChanged is passed straight
        // through.
        RedemptionRepo().goFavorableZoneDialog(promotionId, promotionType, promotionSubtype, onCartNumChanged)
    }
}
