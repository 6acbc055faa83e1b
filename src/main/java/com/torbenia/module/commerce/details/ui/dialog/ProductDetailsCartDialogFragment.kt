/*
 * Shows a bottom-sheet dialog where the user picks a product's spec or SKU and a quantity, then
 * submits it as select, add-to-cart, buy, update or no-stock. Fragment arguments are copied into
 * ShoppingCartViewModel in initData, and the view model's flows and LiveData drive the UI from
 * dataBinding. The adapters report picks to handleChange, which stores the SKU, refreshes prices
 * and sends a silent Select submit. Each submit goes through
 * ProductDetailsProviderHelper.handleSpec and then the host's onSkuSelect callback, whose Boolean
 * decides whether the dialog closes. isNoStock and mBottomSingle are fragment state written by the
 * observers and read by the click handlers.
 */
package com.torbenia.module.commerce.details.ui.dialog

import com.torbenia.android.extension.lifecycle.collectOnLifecycle
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.torbenia.android.base.ui.dialog.BaseModelDialogFragment
import com.torbenia.android.extension.context.BundlePreference
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.number.newScale
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.commerce.details.R
import com.torbenia.module.commerce.details.databinding.DialogShoppingCartBinding
import com.torbenia.module.commerce.details.ext.showPdpTargetDialog
import com.torbenia.module.commerce.details.router.ProductDetailsProviderHelper
import com.torbenia.module.commerce.details.ui.adapter.cart.ShoppingCartAdapter
import com.torbenia.module.commerce.details.ui.adapter.cart.ShoppingCartSkuAdapter
import com.torbenia.module.commerce.details.ui.viewmodel.ShoppingCartViewModel
import com.torbenia.module.common.bean.ActivityType
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.Result
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.SkuSubmitType
import com.torbenia.module.common.bean.TagBean
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.ext.setCommonFont
import com.torbenia.module.common.ext.toSkuClickTrackData
import com.torbenia.module.common.ui.adapter.TagAdapter
import com.torbenia.module.common.ui.decoration.TagItemDecoration
import com.torbenia.module.track.pdp.PDPTrack
import kotlinx.coroutines.launch

/**
 * pdp sku 操作弹框
 */
class ProductDetailsCartDialogFragment :
    BaseModelDialogFragment<ShoppingCartViewModel, DialogShoppingCartBinding>() {

    /**
     * Called by skuSubmit after handleSpec returns, with the submit type, the chosen SKU and the
     * helper's result. Returning false keeps the dialog open; if it is null, the dialog always
     * dismisses.
     */
    var onSkuSelect: (suspend (skuSubmitType: SkuSubmitType, sku: SpecSkuModel.Sku?, result: Result) -> Boolean)? =
        null

    /**
     * Used when adapterModel emits 0: the list shows spec rows and reports the chosen spec values
     * plus the matched SKU.
     */
    private val specAdapter: ShoppingCartAdapter by lazy(ShoppingCartAdapterFactory)
    /**
     * Used when adapterModel emits 1: the list holds the single SpecSkuModel and reports a SKU
     * directly.
     */
    private val skuAdapter: ShoppingCartSkuAdapter by lazy(ShoppingCartSkuAdapterFactory)
    private val tagAdapter: TagAdapter by lazy(TagAdapterFactory)

    /**
     * Stays false until the first handleChange, so the first selection, which comes from setup
     * rather than a user tap, is not tracked as a SKU click.
     */
    private var hasFirstShow: Boolean = false//弹窗是否弹出过
    /**
     * Written only by changeUi (true when the selected SKU has zero stock), and read by the cart
     * and buy clicks to send NoStock instead.
     */
    private var isNoStock: Boolean = false
    /**
     * Set by the typeData observer. When true, only tvBuy is used, and changeUi leaves tvCart
     * hidden.
     */
    private var mBottomSingle = false//底部是否单按钮

    /**
     * This and the following argument-backed fields are read through BundlePreference under the
     * keys shown, and initData copies them into the view model.
     */
    private val spuId: String by BundlePreference(
        String::class.java,
        key = "pdp_cart_spu_key",
        defaultValue = ""
    )
    private val entryType: SkuEntryType by BundlePreference(
        SkuEntryType::class.java,
        key = "pdp_cart_type_key",
        defaultValue = SkuEntryType.Select
    )
    private val selectSpec: ArrayList<SpecSkuModel.Spec> by BundlePreference(
        ArrayList::class.java as Class<ArrayList<SpecSkuModel.Spec>>,
        key = "pdp_cart_sku_selected_key",
        defaultValue = arrayListOf()
    )
    private val selectSkuId: String by BundlePreference(
        String::class.java,
        key = "pdp_cart_sku_selected_skuId",
        defaultValue = ""
    )
    /**
     * The default -1 means no preset quantity; initView writes it into tvNum only when it is 0 or
     * more.
     */
    private val quantity: Int by BundlePreference(
        Int::class.javaObjectType,
        key = "pdp_cart_quantity_type_key",
        defaultValue = -1
    )
    /**
     * Besides seeding the view model, this is read directly for goodsStatus and mpTarget.
     */
    private val specSkuModel: SpecSkuModel by BundlePreference(
        SpecSkuModel::class.java,
        key = "pdp_cart_sku_key",
        defaultValue = null
    )
    private val promotionId: String? by BundlePreference(
        String::class.java,
        key = "pdp_cart_promotion_id",
        defaultValue = null
    )
    private val promotionType: Int by BundlePreference(
        Int::class.javaObjectType,
        key = "pdp_cart_sku_promotion_type",
        defaultValue = -1
    )

    /**
     * Makes the dialog span the full screen width.
     */
    override val pageWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The fields are assigned before mViewModel.initData(specSkuModel) so that they are already in
     * place when the view model initialises.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.spuId = spuId
        mViewModel.entryType = entryType
        mViewModel.selectSpec = selectSpec
        mViewModel.selectSkuId = selectSkuId
        mViewModel.quantity = quantity
        mViewModel.promotionId = promotionId
        mViewModel.promotionType = promotionType
        mViewModel.initData(specSkuModel)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        with(mViewBinding) {
            // Caps the list at 40% of the real screen height so the price and buttons stay
            // visible, e.g. 2400 px gives a 960 px maximum.
            val l = rvItem.layoutParams as ConstraintLayout.LayoutParams
            l.matchConstraintMaxHeight = (getRealScreenSize()[1] * 0.4).toInt()
            if (mViewModel.quantity >= 0) {
                tvNum.text = "${mViewModel.quantity}"
            }
            rvTags.adapter = tagAdapter
            rvTags.addItemDecoration(TagItemDecoration())
            // NORMAL shows the cart/buy row. NOT_PURCHASE shows an enabled tvRemoved that opens
            // the target dialog. SHELVES shows it disabled on a grey background. Any other status
            // leaves the layout unchanged.
            when(specSkuModel.goodsStatus){
                GoodsStatus.NORMAL->{
                    tvRemoved.visibility = View.GONE
                    clCartBuy.visibility = View.VISIBLE
                    tvRemoved.isEnabled = false
                }
                GoodsStatus.NOT_PURCHASE->{//没有购买权限
                    tvRemoved.text = getStringBy(R.string.text_pdp_no_purchase)
                    tvRemoved.visibility = View.VISIBLE
                    clCartBuy.visibility = View.GONE
                    tvRemoved.isEnabled = true
                    tvRemoved.setBackgroundResource(R.drawable.shape_common_black_radius_2)
                }
                GoodsStatus.SHELVES->{//商品下架
                    tvRemoved.text =  getStringBy(R.string.text_pdp_goods_off)
                    tvRemoved.visibility = View.VISIBLE
                    clCartBuy.visibility = View.GONE
                    tvRemoved.isEnabled = false
                    tvRemoved.setBackgroundResource(R.drawable.shape_common_gray_d8_radius_2)
                }
                else->{}
            }
        }
    }

    override fun initListener() {
        super.initListener()
        //规格选择
        specAdapter.onSkuSelect = { specValues, sku ->
            mViewModel.specValues = specValues
            handleChange(sku)
        }
        //sku选择
        skuAdapter.onSkuSelect = {
            handleChange(it)
        }
        //数量添加
        mViewBinding.ivAdd.onClick(0L) {
            // The limit is the selected SKU's stock, or totalStock when no SKU is chosen, capped
            // at 99. For example, stock 150 gives 99, so pressing add at 99 toasts; stock 5 toasts
            // at 5.
            val totalStock = mViewModel.skuData.value?.stock ?: mViewModel.totalStock
            val maxStock = if (totalStock > STOCK_CRITICAL) STOCK_CRITICAL else totalStock
            if (mViewModel.buyNum >= maxStock) {//超过上限
                toast("数量超过上限啦")
            } else {
                mViewModel.buyNum++
            }
        }
        //数量减少
        mViewBinding.ivMinus.onClick(0L) {
            // With no SKU and at most one unit in total stock, the tap is ignored without a toast.
            if (mViewModel.skuData.value == null && mViewModel.totalStock <= 1) return@onClick
            // The count never goes below 1 through this button.
            if (mViewModel.buyNum <= 1) {
                toast("不能减少啦~")
                return@onClick
            }
            mViewModel.buyNum--
        }
        //加入购物车
        mViewBinding.tvCart.onClick {
            // In two-button layouts tvCart always means add to cart, unless the SKU is out of
            // stock.
            if (isNoStock) {
                skuSubmit(SkuSubmitType.NoStock)
            } else {
                skuSubmit(SkuSubmitType.Add)
            }
        }
        //直接购买
        mViewBinding.tvBuy.onClick {
            // Maps the entry type to a submit type: Add gives Add, Buy and Select give Buy, Update
            // gives Update. An out-of-stock SKU turns every case into NoStock.
            when (mViewModel.entryType) {
                SkuEntryType.Add -> {
                    if (isNoStock) {
                        skuSubmit(SkuSubmitType.NoStock)
                    } else {
                        skuSubmit(SkuSubmitType.Add)
                    }
                }
                SkuEntryType.Buy -> {
                    if (isNoStock) {
                        skuSubmit(SkuSubmitType.NoStock)
                    } else {
                        skuSubmit(SkuSubmitType.Buy)
                    }
                }
                SkuEntryType.Select -> {
                    if (isNoStock) {
                        skuSubmit(SkuSubmitType.NoStock)
                    } else {
                        skuSubmit(SkuSubmitType.Buy)
                    }
                }
                SkuEntryType.Update -> {
                    if (isNoStock) {
                        skuSubmit(SkuSubmitType.NoStock)
                    } else {
                        skuSubmit(SkuSubmitType.Update)
                    }
                }
            }
        }
        mViewBinding.ivClose.onClick {
            dismissAllowingStateLoss()
        }
        // initView enables tvRemoved only for NOT_PURCHASE, so that is the case where this tap
        // leads to the target dialog.
        mViewBinding.tvRemoved.onClick {
            childFragmentManager.showPdpTargetDialog(specSkuModel.mpTarget)
        }
    }

    /**
     * The refresh reads mViewModel.skuData, not the argument. The Select submit passes showToast =
     * false, so incomplete specs or a missing SKU end it without a message. A complete selection
     * still calls handleSpec and onSkuSelect, which may dismiss the dialog.
     */
    private fun handleChange(sku: SpecSkuModel.Sku?) {
        mViewModel.sku = sku
        refreshUi()
        skuSubmit(SkuSubmitType.Select, false)
        if (sku != null && hasFirstShow) {
            PDPTrack.clickSku(sku.toSkuClickTrackData())
        }
        if (!hasFirstShow) {
            hasFirstShow = true
        }
    }

    private fun refreshUi() {
        // Nothing is redrawn until a SKU is available.
        val sku = mViewModel.skuData.value ?: return
        // Negative prices, and a null promotion price, are shown as 0.0.
        val price = sku.price.let { if (it >= 0) it.toDouble() else null } ?: 0.0
        val officialPrice = sku.officialPrice.let { if (it >= 0) it.toDouble() else null } ?: 0.0
        val promotionPrice =
            sku.promotionPrice.let { if (it != null && it >= 0) it.toDouble() else null } ?: 0.0
        val tagList = arrayListOf<TagBean>()
        with(mViewBinding) {
            ivMain.load(sku.image)
            // In the promotion layout, the promotion price is shown with tvPriceLine carrying the
            // regular price. A tag is added only when ActivityType.aliasByType gives a non-blank
            // name.
            if (sku.isPromotion) {//有营销
                groupNormal.visibility = View.GONE
                groupPromotion.visibility = View.VISIBLE
                tvPricePromotion.text = "¥${promotionPrice.newScale()}"
                tvPricePromotionRate.text = sku.getPromotionDiscountDisplayName()
                tvPriceLine.text = "¥${price.newScale()}"
                tvPricePromotion.setCommonFont()
                tvPriceLine.setCommonFont()
                ActivityType.aliasByType(sku.activityType).apply {
                    if (this.isNotBlank()) {
                        tagList.add(
                            TagBean(
                                id = sku.activityId,
                                tag = this,
                            )
                        )
                    }
                }
            } else {
                groupNormal.visibility = View.VISIBLE
                groupPromotion.visibility = View.GONE
                tvPrice.text = "¥${price.newScale()}"
                tvPrice.setCommonFont()
                // The market price line is hidden when officialPrice is 0 or not above price. For
                // example, price 100 with official 120 shows "¥120" and the discount rate, while
                // official 90 hides both.
                if (officialPrice == 0.0 || officialPrice <= price) {
                    tvReferencePrice.text = ""
                    tvReferencePriceRate.text = ""
                } else {
                    tvReferencePrice.text = "市场价 ¥${officialPrice.newScale()}"
                    tvReferencePriceRate.text = sku.discountRate
                }
            }
            // The tips text is shown only for non-promotion SKUs with non-blank tips.
            tvPurchaseOfPrice.visibility =
                if (sku.tips.isBlank() || sku.isPromotion) View.GONE else View.VISIBLE
            tvPurchaseOfPrice.text = sku.tips
        }
        // In the non-promotion branch tagList stays empty, so this clears any tags left from a
        // previous SKU.
        tagAdapter.setNewInstance(tagList)
    }

    private fun skuSubmit(skuSubmitType: SkuSubmitType, showToast: Boolean = true) {
        // Compares (specKeyId, specKeyName) pairs. For example, with specNames
        // [(1,Color),(2,Size)] and only Color chosen, the toast lists [Size].
        val selectSpec = mViewModel.specValues.map { it.specKeyId to it.specKeyName }
        val lackSpecName = mViewModel.specNames.minus(selectSpec)
        if (lackSpecName.isNotEmpty()) {
            if (showToast) toast("请选择 ${lackSpecName.map { it.second }}")
            return
        }
        val sku = mViewModel.skuData.value
        if (sku == null && showToast) toast("还未选择商品哦")
        if (sku == null) return
        // The quantity comes from tvNum, which the buyNumData observer keeps equal to buyNum.
        val buyNum = mViewBinding.tvNum.text.toString().toInt()
        sku.quantity = buyNum
        // For goods that are not NORMAL, the quantity is still written to the SKU, but no request
        // is made.
        if (specSkuModel.goodsStatus != GoodsStatus.NORMAL) return//商品下架
        // This runs in the view lifecycle scope, so the request is cancelled if the view is
        // destroyed. The load status is LOADING only around handleSpec and the callback.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mLoadStatus.value = LoadStatus.LOADING
            val result = ProductDetailsProviderHelper.handleSpec(
                mViewModel.spuId,
                skuSubmitType,
                sku,
                sku.promotionId,
                sku.promotionType
            )
            val shouldDismiss = onSkuSelect?.invoke(skuSubmitType, sku, result) ?: true
            mViewModel.mLoadStatus.value = LoadStatus.UNDO
            if (shouldDismiss) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Swaps the list adapter according to the view model's mode; values other than 0 and 1
        // leave it as it is.
        collectOnLifecycle(mViewModel.adapterModel) {
            when (it) {
                0 -> {
                    mViewBinding.rvItem.adapter = specAdapter
                    specAdapter.skuAllMap = mViewModel.skuAllMap
                    specAdapter.setNewInstance(mViewModel.specSkuModel.specs.toMutableList())

                }
                1 -> {
                    mViewBinding.rvItem.adapter = skuAdapter
                    skuAdapter.setNewInstance(mutableListOf(mViewModel.specSkuModel))
                }
            }
        }
        // Add and Update show a single "确定" button, Buy shows a single buy button, and Select
        // shows both cart and buy.
        mViewModel.typeData.observe(this) {
            when (it) {
                SkuEntryType.Add -> {
                    mBottomSingle = true
                    mViewBinding.tvCart.visibility = View.GONE
                    mViewBinding.tvBuy.text = "确定"
                }
                SkuEntryType.Buy -> {
                    mBottomSingle = true
                    mViewBinding.tvCart.visibility = View.GONE
                    mViewBinding.tvBuy.text = getString(R.string.text_pdp_buy)
                }
                SkuEntryType.Select -> {
                    mBottomSingle = false
                    mViewBinding.tvCart.visibility = View.VISIBLE
                    mViewBinding.tvCart.text = getString(R.string.text_pdp_cart)
                    mViewBinding.tvBuy.text = getString(R.string.text_pdp_buy)
                }
                SkuEntryType.Update -> {
                    mBottomSingle = true
                    mViewBinding.tvCart.visibility = View.GONE
                    mViewBinding.tvBuy.text = "确定"
                }
            }
        }
        //观察sku选择结果
        mViewModel.skuData.observe(this) {
            // changeUi also receives null when no SKU is matched, which takes its in-stock branch.
            changeUi(it)
        }
        //购买数量改变
        mViewModel.buyNumData.observe(this) { skuNum ->
            mViewBinding.tvNum.text = "$skuNum"
            // The add icon uses the enabled image only when 1 ≤ count < stock and count < 99. For
            // example, count 3 with stock 10 is enabled, and count 10 with stock 10 is not.
            if (skuNum >= STOCK_CRITICAL) {
                mViewBinding.ivAdd.load(R.mipmap.icon_common_cart_add)
            } else {
                val stock = mViewModel.skuData.value?.stock ?: mViewModel.totalStock
                if (skuNum >= stock) {
                    mViewBinding.ivAdd.load(R.mipmap.icon_common_cart_add)
                } else if (skuNum >= 1) {
                    mViewBinding.ivAdd.load(R.mipmap.icon_common_cart_add_enable)
                } else {
                    mViewBinding.ivAdd.load(R.mipmap.icon_common_cart_add)
                }
            }
            // The minus icon is enabled only above 1, matching the guard in the minus click.
            if (skuNum > 1) {
                mViewBinding.ivMinus.load(R.mipmap.icon_common_cart_minus_enable)
            } else {
                mViewBinding.ivMinus.load(R.mipmap.icon_common_cart_minus)
            }
        }
    }

    private fun changeUi(sku: SpecSkuModel.Sku?) {
        // With zero stock, the count drops to 0 and both steppers are disabled. The buy button
        // becomes a restock reminder, or is replaced by a "subscribed" label when already
        // subscribed. isNoStock makes later submits NoStock.
        if (sku != null && sku.stock == 0) {//无库存
            mViewModel.buyNum = 0
            mViewBinding.ivAdd.isEnabled = false
            mViewBinding.ivMinus.isEnabled = false
            // In single-button layouts tvCart is already hidden by the typeData observer.
            if (!mBottomSingle) {
                mViewBinding.tvCart.visibility = View.GONE
            }
            mViewBinding.tvBuy.text = getString(R.string.text_pdp_replenishment_remind)
            if(specSkuModel.goodsStatus == GoodsStatus.NORMAL){
                if (sku.stockNotifySubscribed) {//已订阅
                    mViewBinding.tvRemoved.text = getString(R.string.text_pdp_subscribed)
                    mViewBinding.tvBuy.visibility = View.GONE
                    mViewBinding.tvRemoved.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvBuy.visibility = View.VISIBLE
                    mViewBinding.tvRemoved.visibility = View.GONE
                }
            }
            isNoStock = true
            mViewBinding.tvInventoryNervous.apply {
                visibility = View.VISIBLE
                text = "库存0件"
                setTextColor(R.color.gray_c4.colorRes)
            }
        } else {
            // When updating with a preset quantity, the count is clamped to the SKU's stock and
            // stored back, e.g. quantity 5 with stock 3 gives 3. Every other case starts at 1.
            val buyNum = if (mViewModel.entryType == SkuEntryType.Update && sku != null && mViewModel.quantity > 0) {
                val quantity = if (mViewModel.quantity <= sku.stock) mViewModel.quantity else sku.stock
                mViewModel.quantity = quantity
                quantity
            } else {
                1
            }
            mViewModel.buyNum = buyNum
            mViewBinding.ivAdd.isEnabled = true
            mViewBinding.ivMinus.isEnabled = true
            if (!mBottomSingle) {
                mViewBinding.tvCart.visibility = View.VISIBLE
            }
            mViewModel.entryType = mViewModel.entryType
            isNoStock = false
            mViewBinding.tvInventoryNervous.apply {
                setTextColor(R.color.red_ca373e.colorRes)
                text = "库存紧张"
                // Uses the SKU's low-stock flag. Without a SKU, the label shows when totalStock is
                // 99 or less.
                visibility =
                    if (sku?.isLowStock ?: (mViewModel.totalStock <= STOCK_CRITICAL)) View.VISIBLE else View.GONE
            }
            // Restores the buy button in case a previous out-of-stock, subscribed SKU had swapped
            // it for tvRemoved.
            if(specSkuModel.goodsStatus == GoodsStatus.NORMAL){
                mViewBinding.tvBuy.visibility = View.VISIBLE
                mViewBinding.tvRemoved.visibility = View.GONE
            }
        }
    }

    override fun setWindowAttributes(window: Window) {
        super.setWindowAttributes(window)
        // Anchors the dialog to the bottom of the screen with the bottom slide animation style.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomAnimation)
    }

    companion object {
        /**
         * The upper bound for the quantity stepper and the total-stock threshold for the low-stock
         * label.
         */
        private const val STOCK_CRITICAL = 99
    }

}
