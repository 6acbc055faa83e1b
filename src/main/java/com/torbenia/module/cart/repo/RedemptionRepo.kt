/*
 * Opens the cart's redemption promotion dialog and wraps the cart service's welfare requests for
 * it. The dialog gets its promotion arguments through the router and is shown on the current
 * activity. The suspend methods turn failures into a null result, mostly with a toast, so callers
 * only test for null.
 */
package com.torbenia.module.cart.repo

import androidx.fragment.app.FragmentActivity
import com.torbenia.android.extension.activity.currentActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.ext.createService
import com.torbenia.module.cart.model.PromotionAddReq
import com.torbenia.module.cart.model.PromotionReq
import com.torbenia.module.cart.ui.dialog.RedemptionDialogFragment
import com.torbenia.module.common.bean.WelfareModel
import com.torbenia.module.common.router.manager.LoginProviderManager

class RedemptionRepo {
    /**
     * Created on the first request, not when the repository is built.
     */
    private val service by lazy { CartApiService::class.createService() }

    /**
     * Favorable 优惠专区; goes to the login page first when not logged in.
     */
    fun goFavorableZoneDialog(promotionId: String, promotionType: Int, promotionSubtype:Int, onCartNumChanged: () -> Unit) {
        // Returns after sending the user to login, so no dialog is shown in this call.
        if (!LoginProviderManager.hasLogin) {
            LoginProviderManager.goLoginPage(pageSource = "cart")
            return
        }
        Router.findDialogFragmentNotNull("/cart/page/RedemptionDialogFragment") {
            put(
                "promotion_id" to promotionId,
                "promotion_type" to promotionType,
                "promotion_subtype" to promotionSubtype
            )
        }.also {
            // The callback is set only when the router returns this dialog type; any other
            // fragment is shown without it.
            if (it is RedemptionDialogFragment) {
                it.onCartNumChanged = onCartNumChanged
            }
        }.showAllowingStateLoss(currentActivity as FragmentActivity)
    }

    suspend fun requestWelfare(promotionId: String, promotionType: Int): WelfareModel? {
        var localThrowable: Throwable? = null
        val t = try {
            service.requestWelfare(PromotionReq(promotionId, promotionType))
        } catch (ep: KotlinNullPointerException) {
            null
        } catch (e: Exception) {
            localThrowable = HttpResultException.build(e)
            null
        }
        // A wrapped request error shows its own message and takes precedence over the null-result
        // toast.
        if (localThrowable != null) {
            toastNull(localThrowable.message)
            return null
        }
        if (t == null) {
            toast("活动结束啦")
            return null
        }
        return t
    }

    suspend fun addToCart(spuId: String,
                          skuId: String,
                          promotionId: String,
                          promotionType: Int): WelfareModel?{
        return try {
            // The last argument is the quantity change, so this adds one unit.
            service.requestWelfareAdd(PromotionAddReq(spuId, skuId, promotionId, promotionType, 1))
        } catch (ep: KotlinNullPointerException) {
            null
        } catch (e: Exception) {
            toastNull(HttpResultException.build(e).message)
            null
        }
    }

    suspend fun minusToCart(spuId: String,
                          skuId: String,
                          promotionId: String,
                          promotionType: Int): WelfareModel? {
        return try {
            // Same request as addToCart, but a change of -1 removes one unit.
            service.requestWelfareAdd(PromotionAddReq(spuId, skuId, promotionId, promotionType, -1))
        } catch (ep: KotlinNullPointerException) {
            null
        } catch (e: Exception) {
            toastNull(HttpResultException.build(e).message)
            null
        }
    }
}
