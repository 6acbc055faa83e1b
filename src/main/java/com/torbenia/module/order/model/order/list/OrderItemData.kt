/*
 * Converts order list data, with every field nullable, into the UI beans shown by the order list.
 * transformToUIData maps the numeric order state and each package's track state onto status
 * classes. It turns every product into a child bean tagged with the shared order status, builds an
 * optional discount line, and composes one styled text line per package. Missing strings become
 * empty, missing numbers become zero, and unknown codes fall to the unknown status classes, so
 * partial data still converts.
 */
package com.torbenia.module.order.model.order.list

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.dp.sp
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.string.spannableStringBuilder
import com.torbenia.module.common.extenstion.formatPricePlus
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.list.CancelOrder
import com.torbenia.module.order.bean.list.Complete
import com.torbenia.module.order.bean.list.Finish
import com.torbenia.module.order.bean.list.NeedSend
import com.torbenia.module.order.bean.list.OrderItemBean
import com.torbenia.module.order.bean.list.OrderStatus
import com.torbenia.module.order.bean.list.OrderUnknown
import com.torbenia.module.order.bean.list.Paid
import com.torbenia.module.order.bean.list.Received
import com.torbenia.module.order.bean.list.Refund
import com.torbenia.module.order.bean.list.ReturnProduct
import com.torbenia.module.order.bean.list.ReturnProductComplaint
import com.torbenia.module.order.bean.list.ReturnProductComplaintFail
import com.torbenia.module.order.bean.list.ReturnProductComplaintSuccess
import com.torbenia.module.order.bean.list.ReturnProductPass
import com.torbenia.module.order.bean.list.ReturnProductReject
import com.torbenia.module.order.bean.list.TrackStatus
import com.torbenia.module.order.bean.list.TrackStatus0
import com.torbenia.module.order.bean.list.TrackStatus1
import com.torbenia.module.order.bean.list.TrackStatus10
import com.torbenia.module.order.bean.list.TrackStatus11
import com.torbenia.module.order.bean.list.TrackStatus12
import com.torbenia.module.order.bean.list.TrackStatus13
import com.torbenia.module.order.bean.list.TrackStatus14
import com.torbenia.module.order.bean.list.TrackStatus2
import com.torbenia.module.order.bean.list.TrackStatus3
import com.torbenia.module.order.bean.list.TrackStatus4
import com.torbenia.module.order.bean.list.TrackStatus5
import com.torbenia.module.order.bean.list.TrackStatus6
import com.torbenia.module.order.bean.list.TrackStatus7
import com.torbenia.module.order.bean.list.TrackUnKnow
import com.torbenia.module.order.bean.list.UnPay
import com.torbenia.module.order.bean.list.WaitReceive
import com.torbenia.module.order.bean.list.child.OrderItemChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.model.order.list.child.OrdeTrackChildData
import com.torbenia.module.order.model.order.list.child.OrderItemChildModel

/**
 * Any field may be absent; transformToUIData supplies a default for each one it reads.
 */
data class OrderItemData(
    val orderId: String?,
    val orderNo: String?,
    val orderState: Int?,
    val orderTime: Long?,
    val remainTime: Long?,
    val paidPrice: String?,
    val couponPrice: String?,
    val multiPackages: Boolean?,
    val products: List<OrderItemChildModel>?,
    val packages: List<OrdeTrackChildData>?,
    val totalDiscountAmount: String?,
) {

    /**
     * Reads every value from originalData except the multiPackages flag, which comes from the
     * receiver.
     */
    fun transformToUIData(originalData: OrderItemData): OrderItemBean {
        val orderId = originalData.orderId ?: ""
        val orderNo = originalData.orderNo ?: ""
        // States 1 through 15 each map to one class; null or any other value, such as 0 or 16,
        // gives OrderUnknown.
        val orderStatus: OrderStatus = when (originalData.orderState) {
            1 -> UnPay()
            2 -> Paid()
            3 -> NeedSend()
            4 -> WaitReceive()
            5 -> Received()
            6 -> Finish()
            7 -> Complete()
            8 -> Refund()
            9 -> ReturnProduct()
//                 10-退货售后审核驳回，11-仓库直接退货审核通过（此处是成功了），12-投诉中，13-投诉成功，14-投诉失败
            10 -> ReturnProductReject()
            11 -> ReturnProductPass()
            12 -> ReturnProductComplaint()
            13 -> ReturnProductComplaintSuccess()
            14 -> ReturnProductComplaintFail()
            15 -> CancelOrder()
            else -> OrderUnknown()
        }
        // Each product receives the same orderStatus instance, so item-level views reflect the
        // order's state.
        val items = mutableListOf<OrderItemChildBean>()
        // Ends up holding the oversea flag of the last product only: products flagged true then
        // false give false, and with no products it stays false.
        var orderOversea = false
        originalData.products?.forEach {
            val imgUrl = it.images?.firstOrNull() ?: ""
            val brandName = it.brandName ?: ""
            val title = it.spuName ?: ""
            val tags = it.productSpeces ?: listOf()
            val subtitle =
                getStringBy(R.string.text_order_count_x) + (it.initialSkuNum?.toString() ?: "--")
            val priceText = it.settlementPrice.formatPricePlus()
            val skuId = it.id ?: ""
            val spuId = it.skuId ?: ""
            // A null or non-numeric price string gives 0.0 here, while priceText above is built
            // from the raw string.
            val salePrice = it.settlementPrice?.toDoubleOrNull() ?: 0.0
            val saleCount = it.initialSkuNum ?: 0
            val tag2 = it.specDisplayName
            val originPrice = it.originalPrice?.toDoubleOrNull() ?: 0.0
            val afterSaleTage = RefundStatusType.of(it.afterSaleTage)
            val orderDetailId = it.orderDetailId
            val oversea = it.oversea
            val isFlipos = it.orderSource == "flipos"
            val temp = OrderItemChildBean(
                imgUrl, brandName, title, tags, tag2, subtitle, priceText, "",
                skuId, spuId, salePrice, originPrice, saleCount, orderStatus, afterSaleTage,
                orderDetailId, "", oversea, isFlipos
            )
            orderOversea = it.oversea
            items.add(temp)
        }

        val orderDiscount = originalData.totalDiscountAmount


        // The tip is empty for a null or blank amount, for text that fails to parse (caught below
        // as 0.0), and for a zero amount; "3.50" gives the discounted label, a space and the
        // formatted amount.
        val discountTip = if (orderDiscount.isNullOrBlank()) {
            ""
        } else {

            val discountValue = try {
                orderDiscount.toDouble()
            } catch (e: Exception) {
                0.0
            }
            if (discountValue != 0.0) {
                "${getStringBy(R.string.text_order_discounted)} ${originalData.totalDiscountAmount.formatPricePlus()}"
            } else {
                ""
            }
        }

        val settlementPrice = originalData.paidPrice.formatPricePlus()
        // remainTime is treated as milliseconds added to the current clock, and the sum becomes
        // whole seconds: a clock of 1,000,000 ms plus 60,000 gives 1060. A null remainTime makes
        // the end the current second.
        val endTime = (System.currentTimeMillis() + (originalData.remainTime ?: 0)) / 1000

        // With a null or empty package list the track bean is marked absent and carries empty
        // lists.
        val uiOrderTrack = if (originalData.packages.orEmpty().isNotEmpty()) {
            val trackItems = mutableListOf<OrderTrackChildItemBean>()
            val tracks = mutableListOf<SpannableStringBuilder>()

            // Falls back to the package count when the flag is not set
            val multiPackages: Boolean = this.multiPackages ?: (originalData.packages.orEmpty().size > 1)
            originalData.packages?.forEachIndexed { index, track ->
                val trackStatus: TrackStatus = when (track.trackStatus ?: -1) {
                    0 -> TrackStatus0()
                    1 -> TrackStatus1()
                    2 -> TrackStatus2()
                    3 -> TrackStatus3()
                    4 -> TrackStatus4()
                    5 -> TrackStatus5()
                    6 -> TrackStatus6()
                    7 -> TrackStatus7()
                    10 -> TrackStatus10()
                    11 -> TrackStatus11()
                    12 -> TrackStatus12()
                    13 -> TrackStatus13()
                    14 -> TrackStatus14()
                    else -> TrackUnKnow()
                }
                // With several packages the header is the package label plus a 1-based number
                // (index 0 gives the label followed by 1), and the status moves to the second
                // part; with one package the status is the header and the second part is empty.
                val first = if (multiPackages) {
                    "${getStringBy(R.string.text_order_package)}${index + 1}"
                } else {
                    trackStatus.trackStatusText
                }
                val second = if (multiPackages) {
                    trackStatus.trackStatusText
                } else {
                    ""
                }
                val content = track.trackInfo?.context ?: ""
                val text = spannableStringBuilder {
                    // Padding follows only non-empty parts, six spaces after the header and three
                    // after the status, so an empty part leaves no gap before the track context.
                    append(if (TextUtils.isEmpty(first)) first else "$first      ")
                    // Both header parts are styled with the black resource at 14sp, the first also
                    // bold; the track context below uses #666666 at 12sp.
                    setForegroundColor(Extension.application.getColor(R.color.black)).setBold()
                    setFontSize(14.sp)

                    append(if (second.isEmpty()) second else "$second   ")
                    setForegroundColor(Extension.application.getColor(R.color.black))
                    setFontSize(14.sp)

                    append(content)
                        .setForegroundColor(Color.parseColor("#666666"))
                        .setFontSize(12.sp)
                }
                // tracks and trackItems receive the same text in the same order, one entry per
                // package.
                tracks.add(text)
                trackItems.add(
                    OrderTrackChildItemBean(
                        text,
                        orderId,
                        track.id ?: "",
                        track.trackingNumber ?: "",
                        track.carrierCode ?: "",
                        multiPackages
                    )
                )
            }

            OrderTrackChildBean(true, trackItems, tracks, multiPackages)
        } else {
            OrderTrackChildBean(false, listOf(), listOf(), false)
        }


        val uiOrderItemBean =
            OrderItemBean(
                orderId,
                orderNo,
                orderStatus,
                items,
                discountTip,
                settlementPrice,
                endTime,
                uiOrderTrack,
                orderOversea
            )
        return uiOrderItemBean
    }
}
