/*
 * Lists after-sale orders: convert fills each row with its id, status, a nested goods list, start
 * time and a styled refund amount, and shows the tips view only while countDownTime is positive.
 * The countdown runs per row between attach and detach, started and cancelled in adapterScope, and
 * writes its text straight into the holder. Clicks on a row or on any goods inside it open the
 * status page with that row's afterSaleId as refund_no.
 */
package com.torbenia.module.order.ui.adapter.aftersale

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.torbenia.android.base.ext.adapterScope
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.utils.TimeUtils
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesGoodsBean
import com.torbenia.module.order.databinding.ItemOrderAfterSaleListBinding
import com.torbenia.module.order.model.aftersale.OrderAfterSale
import com.torbenia.module.order.ui.adapter.OrderAfterSalesGoodsItem
import com.torbenia.module.order.ui.adapter.aftersale.item.OrderAfterSaleMoreItem

class OrderAfterSaleListAdapter : BaseBindingAdapter<OrderAfterSale, ItemOrderAfterSaleListBinding>() {

    init {
        setOnItemClickListener { _, _, position ->
            //售后详情
            jumpToAfterSaleDetailsActivity(position)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseBindingViewHolder<ItemOrderAfterSaleListBinding>) {
        super.onViewAttachedToWindow(holder)
        val pos = holder.layoutPosition
        // layoutPosition can be -1 or past the end while items change, so the range check keeps
        // data[pos] in bounds; for example, pos -1 in a list of 3 is skipped.
        if (pos in 0 until data.count()) {
            val sale = data[pos]
            // Rows whose countdown has reached 0 get no job, which matches convert hiding their
            // tips.
            if (sale.countDownTime <= 0) return
            sale.startJob(adapterScope, sale.countDownTime) {
                // Decrementing the model's countDownTime on each callback keeps the remaining time
                // on the data, so a row that is scrolled off and back restarts from what is left
                // rather than from the start value.
                sale.countDownTime--
                holder.viewBinding.afterSaleTips.text = context.getString(
                    R.string.text_after_sale_logistics_countdown_time_place_holder,
                    it[0],
                    it[1],
                    it[2]
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingViewHolder<ItemOrderAfterSaleListBinding>) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.layoutPosition
        if (pos in 0 until data.count()) {
            val sale = data[pos]
            if (sale.countDownTime <= 0) return
            // Cancelling on detach stops the job from writing into a holder that may be rebound to
            // another row.
            sale.cancelJob(adapterScope)
        }
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemOrderAfterSaleListBinding>,
        item: OrderAfterSale
    ) {
        holder.viewBinding.run {

            afterSaleId.text = context.getString(R.string.text_after_sale_id_place_holder, item.afterSaleId)
            afterSaleStatus.text = item.afterSaleStatusDesc
            // The child adapter gets moreProductList as dataList for its more item and this row's
            // position for goods clicks, then gets productList as a fresh mutable list.
            afterSaleList.obtainAdapter(ChildAdapter()).apply {
                dataList=item.moreProductList
                parentItemPos = holder.bindingAdapterPosition
                setNewInstance(item.productList.toMutableList())
            }
            if (item.countDownTime <= 0) {
                afterSaleTips.letGone()
            } else {
                afterSaleTips.letVisible()
            }

            afterSaleTime.text=
                context.getString(
                    R.string.text_after_sale_start_time_place_holder,
                    TimeUtils.getTime(item.startTime, "yyyy/MM/dd HH:mm")
                )
            // boldStart and sizeStart both equal the label length, so both spans cover only the
            // appended price: a 5-char label plus "¥12.5" puts the spans on chars 5 to 10,
            // enlarged 1.4x and bold.
            afterSaleTotalPrice.text = SpannableStringBuilder(context.getString(R.string.text_after_sale_refund_amount)).also{
                val boldStyleSpan= StyleSpan(Typeface.BOLD)
                val boldStart = it.length
                val sizeStyleSpan= RelativeSizeSpan(1.4f)
                val sizeStart = it.length
                it.append("¥${item.totalPrice}")
                it.setSpan(sizeStyleSpan, sizeStart, it.length, Spanned.SPAN_MARK_MARK)
                it.setSpan(boldStyleSpan, boldStart, it.length, Spanned.SPAN_MARK_MARK)
            }

        }
    }


    protected fun jumpToAfterSaleDetailsActivity(position: Int) {
        Router.find("/order/page/OrderAfterSalesStatusActivity"){
            withString("refund_no", data[position].afterSaleId)
        }
    }
    /**
     * This class is inner so that goods clicks can call the outer jump. Boolean items render the
     * more row, whose moreList lambda reads dataList only when called, so it sees the value that
     * convert assigned.
     */
    inner class ChildAdapter : BaseBinderAdapter() {

        init {
            addItemBinder(AfterSalesGoodsBean::class.java, OrderAfterSalesGoodsItem().apply {
                onItemClick = { _, _, _ ->
                    jumpToAfterSaleDetailsActivity(parentItemPos)
                }
            })
            addItemBinder(Boolean::class.javaObjectType, OrderAfterSaleMoreItem().apply {
                moreList = {
                    dataList
                }
            })
        }

        var parentItemPos: Int = 0
        var dataList = emptyList<Any>()


    }

}
