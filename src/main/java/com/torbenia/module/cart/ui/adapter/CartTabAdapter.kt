/*
 * Renders the cart as a list of sections, each a CartItemModel whose item type picks one of four
 * layouts, and nests a child RecyclerView in each section for its SKUs and, in promotion sections,
 * for related and exchange goods. convert binds each section by view type and passes the section's
 * SKU list to initSkuRecycleAdapter. That method builds a fresh CartAdapter and routes its row
 * clicks (delete, select, quantity change, spec choice, detail page) to the shared CartViewModel.
 * List type, tab type and the view model are read from this adapter at bind time and handed to
 * every child adapter, so they should be set before rows bind.
 */
package com.torbenia.module.cart.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.ViewCartCoupleLayoutBinding
import com.torbenia.module.cart.databinding.ViewCartCouponItemLayoutBinding
import com.torbenia.module.cart.databinding.ViewCartOringnItemLayoutBinding
import com.torbenia.module.cart.databinding.ViewCartTimeItemLayoutBinding
import com.torbenia.module.cart.model.CartContentModel
import com.torbenia.module.cart.model.CartItemModel
import com.torbenia.module.cart.model.CartListType
import com.torbenia.module.cart.model.CartStatusType
import com.torbenia.module.cart.model.CartTabType
import com.torbenia.module.cart.model.ProductId
import com.torbenia.module.cart.model.Sku
import com.torbenia.module.cart.model.SkuDeleteRequest
import com.torbenia.module.cart.model.SkuQuantityRequest
import com.torbenia.module.cart.model.SkuSelectRequest
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.bean.CartDetailsModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.common.viewmodel.RequestParams
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.pdp.CartCommonTrackData
import com.torbenia.module.track.pdp.PDPCommonTrackData

/**
 * description 购物车adapter
 */
class CartTabAdapter(
    @CartListType var listType: Int = 0,
    @CartTabType var mTabType: Int = 0,
    var viewModel: CartViewModel? = null,
    @CartStatusType var mStatus: Int = 0
) : BaseMultiItemQuickAdapter<CartItemModel, BaseViewHolder>(null) {

    var mCartModel: CartContentModel? = null

    /**
     * Registers the layout for each item type the library reads from CartItemModel; several types
     * share one layout, and convert groups them the same way when binding (0 and 10; 40, 45 and
     * 50; 20 and 30; 60 and 70), while type -1 has a layout here but no binding branch in convert.
     */
    init {
        // 各条目类型对应的布局
        addItemType(-1, R.layout.view_cart_oringn_item_layout)
        addItemType(0, R.layout.view_cart_oringn_item_layout)
        addItemType(40, R.layout.view_cart_couple_layout)
        addItemType(50, R.layout.view_cart_couple_layout)
        addItemType(60, R.layout.view_cart_coupon_item_layout)
        addItemType(30, R.layout.view_cart_time_item_layout)
        addItemType(70, R.layout.view_cart_coupon_item_layout)
        addItemType(45, R.layout.view_cart_couple_layout)
        addItemType(20, R.layout.view_cart_time_item_layout)
        addItemType(10, R.layout.view_cart_oringn_item_layout)
    }

    /**
     * description 编辑或者完成状态修改
     */
    fun changeStatus(@CartStatusType status: Int) {
        // Only a switch to status 0 redraws the list; any other status is stored without a refresh
        // and takes effect on the next bind of each row.
        if (status == 0) {
            this.mStatus = status
            notifyDataSetChanged()
        } else {
            this.mStatus = status
        }
    }

    /**
     * description sku列表adapter初始化
     */
    private fun initSkuRecycleAdapter(
        recycleView: RecyclerView,
        type: Int,
        data: List<CartDetailsModel>,
        itemView: View,
        activityName: String = "" //活动Name
    ) {
        // A new CartAdapter is built on every bind of the outer row, so click handlers below
        // always close over the current section's data list, and positions given to them index
        // into that same list.
        val cartAdapter =
            CartAdapter(type = listType, mTabType = mTabType, mModelType = type, activityName = activityName)
        cartAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Sends a delete request holding this one SKU with its promotion type and id, then
                // hides the delete overlay found in the outer section's view.
                R.id.deleteTv -> {  //删除
                    viewModel?.requestInfoDelete(SkuDeleteRequest().apply {
                        content?.add(ProductId(data[position].skuId, data[position].spuId, data[position].promotionType, data[position].promotionId))
                    }, cartAdapter.mTabType)
                    itemView.findViewById<View>(R.id.deleteFl)?.letGone()
                }
                R.id.statusImg -> { //选中或者取消选中
                    // Selection toggles only when the child adapter's type is 0.
                    if (cartAdapter.type != 0) return@setOnItemChildClickListener
                    // A null stock counts as 0, so a row with unknown stock cannot be selected
                    // either.
                    if ((data[position].stock ?: 0L) == 0L) return@setOnItemChildClickListener //没货
                    // Sends the inverse of the current flag; a null selected flag is treated as
                    // true, so the request deselects the SKU.
                    cartAdapter.mViewModel?.requestUpdateSelect(SkuSelectRequest().apply {
                        skus.add(Sku(!(data[position].selected ?: true), data[position].skuId, data[position].spuId))
                    }, position, cartAdapter.mTabType)
                }
                R.id.deleteFl -> { //遮罩删除
                    view.letGone()
                }
                // Opens the detail page and logs the click with the SKU's 1-based position across
                // all sections from handleTrackPos.
                R.id.contentView -> { //跳转到商品详情
                    val skuDetail = data[position]
                    ProductDetailsProviderManager.goProductDetailsPage(skuDetail.spuId, skuDetail.skuId)
                    GoodsTrack.eventItemClick(
                        handleTrackPos(skuDetail.skuId), "Cart_Products",
                        skuDetail.skuId,
                        skuDetail.spuId,
                        skuDetail.goodsName,
                        skuDetail.backgroupCategoryFirstId,
                        skuDetail.brandInfo.cnName,
                        skuDetail.presentPrice,
                        skuDetail.officialPrice,
                        skuDetail.internationalProducts,
                        skuDetail.className,
                        skuDetail.favourite
                    )
                }
                R.id.reduceImg -> { //减
                    //大于1减减
                    if (data[position].quantity > 1) {

                        // The shop name for tracking depends only on the tab: tab 0 gets the first
                        // label and any other tab the second.
                        val abPos = if (cartAdapter.mTabType == 0) "示例门店" else "示例工坊"
                        // Discount percent is truncated to an int, e.g. original 200.0 and present
                        // 150.0 give 100*50/200 = 25, and original 3.0 and present 2.0 give 33; a
                        // zero or negative original price gives 0 to avoid dividing by zero.
                        val discountRate = if (data[position].originalPrice > 0.0) {
                            (100 * (data[position].originalPrice - data[position].presentPrice) / data[position].originalPrice).toInt()
                        } else {
                            0
                        }
                        val trackDate = PDPCommonTrackData(
                            item_id = data[position].skuId,
                            item_type = data[position].specDisplayName,
                            spu_id = data[position].spuId,
                            title = data[position].goodsName,
                            brand_name = data[position].brandInfo.enName,
                            category = data[position].backgroupCategoryFirstId,
                            present_price = data[position].presentPrice,
                            market_price = data[position].originalPrice,
                            discount_percent = discountRate,
                            shop_name = abPos,
                            current_page = "cart", // 入口位置
                            activity_id = data[position].promotionId, // 入口位置id（促销为促销id 其他为null）
                            activity_type = type.toString(), // 入口位置类型
                            activity_name = activityName, // 活动名称
                            class_name = data[position].className,
                            is_collected = data[position].favourite
                        )
                        // Tracking payload for a decrement: addCount is -1, and stock under 99 (a
                        // null stock counts as 0) marks the row as low stock.
                        val cartRecyclerTrackData = CartCommonTrackData(
                            addCount = -1, //减
                            itemNorm = data[position].specDisplayName,
                            isLowStock = (data[position].stock ?: 0L) < 99, //库存是否<99
                            commonTrackData = trackDate
                        )


                        // Asks the view model to change the quantity by -1 for this SKU and
                        // promotion, passing the row position and tab so the result can be applied
                        // to the right row.
                        cartAdapter.mViewModel?.requestCartQuantity(
                            SkuQuantityRequest(
                                -1,
                                data[position].skuId,
                                data[position].spuId,
                                data[position].promotionType,
                                data[position].promotionId
                            ),
                            position, cartAdapter.mTabType, cartRecyclerTrackData
                        )
                    } else {
                        toast(cartAdapter.context.getString(R.string.cart_reduce_tips))
                        view.isSelected = true
                    }
                }
                R.id.addImg -> {  //加
                    // The upper bound is the smaller of 99 and stock, e.g. quantity 5 with stock 5
                    // is blocked while 98 with stock 200 is allowed; a null stock counts as 0, so
                    // such a row can never be increased.
                    if (data[position].quantity >= 99 || data[position].quantity >= (data[position].stock
                            ?: 0L)
                    ) {//已经加到上限
                        view.isSelected = true
                        toast(cartAdapter.context.getString(R.string.cart_add_tips))
                    } else {

                        // Same tracking values as the decrement branch, built from the row before
                        // the change is requested.
                        val abPos = if (cartAdapter.mTabType == 0) "示例门店" else "示例工坊"
                        val discountRate = if (data[position].originalPrice > 0.0) {
                            (100 * (data[position].originalPrice - data[position].presentPrice) / data[position].originalPrice).toInt()
                        } else {
                            0
                        }
                        val trackDate = PDPCommonTrackData(
                            item_id = data[position].skuId,
                            item_type = data[position].specDisplayName,
                            spu_id = data[position].spuId,
                            title = data[position].goodsName,
                            brand_name = data[position].brandInfo.enName,
                            category = data[position].backgroupCategoryFirstId,
                            present_price = data[position].presentPrice,
                            market_price = data[position].originalPrice,
                            discount_percent = discountRate,
                            shop_name = abPos,
                            current_page = "cart", // 入口位置
                            activity_id = data[position].promotionId, // 入口位置id（促销为促销id 其他为null）
                            activity_type = type.toString(), // 入口位置类型
                            activity_name = activityName, // 活动名称
                            class_name = data[position].className,
                            is_collected = data[position].favourite
                        )
                        // Tracking payload for an increment, with addCount 1 and the same
                        // low-stock rule as above.
                        val cartRecyclerTrackData = CartCommonTrackData(
                            addCount = 1, //加
                            itemNorm = data[position].specDisplayName,
                            isLowStock = (data[position].stock ?: 0L) < 99, //库存是否<99
                            commonTrackData = trackDate
                        )


                        // Requests a +1 change; the displayed quantity is not changed here.
                        cartAdapter.mViewModel?.requestCartQuantity(
                            SkuQuantityRequest(
                                1,
                                data[position].skuId,
                                data[position].spuId,
                                data[position].promotionType,
                                data[position].promotionId
                            ),
                            position, cartAdapter.mTabType, cartRecyclerTrackData
                        )
                    }
                }
                // Opens the spec chooser with the section's view type, the SKU and its row
                // position.
                R.id.typeTv -> { //做规格选择
                    cartAdapter.showSquChoose(type, data[position], position)
                }
            }
        }
        // The view model is attached and data loaded after the listener is set, then the adapter
        // is swapped in, replacing any child adapter from an earlier bind of this row.
        cartAdapter.mViewModel = viewModel
        cartAdapter.data.clear()
        cartAdapter.data.addAll(data)
        cartAdapter.notifyDataSetChanged()
        recycleView.adapter = cartAdapter
    }

    /**
     * description 返回当前sku出现的位置，用于点击跟踪
     * @param skuId
     */
    private fun handleTrackPos(skuId: String): Int = data
        .flatMap { cart -> cart.skus?.flatMap { sku -> mutableListOf(sku.skuId) }.orEmpty() }
        .indexOf(skuId) + 1

    /**
     * Binds a section by its view type; every branch reapplies the child list's layout manager and
     * rebuilds the SKU adapter, because recycled views keep state from the section they showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: CartItemModel) {
        when (holder.itemViewType) {
            0, 10 -> {
                val mBinding = ViewCartOringnItemLayoutBinding.bind(holder.itemView)
                // For types 0 and 10 nothing is bound or cleared when the section has no SKUs.
                if (!item.skus.isNullOrEmpty()) {
                    mBinding.commonRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.VERTICAL
                        }
                        initSkuRecycleAdapter(this, holder.itemViewType, item.skus!!, holder.itemView, item.name.orEmpty())
                    }
                }
            }
            40, 45, 50 -> {
                val mBinding = ViewCartCoupleLayoutBinding.bind(holder.itemView)
                mBinding.run {
                    // The choose-all icon is checked only when allSelected equals 2; any other
                    // value leaves it unchecked.
                    chooseImg.isSelected = item.allSelected == 2   //全选标识
                    changeTipsTv.text = item.discountTitle   //title标题
                    goToChangeTv.onClick {
                        RedemptionZoneDialogClick(item, holder, this@CartTabAdapter).invoke(it)
                    } //去兑换

                    if (!TextUtils.isEmpty(item.discountDescription)) {
                        couponInfoTv.letVisible()
                        couponInfoTv.text = item.discountDescription
                        lineBottom.letVisible()
                    } else {
                        couponInfoTv.letGone()
                        lineBottom.letGone()
                    }
                    // The action label depends on condition, view type and selection count: when
                    // condition is true, type 50 uses the gift strings and other types the
                    // exchange strings, each formatted with selectedQuantity when it is above 0; a
                    // false or null condition uses the plain goods label.
                    if (item.condition == true) {
                        if (holder.itemViewType != 50) {
                            if (item.selectedQuantity > 0) {
                                goToChangeTv.text =
                                    String.format(context.getString(R.string.cart_goon_exchange_number), item.selectedQuantity)
                            } else {
                                goToChangeTv.text = context.getString(R.string.cart_goon_exchange_goods)
                            }
                        } else {
                            if (item.selectedQuantity > 0) {
                                goToChangeTv.text = String.format(context.getString(R.string.cart_goon_number_gift), item.selectedQuantity)
                            } else {
                                goToChangeTv.text = context.getString(R.string.cart_goon_gift)
                            }
                        }
                    } else {
                        goToChangeTv.text = context.getString(R.string.cart_goon_goods)
                    }
                    chooseImg.onClick {
                        RedemptionSelectAllClick(item, this@CartTabAdapter, holder).invoke(it)
                    } //选中

                    // Types 40 and 45 share the exchange label, type 50 gets the gift label.
                    if (holder.itemViewType == 40) {
                        changeTv.text = context.getString(R.string.cart_buy_exchange) //换购
                    } else if (holder.itemViewType == 45) {
                        changeTv.text = context.getString(R.string.cart_buy_exchange) //换购
                    } else if (holder.itemViewType == 50) {
                        changeTv.text = context.getString(R.string.cart_buy_gift) //赠品
                    }
                    //活动顶部信息
                    if (!item.relateItem.isNullOrEmpty()) {
                        allChooseRecyclerView.run {
                            letVisible()
                            layoutManager = LinearLayoutManager(context).apply {
                                orientation = RecyclerView.HORIZONTAL
                            }

                            //设置添加购状态
                            item.relateItem!!.forEach {
                                // Each related good can be added only while the selected count is
                                // below the restriction, e.g. 2 of 3 enables it and 3 of 3
                                // disables it; a null condition is stored as false.
                                it.isEnableAdded = item.selectedQuantity < item.restrictionQuantity
                                it.condition = item.condition ?: false
                            }

                            CartPromotionAdapter(holder.itemViewType).apply {
                                // Inside apply, data refers to the promotion adapter's own list,
                                // not this adapter's sections.
                                data.clear()
                                data.addAll(item.relateItem!!)
                                setOnItemChildClickListener { _, view, position ->
                                    when (view.id) {
                                        R.id.addImg -> {  //加购
                                            // Adding is refused with a toast when the good's
                                            // condition is false; otherwise one unit is requested
                                            // under the section's promotion, with this section's
                                            // position in the outer list.
                                            if (item.relateItem?.get(position)?.condition == false) {
                                                toast("未满足活动条件")
                                                return@setOnItemChildClickListener
                                            }
                                            viewModel?.requestPromotionAdd(
                                                RequestParams.getPromotionParams(
                                                    item.relateItem?.get(position)?.spuId,
                                                    item.relateItem?.get(position)?.skuId,
                                                    1,
                                                    item.promotionType,
                                                    item.promotionId
                                                ),
                                                this@CartTabAdapter.getItemPosition(item)
                                            )
                                        }
                                    }
                                }
                                notifyDataSetChanged()
                            }.also {
                                adapter = it
                            }
                        }
                    } else {
                        // With no related goods the old adapter, if any, is emptied; the cast
                        // expects a CartPromotionAdapter as set above.
                        allChooseRecyclerView.adapter?.run {
                            (allChooseRecyclerView.adapter as CartPromotionAdapter).data.clear()
                            notifyDataSetChanged()
                        }
                    }
                    //添加购列表
                    if (!item.exchangeList.isNullOrEmpty()) {
                        addedRecyclerView.run {
                            letVisible()
                            // The section is stored on the view's tag because the purchase adapter
                            // is created only once and reused, so its click handler reads the
                            // current section from the tag rather than the one from the first
                            // bind.
                            tag = item
                            //设置添加购状态
                            item.exchangeList!!.forEach {
                                it.isEnableAdded = item.selectedQuantity < item.restrictionQuantity
                                it.condition = item.condition ?: false
                            }
                            // Layout manager, divider and adapter are set up only on the first
                            // bind, so repeated binds do not stack item decorations; later binds
                            // just replace the adapter's data.
                            if (adapter == null) {
                                layoutManager = LinearLayoutManager(context).apply {
                                    orientation = RecyclerView.VERTICAL
                                }

                                addItemDecoration(
                                    VerticalItemDecoration(
                                        Color.parseColor("#EAEAEA"), R.dimen.dp_1.dimenRes
                                    )
                                )
                                CartPromotionPurchaseAdapter(holder.itemViewType).apply {
                                    data.clear()
                                    data.addAll(item.exchangeList!!)
                                    //长按遮罩
                                    setOnItemChildLongClickListener { _, view, _ ->
                                        view.findViewById<View>(R.id.deleteFl)?.letVisible()
                                        true
                                    }
                                    setOnItemChildClickListener { _, view, position ->
                                        val current = addedRecyclerView.tag as CartItemModel
                                        when (view.id) {
                                            // data here is the purchase adapter's list, while
                                            // promotion type and id come from the section held in
                                            // the tag.
                                            R.id.deleteTv -> {  //删除
                                                viewModel?.requestInfoDelete(SkuDeleteRequest().apply {
                                                    content?.add(
                                                        ProductId(
                                                            data[position].skuId,
                                                            data[position].spuId,
                                                            current.promotionType,
                                                            current.promotionId
                                                        )
                                                    )
                                                }, mTabType)
                                            }
                                            R.id.deleteFl -> { //遮罩删除
                                                view.letGone()
                                            }
                                            R.id.contentId -> {
                                                ProductDetailsProviderManager.goProductDetailsPage(data[position].spuId, data[position].skuId)
                                            }
                                        }
                                    }
                                    notifyDataSetChanged()
                                }.also {
                                    adapter = it
                                }
                            } else {
                                (adapter as CartPromotionPurchaseAdapter).data.run {
                                    clear()
                                    addAll(item.exchangeList!!)
                                }
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // With no exchange goods the existing list is emptied rather than the view
                        // hidden.
                        addedRecyclerView.adapter?.run {
                            (addedRecyclerView.adapter as CartPromotionPurchaseAdapter).data.clear()
                            notifyDataSetChanged()
                        }
                    }

                    if (!item.skus.isNullOrEmpty()) {
                        commonRecyclerView.apply {
                            layoutManager = LinearLayoutManager(context).apply {
                                orientation = RecyclerView.VERTICAL
                            }
                            initSkuRecycleAdapter(this, holder.itemViewType, item.skus!!, holder.itemView, item.name.orEmpty())
                        }
                    } else {
                        // An empty SKU list clears the child adapter left by an earlier bind, so a
                        // recycled view does not show another section's SKUs.
                        commonRecyclerView.adapter?.run {
                            (commonRecyclerView.adapter as CartAdapter).data.clear()
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            20, 30 -> {
                val mBinding = ViewCartTimeItemLayoutBinding.bind(holder.itemView)
                mBinding.run {
                    if (!item.skus.isNullOrEmpty()) {
                        line.letVisible()
                        // The countdown view decides from pressTime whether to show; when it runs
                        // out the whole cart for this tab is requested again.
                        if (counterDownView.isVisible(item.pressTime)) {
                            counterDownView.letVisible()
                            counterDownView.start(item.pressTime) {
                                viewModel?.requestCartInfo(mTabType)
                            }
                            // Type 30 and type 20 use different titles, in a long form with the
                            // countdown and a short form without it.
                            if (holder.itemViewType == 30) {
                                title.text = context.getString(R.string.cart_time_off_tips)
                            } else {
                                title.text = context.getString(R.string.cart_time_reduce_tips)
                            }
                        } else {
                            // Without a countdown, the timer, its container and the divider are
                            // all hidden.
                            counterDownView.letGone()
                            timeLl.letGone()
                            line.letGone()

                            if (holder.itemViewType == 30) {
                                title.text = context.getString(R.string.cart_time_off_short_tips)
                            } else {
                                title.text = context.getString(R.string.cart_time_reduce_short_tips)
                            }
                        }
                        commonRecyclerView.apply {
                            layoutManager = LinearLayoutManager(context).apply {
                                orientation = RecyclerView.VERTICAL
                            }
                            initSkuRecycleAdapter(this, holder.itemViewType, item.skus!!, holder.itemView, item.name.orEmpty())
                        }
                    } else {
                        // Same clearing of a recycled child list as in the other branches.
                        commonRecyclerView.adapter?.run {
                            (commonRecyclerView.adapter as CartAdapter).data.clear()
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            60, 70 -> {
                val mBinding = ViewCartCouponItemLayoutBinding.bind(holder.itemView)
                // Type 70 shows the off label; type 60 and anything else in this branch shows the
                // reduce label.
                if (holder.itemViewType == 70) {
                    mBinding.typeTv.text = context.getString(R.string.cart_coupon_off)
                } else {
                    mBinding.typeTv.text = context.getString(R.string.cart_coupon_reduce)
                }
                mBinding.continueTv.onClick {
                    DiscountZonePageClick(item, holder).invoke(it)
                } //去兑换
                // The button label depends only on condition: true shows the home label, false or
                // null the goods label.
                if (item.condition == true) {
                    mBinding.continueTv.text =
                        context.getString(R.string.cart_goon_home)
                } else {
                    mBinding.continueTv.text = context.getString(R.string.cart_goon_goods)
                } //去兑换

                mBinding.desTv.text = item.discountTitle //折扣标识

                // The text is set in both branches, so a hidden info view still holds the current
                // description.
                if (!TextUtils.isEmpty(item.discountDescription)) {
                    mBinding.couponInfoTv.letVisible()
                    mBinding.couponInfoTv.text = item.discountDescription
                } else {
                    mBinding.couponInfoTv.letGone()
                    mBinding.couponInfoTv.text = item.discountDescription
                }
                //全选判断
                mBinding.chooseImg.isSelected = item.allSelected == 2
                mBinding.chooseImg.onClick {
                    DiscountSelectAllClick(item, this@CartTabAdapter, holder).invoke(it)
                }

                // Binds the section's SKUs, or empties a reused child adapter when there are none.
                if (!item.skus.isNullOrEmpty()) {
                    mBinding.commonRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.VERTICAL
                        }
                        initSkuRecycleAdapter(this, holder.itemViewType, item.skus!!, holder.itemView, item.name.orEmpty())
                    }
                } else {
                    mBinding.commonRecyclerView.adapter?.run {
                        (mBinding.commonRecyclerView.adapter as CartAdapter).data.clear()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
