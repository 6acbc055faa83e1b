/*
 * Drives one tab of a shopping cart, picked by the tab_type argument, showing a list of valid item
 * groups, a list of invalid items and a bottom bar that either submits an order or deletes the
 * selected items, depending on mCartStatus. refresh asks mViewModel for cart info.
 * observerCartInfo filters each result by tab and request type, copies it into skuas and
 * invalidSkuas, hands those lists to the two adapters and then calls upBottomDetailsView to
 * rebuild the bottom bar and its click handler. Order-confirm results open the check-order page or
 * a refresh dialog, and promotion results trigger a cart reload. mViewModel is read in initView by
 * the adapters and by observer, so it must be assigned before initView runs. The file-level
 * Suppress lets this code use members that Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbenia.module.cart.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbenia.android.base.ui.fragment.BaseBindingFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException
import com.torbenia.android.harmayhttp.exception.HttpTransformerException
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.FragmentCartTabLayoutBinding
import com.torbenia.module.cart.model.CartContentModel
import com.torbenia.module.cart.model.CartItemModel
import com.torbenia.module.cart.model.CartStatusType
import com.torbenia.module.cart.model.CartTotalModel
import com.torbenia.module.cart.model.OrderDetailsModel
import com.torbenia.module.cart.model.ProductId
import com.torbenia.module.cart.model.Sku
import com.torbenia.module.cart.model.SkuDeleteRequest
import com.torbenia.module.cart.model.SkuSelectRequest
import com.torbenia.module.cart.ui.adapter.CartAdapter
import com.torbenia.module.cart.ui.adapter.CartTabAdapter
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.bean.CommonDialogBean
import com.torbenia.module.common.bean.OrderConfirmRequest
import com.torbenia.module.common.bean.Product
import com.torbenia.module.common.bean.PromotionModel
import com.torbenia.module.common.extenstion.formatNumber
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.openUpAnimation
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.ui.dailog.CommonDialogFragment
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.track.cart.CartDataTrack
import com.torbenia.module.track.pdp.PDPTrack
import com.cyvozo.braintrain.common.viewmodel.DataState
import java.util.concurrent.atomic.AtomicReference

class CartTabFragment : BaseBindingFragment<FragmentCartTabLayoutBinding>() {
    /**
     * Flipped on each tap of the select-all row and sent as the selected value for every sku in
     * that request; upBottomDetailsView sets the icon from the data but does not write this flag
     * back.
     */
    private var isAllChoose = false

    /**
     * The local or international part of the last successful cart result for this tab, assigned
     * before the empty check, so it can be null; the popup and bottom bar read their amounts from
     * its summary.
     */
    private var mCurrentCartData: CartContentModel? = null


    /**
     * 0 is checkout mode and any other value is delete mode for the bottom bar; only the value 1
     * lets select-all include invalid items.
     */
    @CartStatusType
    private var mCartStatus = 0


    /**
     * Valid item groups from the first content entry of the last result; this same list instance
     * is set as validAdapter's data, so clearing it also empties the adapter once notified.
     */
    private val skuas = arrayListOf<CartItemModel>()

    /**
     * Invalid items from the first invalidContent entry; its positions line up with invalidAdapter
     * rows, which the row click handler relies on.
     */
    private val invalidSkuas = arrayListOf<CartDetailsModel>()

    /**
     * The last order-confirm request built by the checkout button, kept after it is sent.
     */
    var mOrderConfirmRequest: OrderConfirmRequest? = null

    /**
     * Screen size in pixels, read in initView and used only to size and place the price popup.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * From the show_bottom_tab argument; when true the popup height is not reduced by the bottom
     * bar height.
     */
    private var isShowBottomTab = false

    /**
     * From the tab_type argument; it is passed with every view-model request, and results whose
     * tabType differs are ignored; the value 1 selects the international part of the cart.
     */
    private var mTabType = 0

    companion object {

        // 登录失效的响应码为401
        val LOGIN_INVALID_CODE = 401

        /**
         * Creates the fragment with no arguments, so initData leaves isShowBottomTab false and
         * mTabType 0 unless arguments are set before it runs.
         */
        fun newInstance(): CartTabFragment {
            val fragment = CartTabFragment()
            return fragment
        }
    }


    /**
     * Both adapters get mViewModel's value at the moment initView builds them.
     */
    private var validAdapter: CartTabAdapter? = null
    private var invalidAdapter: CartAdapter? = null

    var popupWindow: PopupWindow? = null
    /**
     * Error code from an order-confirm request that shows the refresh dialog instead of a toast.
     */
    private val SKU_LESS_CODE = 71010
    var mViewModel: CartViewModel? = null

    /**
     * A missing arguments bundle gives false and 0 through the elvis defaults.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        isShowBottomTab = arguments?.getBoolean("show_bottom_tab") ?: false
        mTabType = arguments?.getInt("tab_type", 0) ?: 0

    }

    /**
     * Wires all listeners, builds both adapters, attaches the observers and sends the first cart
     * request, all using the mViewModel present at this time.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        // Example: two groups holding 2 and 1 skus plus 3 invalid items give 6 Sku entries in mode
        // 1 and 3 in mode 0; a group whose skus is null throws through the !! below.
        mViewBinding.allChooseRL.onClick {
            isAllChoose = !isAllChoose
            mViewBinding.allImg.isSelected = isAllChoose
            mViewModel?.let {
                val selectRequest = SkuSelectRequest()
                skuas.forEach { item ->
                    item.skus!!.forEach { sub ->
                        selectRequest.skus.add(Sku(skuId = sub.skuId, spuId = sub.spuId, selected = isAllChoose))
                    }
                }

                // 只有选择失效的状态下才能选择失效的商品
                if (mCartStatus == 1) {
                    invalidSkuas.forEach { sub ->
                        selectRequest.skus.add(Sku(skuId = sub.skuId, spuId = sub.spuId, selected = isAllChoose))
                    }
                }
                // One request carries every sku with the same selected value instead of one
                // request per item.
                it.requestUpdateSelect(selectRequest, mTabType = mTabType)

            }
        }

        // 创建组合商品适配器
        validAdapter = CartTabAdapter(0, mTabType, mViewModel).apply {
            // Holds the cart data present at creation; later results replace only the adapter's
            // data list, not this field.
            mCartModel = mCurrentCartData
            mViewBinding.validRecycleView.addItemDecoration(
                DividerItemDecoration(
                    mViewBinding.validRecycleView.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        mViewBinding.validRecycleView.resources.getDrawable(
                            R.drawable.cart_divider_bg
                        )
                    )
                })
        }
        mViewBinding.validRecycleView.adapter = validAdapter
        mViewBinding.validRecycleView.layoutManager =
            LinearLayoutManager(mViewBinding.validRecycleView.context, LinearLayout.VERTICAL, false)

        // 创建失效商品适配器
        invalidAdapter = CartAdapter(type = 1, mTabType = mTabType).apply {
            // The view model is copied here once, so a later change to the fragment's field does
            // not reach this adapter.
            mViewModel = this@CartTabFragment.mViewModel
        }
            .apply {
                // The position check keeps a tap on a row whose item was removed from invalidSkuas
                // from indexing past the list.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.contentView && position < invalidSkuas.size) {
                        val data = invalidSkuas[position]
                        ProductDetailsProviderManager.goProductDetailsPage(data.spuId, data.skuId)
                    }
                }
            }
        mViewBinding.invalidRecycleView.adapter = invalidAdapter
        mViewBinding.invalidRecycleView.layoutManager =
            LinearLayoutManager(mViewBinding.invalidRecycleView.context, LinearLayout.VERTICAL, false)


        // 明细区域的点击监听
        mViewBinding.detailShowLl.onClick(method = ShowPricePopClick(mViewBinding, this))
        // Assigning flags replaces every paint flag, anti-aliasing included, which is why the next
        // line turns anti-aliasing back on.
        mViewBinding.clearTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.clearTv.paint.isAntiAlias = true

        // Deletes every invalid item in one request; nothing is sent while mViewModel is null.
        mViewBinding.clearTv.onClick {
            // 全部删除失效的商品
            mViewModel?.let {
                val skuDeleteRequest = SkuDeleteRequest()
                // The ids come from the adapter's own data rather than invalidSkuas; the cast
                // throws if the recycler holds another adapter type.
                val invalidAdapter: CartAdapter = mViewBinding.invalidRecycleView.adapter as CartAdapter
                val deleteSkus = invalidAdapter.data
                deleteSkus.forEach {
                    // If the request's content list is null, the safe call skips the add and the
                    // request is sent empty.
                    skuDeleteRequest.content?.add(ProductId(it.skuId, it.spuId))
                }
                it.requestAllInfoDelete(skuDeleteRequest,mTabType)
            }
        }
        observer()
        refresh()
    }

    /**
     * Reloads the cart each time the fragment resumes while not hidden; hidden fragments wait for
     * an explicit refresh call.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            refresh()
        }
    }


    // 显示金额详情页面
    fun showDetailsPopWindow() {
        val popupViewRef = AtomicReference<View?>(LayoutInflater.from(activity).inflate(R.layout.pop_details_layout, null))
        val popupView = popupViewRef.get()!!
        popupView.findViewById<View>(R.id.contentView)!!.onClick(method = PricePopOutsideClick(popupViewRef, this))

        val detailParentRl = popupView.findViewById<View>(R.id.detailParentRl)!!
        detailParentRl.onClick(method = IgnoredPricePopClick)

        val totalTv = popupView.findViewById<TextView>(R.id.totalTv)!!
        totalTv.text =  String.format(getString(R.string.cart_price_details), mCurrentCartData?.summary?.totalAmount.formatNumber())


        // Both discount rows are made visible every time, including when their amount is zero.
        popupView.findViewById<View>(R.id.activityDiscountRl).letVisible()
        val activityDiscountTv = popupView.findViewById<TextView>(R.id.activityDiscountTv)!!
        activityDiscountTv.text = String.format(getString(R.string.cart_reduce_price_details), mCurrentCartData?.summary?.activityDiscount.formatNumber())

        popupView.findViewById<View>(R.id.couponRl).letVisible()
        val couponTv = popupView.findViewById<TextView>(R.id.couponTv)!!
        couponTv.text =  String.format(getString(R.string.cart_reduce_price_details), mCurrentCartData?.summary?.couponDiscount.formatNumber())


        val popupHeight: Int = resources.getDimensionPixelOffset(R.dimen.dp_72)
        val bottomHeight = resources.getDimensionPixelOffset(R.dimen.dp_62)
        popupWindow = PopupWindow(popupView).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = if (isShowBottomTab) {
                screenHeight - popupHeight
            } else {
                screenHeight - popupHeight - bottomHeight
            }
            isOutsideTouchable = true
        }

        // The popup is anchored to bottomRl's window with no gravity, using the negative y offset
        // computed from popupHeight and screenHeight.
        popupWindow?.showAtLocation(mViewBinding.bottomRl, Gravity.NO_GRAVITY, 0, popupHeight - screenHeight)

        val animationDetailsFrameLayout = popupView.findViewById<View>(R.id.detailParentRl)!!
        animationDetailsFrameLayout.openUpAnimation()

        val closeImg = popupView.findViewById<ImageView>(R.id.closeImg)!!
        closeImg.onClick(method = PricePopCloseClick(popupViewRef, this))

        // Dismissing the popup in any way, including an outside touch, restores the up arrow on
        // the details row.
        popupWindow?.setOnDismissListener {
            mViewBinding.arrowImg.setImageResource(R.mipmap.cart_red_arrow_up_icon)
        }
    }


    // 更新底部数据金额
    private fun upBottomDetailsView() {
        var isSelect = true
        var hasSelect = false
        skuas.forEach {
            // allSelected 2 counts as fully selected, and 1 or 2 as partly selected. Example:
            // groups with [2, 1, 0] give isSelect false and hasSelect true; an empty skuas gives
            // isSelect true and hasSelect false.
            if (it.allSelected != 2) {
                isSelect = false
            }

            if (it.allSelected == 1 || it.allSelected == 2) {
                hasSelect = true
            }
        }

        mViewBinding.allImg.isSelected = isSelect


        val cartContent = mCurrentCartData?.summary ?: return
        // Checkout mode; the click listener is set again on every call, replacing the one from the
        // previous result.
        if (mCartStatus == 0) {
            mViewBinding.bottomRl.letVisible()
            mViewBinding.commitTv.text = resources.getString(R.string.cart_commit_over)
            mViewBinding.commitTv.setBackgroundResource(R.drawable.btn_commit_black_bg)
            if (!mCurrentCartData?.content.isNullOrEmpty()) {
                mViewBinding.commitTv.onClick {
                    // Builds one Product per selected sku (promote type 0) and per exchange item
                    // whose condition holds (type 2 when the group type is 50, otherwise 1). count
                    // counts entries, not quantities: one sku of quantity 3 plus one exchange item
                    // gives count 2.
                    val tabType = mTabType
                    val list = arrayListOf<Product>()
                    var count = 0
                    try {
                        skuas.forEach {
                            if (it.skus?.isNullOrEmpty() != true) {
                                it.skus?.forEach { sub ->
                                    if (sub.selected == true) {
                                        count++
                                        list.add(Product(sub.quantity, sub.originalPrice, sub.spuId, sub.skuId,
                                            productPromoteType = 0,
                                            activityId = it.promotionId ,activityType = it.itemType ))
                                    }
                                }
                            }

                            if (it.exchangeList.isNullOrEmpty() != true) {
                                it.exchangeList?.forEach { sub ->
                                    if (sub.condition) {
                                        count++
                                        list.add(Product(sub.quantity, sub.originalPrice, sub.spuId, sub.skuId,
                                            productPromoteType = if (it.type == 50) 2 else 1,
                                            activityId = it.promotionId ,activityType = it.itemType ))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    mOrderConfirmRequest = OrderConfirmRequest(isUserCart = true, products = list, type = tabType)
                    mOrderConfirmRequest?.let { request ->
                        mViewModel?.requestOrderConfirm(request,mTabType)
                    }
                    // 下单埋点
                    CartDataTrack.clickCheck(count, cartContent.totalQuantity, cartContent.finalAmount , if (mTabType == 0) "示例商店" else "示例实验室")
                }

                // The discount breakdown replaces the plain total only when some discount exists
                // and at least one group is selected. Example: activity 10 and coupon 5 give a
                // disCount of 15.
                if (cartContent.activityDiscount > 0 || cartContent.couponDiscount > 0) {
                    if (hasSelect) {
                        mViewBinding.totalLl.letGone()
                        mViewBinding.detailsLl.letVisible()
                        mViewBinding.totalRewardNumberTv.text =
                            String.format(getString(R.string.cart_number_details_product), cartContent.totalQuantity)
                        mViewBinding.totalRewardCostTv.text =
                            String.format(getString(R.string.cart_price_details), cartContent.finalAmount.formatNumber())


                        // 是否满减金额
                        val disCount = cartContent.activityDiscount + cartContent.couponDiscount
                        mViewBinding.disCountTv.text =
                            String.format(getString(R.string.cart_off_tips), disCount.formatNumber())

                    } else {
                        mViewBinding.detailsLl.letGone()
                        mViewBinding.totalLl.letVisible()
                    }
                } else {
                    mViewBinding.detailsLl.letGone()
                    mViewBinding.totalLl.letVisible()
                }

                // The plain total is written on every pass, even while the breakdown is the row on
                // screen.
                mViewBinding.totalNumberTv.text =
                    String.format(getString(R.string.cart_price_details), cartContent.finalAmount.formatNumber())
            } else {
                // A summary with no content shows a total of 0.0, formatted directly rather than
                // through formatNumber.
                mViewBinding.detailsLl.letGone()
                mViewBinding.totalLl.letVisible()
                mViewBinding.totalNumberTv.text =
                    String.format(getString(R.string.cart_price_details), 0.0)
            }
        } else {
            // Delete mode: the total row shows the summary's item quantity instead of an amount.
            mViewBinding.detailsLl.letGone()
            mViewBinding.totalLl.letVisible()
            mViewBinding.totalNumberTv.text =
                String.format(getString(R.string.cart_number_details), cartContent.totalQuantity)
            mViewBinding.commitTv.text = resources.getString(R.string.cart_delete)
            mViewBinding.commitTv.setBackgroundResource(R.drawable.btn_commit_red_bg)

            // Unlike checkout, count adds quantities: a selected sku of quantity 2 plus a selected
            // exchange item of quantity 1 gives count 3 and two ProductId entries, and the
            // exchange entry also carries the group's promotionType and promotionId.
            mViewBinding.commitTv.onClick {
                val map = mutableListOf<ProductId>()
                var count = 0
                skuas.forEach {
                    it.skus?.forEach { sub ->
                        if (sub.selected == true) {
                            count = count.plus(sub.quantity)
                            map.add(com.torbenia.module.cart.model.ProductId(sub.skuId, sub.spuId))
                        }
                    }

                    // 遇到空条目时停止遍历换购列表
                    run exchange@{
                        it.exchangeList?.forEach { sub ->
                            if (sub == null) {
                                // Leaves only this group's run block, so the remaining exchange
                                // items of this group are skipped while later groups are still
                                // read.
                                return@exchange
                            }
                            if (sub.selected == true) {
                               count = count.plus(sub.quantity)
                               map.add(com.torbenia.module.cart.model.ProductId(sub.skuId, sub.spuId , it.promotionType, it.promotionId ))
                            }
                        }
                    }
                }
                // 删除请求
                val skuDeleteRequest = SkuDeleteRequest().apply {
                    content?.addAll(map)
                }
                // Nothing is deleted until the user confirms in the dialog.
                showConfirmDialog(skuDeleteRequest , count)
            }
        }
        // With nothing selected the button is disabled, and the gray background overrides the
        // black or red one set above.
        mViewBinding.commitTv.isEnabled = hasSelect
        if (!hasSelect) {
            mViewBinding.commitTv.setBackgroundResource(R.drawable.btn_commit_gray_bg)
        }
        mViewBinding.bottomRl.letVisible()
    }

    /**
     * Three result streams feed the three observer methods; each checks the result's tab type
     * against mTabType before acting.
     */
    private fun observer() {
        mViewModel?.cartInfoModel?.observe(this) {
            observerCartInfo(it)
        }

        mViewModel?.cartOrderDetailsModel?.observe(this) {
            observerOrderDetails(it)
        }
        mViewModel?.mPromotionModel?.let { promotionModel ->
            promotionModel.observe { observerPromotion(it) }
        }
    }



    /**
     * Handles a cart-info result. For tab 1, a showMode of 1 or 2, or a missing showMode (read as
     * 1), ends the call at once; other modes continue and read the international part, while tab 0
     * always reads the local part. An empty result shows the empty page, and for a delete on this
     * tab also shows the toast and clears the valid list. Otherwise both lists are rebuilt, except
     * that requestType 3 updates only the valid list, then the bottom bar is rebuilt and
     * requestType 2 reports an add-to-cart event.
     */
    private fun observerCartInfo(it: DataState<*>) {
        if (it.status == DataStatus.SUCCESS) {
            var data = (it.data as CartTotalModel?)?.local
            val type = (it.data as CartTotalModel?)?.showMode ?: 1
            when(type) {
                1 -> {
                    if (mTabType == 1) {
                        // 如果是全球商品展示，任何人都不会显示实验室商品页面
                        return
                    }
                }

                2 -> {
                    if (mTabType == 1) {
                        return
                    }
                }
            }

            if (mTabType == 1) {
                data = (it.data as CartTotalModel?)?.international
            }

            mCurrentCartData = data
            // 显示空页面
            if (data == null || (data.content.isEmpty() && data.invalidContent.isEmpty())) {
                mViewBinding.emptyRl.letVisible()

                //删除操作
                if ((it.data as CartTotalModel?)?.requestType == 1 && (it.data as CartTotalModel?)?.tabType == mTabType) {
                    showDeleteToast()
                    skuas.clear()
                    validAdapter?.data = skuas
                    validAdapter?.notifyDataSetChanged()
                }
                return
            } else {
                // Only the first content entry and the first invalidContent entry are read; later
                // entries are ignored.
                skuas.clear()
                mViewBinding.emptyRl.letGone()
                if (data.content.isNotEmpty()) {
                    skuas.clear()
                    skuas.addAll(data.content[0].skuCartList)
                    mViewBinding.validRecycleView.letVisible()
                }

                // For requestType 3 from another tab, the call returns before the bottom bar is
                // rebuilt.
                if ((it.data as CartTotalModel?)?.requestType == 3) {
                    if ((it.data as CartTotalModel?)?.tabType != mTabType) {
                        return
                    }
                    data.let {
                        if (data.content.isNotEmpty()) {
                            validAdapter?.data = skuas
                            mViewBinding.validRecycleView.adapter?.notifyDataSetChanged()
                        }
                    }

                } else {
                    validAdapter?.data = skuas
                    validAdapter?.notifyDataSetChanged()

                    // 失效商品页面
                    if (data.invalidContent.isNotEmpty() && data.invalidContent[0].skus.isNotEmpty()) {
                        mViewBinding.tabRl.letVisible()
                        mViewBinding.validTv.text = String.format(resources.getString(R.string.cart_shop_invalid_tips),  data.invalidContent[0].skus.size)
                        invalidSkuas.clear()
                        invalidSkuas.addAll(data.invalidContent[0].skus)
                        invalidAdapter?.data = invalidSkuas
                        mViewBinding.invalidRecycleView.letVisible()
                        invalidAdapter?.notifyDataSetChanged()
                    } else {
                        mViewBinding.tabRl.letGone()
                        invalidSkuas.clear()
                        mViewBinding.invalidRecycleView.letGone()
                    }

                    // 显示删除成功的toast
                    if ((it.data as CartTotalModel?)?.requestType == 1 && (it.data as CartTotalModel?)?.tabType == mTabType) {
                        showDeleteToast()
                    }
                }


                mViewBinding.emptyRl.letGone()
                // Runs only after skuas holds the new groups, because the select-all icon and
                // hasSelect are derived from it.
                upBottomDetailsView()

                if ((it.data as CartTotalModel?)?.requestType == 2) {
                    // 请求添加商品统计
                    val trackData = (it.data as CartTotalModel?)?.mTrackData ?: return
                    PDPTrack.clickAddToCart(trackData.addCount, trackData.itemNorm ,trackData.isLowStock , trackData.commonTrackData)
                }
            }
        } else if (it.status == DataStatus.ERROR) {
            // 如果在删除登录的过程中，返回401，将商品更改成空数据
            if (it.error is HttpSuccessFalseException || it.error is HttpTransformerException) {
                var statusCode = 0
                if (it.error is HttpSuccessFalseException) {
                    statusCode = (it.error as HttpSuccessFalseException).code
                }

                if (it.error is HttpTransformerException) {
                    statusCode = (it.error as HttpTransformerException).code
                }


                // A 401 code from either exception type empties both lists and shows the empty
                // page; other codes keep the lists as they were.
                if (statusCode == LOGIN_INVALID_CODE) {
                    skuas.clear()
                    invalidSkuas.clear()
                    validAdapter?.notifyDataSetChanged()
                    invalidAdapter?.notifyDataSetChanged()
                    mViewBinding.emptyRl.letVisible()
                }
            }

            // Any error with both lists empty shows the empty page, including errors that are not
            // one of the two HTTP exception types.
            if (skuas.size == 0 && invalidSkuas.size == 0) {
                mViewBinding.emptyRl.letVisible()
            }
        }
    }

    /**
     * On success for this tab, dismisses the price popup and routes to the check-order page. On
     * error, the SKU_LESS_CODE code shows the refresh dialog and any other code from the two HTTP
     * exception types shows the message as a toast, or an empty string when there is none; other
     * errors show nothing.
     */
    private fun observerOrderDetails(it: DataState<*>) {
        if (it.status == DataStatus.SUCCESS) {
            // 只有当前页面才接收数据
            if ((it.data as OrderDetailsModel?)?.tabType == mTabType) {
                popupWindow?.dismiss()
                val callback = CheckOrderParams(this)
                Router.find("/cart/page/CheckOrderActivity", callback)
            }
        } else if (it.status == DataStatus.ERROR) {
            if (it.error is HttpSuccessFalseException || it.error is HttpTransformerException) {
                var statusCode = 0
                if (it.error is HttpSuccessFalseException) {
                    statusCode = (it.error as HttpSuccessFalseException).code
                }

                if (it.error is HttpTransformerException) {
                    statusCode = (it.error as HttpTransformerException).code
                }

                if (statusCode == SKU_LESS_CODE) {
                    showRefreshConfirmDialog()
                } else {
                    toast(it.error?.message ?: "")
                }
            }
        }
    }

    // 处理优惠券业务
    private fun observerPromotion(it: DataState<*>) {
        if (it.status == DataStatus.SUCCESS) {
            // 只有当前页面的数据回来时，才刷新数据
            (it.data as PromotionModel?)?.takeIf {
                it.mTabType == mTabType
            } ?: return


            mViewModel?.requestCartInfo(mTabType = mTabType)
        } else if (it.error is HttpSuccessFalseException || it.error is HttpTransformerException) {
            it.error?.message?.takeIf { it.isNotEmpty() }?. let {
                toast(it)
            }
        }
    }

    /**
     * 显示删除弹框提示
     * number 删除的数据个数
     */
    private fun showConfirmDialog(request: SkuDeleteRequest,  number: Int = 0) {
        var title = resources.getString(R.string.cart_delete_tips)
        if (number > 1) {
            title = "确认删除所选的"+ number + "件商品？"
        }
        val fragment = CommonDialogFragment.newInstance(CommonDialogBean(title))
        fragment.submit = { _, _ ->
            mViewModel?.requestInfoDelete(request,mTabType)
            fragment.dismiss()
        }
        fragment.cancel = DeleteConfirmCancel(fragment)
        fragment.show(childFragmentManager, "")
    }

    /**
     * 显示刷新购物车提示
     */
    private fun showRefreshConfirmDialog() {
        val title = resources.getString(R.string.cart_refresh_tips)
        val  fragment = CommonDialogFragment.newInstance(CommonDialogBean(title))
        fragment.submit = { _, _ ->
            mViewModel?.requestCartInfo(mTabType)
            fragment.dismissAllowingStateLoss()

        }
        fragment.cancel = RefreshConfirmCancelAllowingStateLoss(fragment)
        fragment.show(childFragmentManager, "")
    }


    /**
     * Shows a short toast filled with a custom layout across the screen instead of a text toast.
     */
    private fun showDeleteToast() {
        val toast = Toast(activity)
        toast.setGravity(Gravity.FILL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layoutInflater.inflate(R.layout.view_toast_layout, null)
        toast.show()
    }


    // 切换显示是删除还是提交订单
    public fun changeStatus(@CartStatusType status: Int) {
        mCartStatus = status
        val commitTv = mViewBinding.commitTv
        if (mCartStatus == 0) {
            commitTv.text = commitTv.resources.getString(R.string.cart_commit)
            commitTv.setBackgroundResource(R.drawable.btn_commit_black_bg)
        } else {
            commitTv.text = commitTv.resources.getString(R.string.cart_delete)
            commitTv.setBackgroundResource(R.drawable.btn_commit_red_bg)
        }

        upBottomDetailsView()
    }

    /**
     * Requests cart info only for a logged-in user; otherwise nothing is sent and the views keep
     * their current state.
     */
    public fun refresh(showLoading: Boolean = true) {
        if (LoginProviderManager.hasLogin) {
            mViewModel?.requestCartInfo(mTabType = mTabType , loading =  showLoading)
        }
    }

}
