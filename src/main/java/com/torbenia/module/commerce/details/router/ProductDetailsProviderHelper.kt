/*
 * Opens product-details dialogs and pages through the Router, and wraps the repository's cart and
 * stock-reminder calls. showSpecsDialog checks login and the current activity, shows loading on
 * the visible page while specs are fetched, then builds the cart dialog from those specs. That
 * dialog gets the caller's callback, whose submit types handleSpec maps to cart or stock-reminder
 * requests and to a Result. The group dialog is shown and dismissed through the same route path;
 * dismissal looks it up by that route's fragment class name.
 */
package com.torbenia.module.commerce.details.router

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbenia.android.base.ext.loadStatus
import com.torbenia.android.extension.activity.currentActivity
import com.torbenia.android.extension.dialog.showAllowingStateLoss
import com.torbenia.android.extension.fragment.topVisibleFragment
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.bean.group.ProductDetailsInfoGroupBean
import com.torbenia.module.commerce.details.model.ProductDetailsRepo
import com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCartDialogFragment
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.extenstion.findFragmentByTag
import com.torbenia.module.common.router.manager.LoginProviderManager

object ProductDetailsProviderHelper {
    /**
     * Must run in a coroutine because the spec fetch suspends. selectSpec, quantity and
     * promotionType go into the dialog arguments only when non-null, and onSkuCallback is attached
     * only to a ProductDetailsCartDialogFragment.
     */
    suspend fun showSpecsDialog(
        entryType: SkuEntryType,
        spuId: String,
        selectSkuId: String = "",
        selectSpec: List<SpecSkuModel.Spec>?,
        quantity: Int?,
        promotionId: String,
        promotionType: Int?,
        onSkuCallback: (suspend (SkuSubmitType, SpecSkuModel.Sku?, Result) -> Boolean)?
    ) {
        // A logged-out user is sent to the login page and no dialog is opened, so the caller's
        // callback never runs.
        if (!LoginProviderManager.hasLogin) {
            LoginProviderManager.goLoginPage(
                pageSource = "productDetails"
            )
            return
        }
        // Every dialog here needs a FragmentActivity; with any other current activity, or none,
        // the method returns without feedback.
        when (currentActivity) {
            is FragmentActivity -> Unit
            else -> return
        }

        val activity = currentActivity as FragmentActivity

        val topVisibleFragment = activity.topVisibleFragment

        // The top visible fragment's load status is preferred so the spinner appears where the
        // user is looking; the activity's status is the fallback, and with neither, no loading
        // state is shown.
        val page = topVisibleFragment?.loadStatus ?: activity.loadStatus

        page?.value = LoadStatus.LOADING

        val regex = ProductDetailsRepo.getSpecs(spuId)

        // Reset right after the fetch, before the result is checked, so the spinner clears on the
        // early returns below too.
        page?.value = LoadStatus.UNDO

        when {
            // A null spec result ends quietly, while specs and skus that are both empty show a
            // toast; one non-empty list is enough to open the dialog.
            regex == null -> return
            regex.specs.isEmpty() && regex.skus.isEmpty() -> {
                toast("商品不存在")
                return
            }
        }

        val dialog = Router.findDialogFragmentNotNull("/product/page/details/ProductDetailsCartDialogFragment") {
            withString("pdp_cart_spu_key", spuId)
            withParcelable("pdp_cart_sku_key", regex)
            withSerializable("pdp_cart_type_key", entryType)
            quantity?.let { withInt("pdp_cart_quantity_type_key", it) }
            // The list is copied into a java.util.ArrayList because the Parcelable array-list
            // argument needs that type.
            selectSpec?.let { withParcelableArrayList("pdp_cart_sku_selected_key", java.util.ArrayList(selectSpec)) }

            // A blank skuId is left out, so the dialog gets no preselected sku id.
            if (selectSkuId.isNotBlank()) {
                withString("pdp_cart_sku_selected_skuId", selectSkuId)
            }

            withString("pdp_cart_promotion_id", promotionId)
            promotionType?.let { withInt("pdp_cart_sku_promotion_type", it) }
        }
        if (dialog is ProductDetailsCartDialogFragment) {
            dialog.onSkuSelect = onSkuCallback
        }
        dialog.showAllowingStateLoss(activity)

    }

    fun showGroupDialog(data: ProductDetailsInfoGroupBean) {
        when (currentActivity) {
            is FragmentActivity -> Unit
            else -> return
        }
        Router.findDialogFragmentNotNull("/product/page/details/ProductDetailsCombinationDialog") {
            withParcelable("pdp_group_key", data)
        }.showAllowingStateLoss(currentActivity as FragmentActivity)
    }

    fun dismissGroupDialog() {
        when (currentActivity) {
            is FragmentActivity -> Unit
            else -> return
        }
        // The tag comes from the simple class name of a new routed instance, so only a dialog
        // added under that class name is found.
        val dialog = (currentActivity as FragmentActivity).findFragmentByTag(
            Router.findDialogFragmentNotNull("/product/page/details/ProductDetailsCombinationDialog").javaClass.simpleName
        ) as? DialogFragment
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * A null skuId is sent as an empty string, so the page always gets both keys.
     */
    fun goProductDetailsPage(spuId: String, skuId: String?) {
        Router.find("/product/page/details") {
            put("spuId" to spuId, "skuId" to skuId.orEmpty())
        }
    }

    suspend fun addToCart(
        spuId: String,
        skuId: String?,
        quantity: Int,
        promotionId: String?,
        promotionType: Int?
    ): Boolean {
        return ProductDetailsRepo.addToCart(spuId, skuId, quantity, promotionId, promotionType)
    }

    suspend fun handleSpec(
        spuId: String,
        type: SkuSubmitType,
        sku: SpecSkuModel.Sku,
        promotionId: String?,
        promotionType: Int?
    ): Result {
        // Update, Select and Buy make no request here and return Untreated.
        return when (type) {
            SkuSubmitType.Update -> Result.Untreated
            SkuSubmitType.Select -> Result.Untreated
            SkuSubmitType.Add -> {
                if (ProductDetailsRepo.addToCart(
                        spuId,
                        sku.skuId,
                        sku.quantity,
                        promotionId,
                        promotionType
                    )
                ) {
                    // isLowStock is true at stock 99 or less: stock 99 gives true, stock 100 gives
                    // false.
                    Result.Success(
                        mapOf(
                            "quantity" to sku.quantity,
                            "specName" to sku.specDisplayName,
                            "isLowStock" to (sku.stock <= 99)
                        )
                    )
                } else Result.Failure()
            }
            SkuSubmitType.Buy -> return Result.Untreated
            SkuSubmitType.NoStock -> {
                // The reminder uses the sku's own spuId, not the spuId parameter; a toast shows
                // only when the request succeeds.
                if (ProductDetailsRepo.notifyStock(sku.spuId, sku.skuId)) {
                    toast(getStringBy(R.string.text_pdp_goods_reminder))
                    Result.Success()
                } else Result.Failure()
            }
        }
    }

}
