/*
 * Holds one order's detail fields and turns them into an ordered list of display items for an
 * order-details screen. The computed orderStatus maps the integer orderState to a status object,
 * and transformToUIData reads it once and branches on its type. It appends, in order, a
 * count-down, a status line, package tracking, the address, the products, and a closing message
 * bean. The message bean is always added. The product loop leaves an overseas flag that later
 * decides whether a VAT row appears, and the method writes a default into the mutable remark field
 * when it is empty.
 */
package com.torbenia.module.order.model.order.details

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.string.spannableStringBuilder
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.bean.IPriority
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.torbenia.module.common.extenstion.formatPriceMinusSign
import com.torbenia.module.common.extenstion.formatPricePlus
import com.torbenia.module.common.extenstion.formatPlus
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.RefundStatusType
import com.torbenia.module.order.bean.details.AddressBean
import com.torbenia.module.order.bean.details.CountDownBean
import com.torbenia.module.order.bean.details.OrderMessageBean
import com.torbenia.module.order.bean.details.ProductsBean
import com.torbenia.module.order.bean.details.StatusTextBean
import com.torbenia.module.order.bean.details.TrackBean
import com.torbenia.module.order.bean.details.child.OrderMessageChildBean
import com.torbenia.module.order.bean.list.CancelOrder
import com.torbenia.module.order.bean.list.Complete
import com.torbenia.module.order.bean.list.Finish
import com.torbenia.module.order.bean.list.NeedSend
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
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Most fields are nullable and are read with fallbacks ("", 0, "--" or empty lists) in
 * transformToUIData. remark, balancePrice and orderSource are var with empty-string defaults;
 * remark is rewritten by transformToUIData.
 */
data class OrderDetailsData(
  val address: AddressData?,
  val cancelReason: String?,
  val cancelTime: Any?,
  val couponPrice: String?,
  val deductPointPrice: String?,
  val rewardPoint: String?,
  val activityPrice: String?,
  val currency: String?,
  val currencySymbol: String?,
  val deliveryTime: Any?,
  val exchangeRate: Any?,
  val flashSell: Boolean?,
  val isDeliveryTimeOutRefund: Any?,
  val isQuickRefund: Any?,
  val merchantEmail: String?,
  val multiPackages: Boolean?,
  val packages: List<OrdeTrackChildData>?,
  val needRefundStatus: String?,
  val orderBillingAddress: Any?,
  val orderId: String?,
  val orderNo: String?,
  val orderState: Int?,
  val orderTime: Long?,
  val paidPrice: String?,
  val parentId: Any?,
  val payChannel: Any?,
  val payTime: Long?,
  val payTypeList: Any?,
  val payType: Int?,
  val productNum: String?,
  val products: List<ProductData>?,
  val reciptTime: Any?,
  val refundAmount: String?,
  val refundItemList: List<Any>?,
  val refundProducts: List<Any>?,
  val remainTime: Long?,
  val shippingPrice: String?,
  val pointPrice: String?,
  val shopId: String?,
  val shopImageUrl: String?,
  val shopName: String?,
  val totalProductPrice: String?,
  val transactionId: Any?,
  val userCouponId: Any?,
  val afterSaleStatus: Int = 0,
  var remark: String = "",
  val vat: String = "",
  val afterSaleNo: String = "",
  var balancePrice: String = "",
  var orderSource: String = ""
){

  /**
   * Recomputed on every read, so each access allocates a new status object. A null orderState
   * becomes 0, which falls to OrderUnknown, as does any value outside 1..15; for example, 15 gives
   * CancelOrder and 16 gives OrderUnknown.
   */
  val orderStatus: OrderStatus
    get() = when(orderState ?: 0) {
      1 -> UnPay()

      2 -> Paid()

      3 -> NeedSend()

      4 -> WaitReceive()

      5 -> Received()

      6 -> Finish()

      7 -> Complete()

      8 -> Refund()

      9 -> ReturnProduct()
      10 -> ReturnProductReject()
      11 -> ReturnProductPass()
      12->ReturnProductComplaint()
      13 -> ReturnProductComplaintSuccess()
      14 -> ReturnProductComplaintFail()

      15 -> CancelOrder()

      else -> OrderUnknown()
    }

  /**
   * Builds the list by appending sections in a fixed sequence, so the list order is the screen
   * order. Only the message bean is always present; the other sections depend on status and on
   * which fields are non-null or non-empty.
   */
  fun transformToUIData(): List<IPriority> {
    val mList = arrayListOf<IPriority>()

    // Copies the getter's result to a local so that the status is built once and the later `is`
    // checks all test the same object.
    val orderStatus = orderStatus

    // add count down entity data
    if (orderStatus is UnPay) {
      val currentTime = System.currentTimeMillis()
      // Converts the remaining time into an absolute end time in seconds, treating remainTime as
      // milliseconds. For example, now = 1,000,000 ms and remainTime = 60,000 gives (1,060,000) /
      // 1000 = 1,060; integer division drops any sub-second part.
      val countTime = (currentTime + (remainTime ?: 0)) / 1000
      // A null, zero or negative remainTime adds no count-down, even for an unpaid order.
      if ((remainTime ?: 0) > 0)
        mList.add(CountDownBean(countTime))
    }

    // add status entity data
    if (orderStatus is Paid) {
      // Only Paid and CancelOrder get a status line; every other status adds none.
      val statusText = getStringBy(R.string.text_order_paid_status_hint)
      mList.add(StatusTextBean(statusText))
    } else if (orderStatus is CancelOrder) {
      val statusText = getStringBy(R.string.text_order_order_timeout_or_cancel)
      mList.add(StatusTextBean(statusText))
    }

    // add track entity data
    val orderTracks = packages ?: emptyList()
    // The tracking section is skipped entirely when packages is null or empty.
    if (orderTracks.isNotEmpty()) {
      val trackData = arrayListOf<OrderTrackChildItemBean>()
      val trackMessages = arrayListOf<SpannableStringBuilder>()

      // A non-null multiPackages flag wins; otherwise the count decides. For example, a null flag
      // with two packages gives true, and with one package gives false.
      val isMultiPackage = multiPackages ?: (orderTracks.size > 1)

      orderTracks.forEachIndexed { index, track ->
        val trackStatus: TrackStatus = when(track.trackStatus ?: -1) {
          0 -> TrackStatus0()
          1-> TrackStatus1()
          2-> TrackStatus2()
          3-> TrackStatus3()
          4-> TrackStatus4()
          5-> TrackStatus5()
          6-> TrackStatus6()
          7-> TrackStatus7()

          10-> TrackStatus10()
          11->TrackStatus11()
          12->TrackStatus12()
          13-> TrackStatus13()
          14-> TrackStatus14()
          else -> TrackUnKnow()
        }

        // In multi-package mode the title is the package label plus a 1-based index (the third
        // package gets suffix 3) and the status becomes the subtitle. A single package uses the
        // status text as the title with an empty subtitle.
        val title = if (isMultiPackage) "${getStringBy(R.string.text_order_package)}${index + 1}" else trackStatus.trackStatusText
        val subTitle = if (isMultiPackage) trackStatus.trackStatusText else ""
        val subContext = track.trackInfo?.context ?: ""

        // The same builder instance is stored in both trackMessages and the item bean below, so
        // both lists refer to one object per package.
        val trackMessage = spannableStringBuilder(TrackMessageText(title, subTitle, subContext))
        trackMessages.add(trackMessage)

        // Null ids, tracking numbers and carrier codes become empty strings, and every item
        // carries the shared multi-package flag.
        trackData.add(
            OrderTrackChildItemBean(
                charSequence = trackMessage,
                orderId = this@OrderDetailsData.orderId ?: "",
                id = track.id ?: "",
                trackingNumber = track.trackingNumber ?: "",
                carrierCode = track.carrierCode ?: "",
                multiPackages = isMultiPackage
            )
        )
      }

      val trackBean = OrderTrackChildBean(
        showTrack = true,
        trackMessageList = trackData,
        trackMessageTextList = trackMessages,
        multiPackages = isMultiPackage
      )

      mList.add(TrackBean(trackBean))
    }

    // Add Address entity data
    address?.let {
      // Missing address parts become empty strings; a null address adds no address item.
      val name: String = it.contactName ?: ""
      val phone: String = it.phoneNumber ?: ""
      val address: String = it.wholeAddress ?: ""
      mList.add(AddressBean(name, phone, address))
    }

    // Add Product Item entity data
    val orderItems = arrayListOf<OrderItemChildBean>()

    // Overwritten on each product, so it ends up as the last product's oversea flag. It is false
    // when there are no products or when the last one has a null flag.
    var isOverSeas = false
    products?.forEach { p ->
      val images: String = p.images?.firstOrNull() ?: ""
      val brandName: String = p.brandName ?: ""
      val spuName: String = p.spuName ?: ""
      val productSpecs: List<SpecSkuModel.Spec> = p.productSpeces ?: emptyList()
      val specInfo: String = p.specDisplayName ?: ""
      val count = p.initialSkuNum
      // Concatenates the count label resource with the raw number, so a count of 3 appends "3" to
      // that string.
      val countText = getStringBy(R.string.text_order_count_x) + count
      // The display price is the formatted originalPrice string, while originalPrice below is the
      // same value parsed to a double, with 0.0 when it is null or not numeric.
      val price = p.originalPrice.formatPricePlus()
      val spuId = p.id ?: ""
      val skuId = p.skuId ?: ""
      val settlementPrice = p.settlementPrice?.toDoubleOrNull() ?: 0.0
      val originalPrice = p.originalPrice?.toDoubleOrNull() ?: 0.0
      // Takes the same initialSkuNum as count, so both constructor arguments carry one value.
      val initPrice = p.initialSkuNum

      //售后Status
      val afterSaleState: RefundStatusType = RefundStatusType.of(p.afterSaleStatus)
      val realSpuId = p.orderDetailId
      val itemAfterSaleNo = p.afterSaleNo
      val mIsOverSeas = p.oversea ?: false
      // True only when orderSource equals "flipos" exactly; the default empty orderSource gives
      // false.
      val isWishFilipino = orderSource == "flipos"

      orderItems.add(
          OrderItemChildBean(
              images, brandName, spuName, productSpecs, specInfo, countText, price, "", spuId, skuId,
              settlementPrice, originalPrice, initPrice, orderStatus, afterSaleState, realSpuId, itemAfterSaleNo,
              mIsOverSeas, isWishFilipino
          )
      )
      isOverSeas = p.oversea ?: false
    }
    // A ProductsBean is added only when at least one product was converted.
    if (orderItems.isNotEmpty()) {
      val product = ProductsBean(orderItems)
      mList.add(product)
    }

    // Add Message entity data
    val dataFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    // Price rows and message rows are collected separately and both are passed into the closing
    // message bean.
    val priceItems = arrayListOf<OrderMessageChildBean>()
    val messageItems = arrayListOf<OrderMessageChildBean>()
    // Starts from whether the order-level after-sale status is APPLY_AVAILABLE_STATUS. The first
    // branch below forces it to true, so this comparison only survives for UnPay and CancelOrder
    // orders.
    var isHandleUnPayOrder = RefundStatusType.of(afterSaleStatus) ==  RefundStatusType.APPLY_AVAILABLE_STATUS
    // Writes a default into the field itself, so a second call sees a non-empty remark and skips
    // this step.
    if (remark.isEmpty()){
      remark= getStringBy(R.string.text_order_remark_none)
    }
      // Both branches emit the same price rows. Only the first adds reward points, pay time and
      // pay method and sets isHandleUnPayOrder; the else branch handles unpaid and cancelled
      // orders with just the order number and remark.
      if (orderStatus !is UnPay && orderStatus !is CancelOrder) {
        var label = getStringBy(R.string.text_order_order_price)
        val priceValue = totalProductPrice.formatPricePlus()
        priceItems.add(OrderMessageChildBean(label, priceValue))

        label = getStringBy(R.string.text_order_shipping_price)
        val freightValue = shippingPrice.formatPricePlus()
        priceItems.add(OrderMessageChildBean(label, freightValue))

        // Depends on the flag left by the last product in the loop above, not on any product in
        // particular.
        if (isOverSeas) {
          label = getStringBy(R.string.text_order_vat)
          val vatValue = vat.formatPricePlus()
          val vatHint = getStringBy(R.string.text_order_tax_included)
          priceItems.add(OrderMessageChildBean(label, vatValue, rightTextPrefix = vatHint))
        }

        label = getStringBy(R.string.text_order_activity_price)
        val activityPriceValue = activityPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, activityPriceValue))

        label = getStringBy(R.string.text_order_coupon_price)
        val couponPriceValue = couponPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, couponPriceValue))

        label = getStringBy(R.string.text_order_point_price)
        val pointPriceValue = pointPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, pointPriceValue))

        // The balance row appears only when the string parses to a positive number. For example,
        // "12.5" adds a row and "0" does not; a non-numeric string throws, the exception is
        // printed, and the row is skipped.
        if (balancePrice.isNotEmpty() ){
          try {
            if (balancePrice.toDouble() > 0) {
              label = getStringBy(R.string.text_order_balance_pay)
              val balanceValue =  balancePrice.formatPriceMinusSign()
              priceItems.add(OrderMessageChildBean(label, balanceValue))
            }
          }catch (e:Exception){
            e.printStackTrace()
          }

        }

        val rewardPointLabel = getStringBy(R.string.text_order_reward_point)
        // The reward value is the formatted rewardPoint followed by a space and the integral
        // label.
        val rewardPointValue = rewardPoint.formatPlus("0") + " ${getStringBy(R.string.text_order_integral)}"
        messageItems.add(OrderMessageChildBean(rewardPointLabel, rewardPointValue))

        label = getStringBy(R.string.text_order_order_no)
        val orderNoValue = orderNo ?: "--"
        // The order-number row shows "--" when orderNo is null and carries the copy icon resource
        // as its suffix with functionType 1.
        messageItems.add(
            OrderMessageChildBean(
                label, orderNoValue, rightTextPrefix = "", rightTextSuffix = R.mipmap.ic_order_copy, functionType = 1
            )
        )
        label = getStringBy(R.string.text_order_pay_time)
        // payTime is formatted as epoch milliseconds in the device's locale, for example
        // "2023/05/01 14:30" in shape; a null payTime shows "--".
        val payTimeValue = payTime?.let { dataFormat.format(it) } ?: "--"
        messageItems.add(OrderMessageChildBean(label, payTimeValue))
        var payWay = "--"
        // Only types 1 and 2 get a name. The row is added only for those two, so the "--" default
        // never reaches the list.
        when (payType ?: 0) {
          1 -> payWay = getStringBy(R.string.text_order_zfb)
          2 -> payWay = getStringBy(R.string.text_order_wx)

        }
        if (payType == 1 || payType == 2) {
          label = getStringBy(R.string.text_order_pay_way)
          messageItems.add(OrderMessageChildBean(label, payWay))
        }
        label = getStringBy(R.string.text_order_remark)

        messageItems.add(OrderMessageChildBean(label, remark))
        isHandleUnPayOrder = true
      } else {
        // Reached for UnPay and CancelOrder. It repeats the price rows of the first branch but
        // adds no reward, pay-time or pay-method rows.
        var label = getStringBy(R.string.text_order_order_price)
        val priceValue = totalProductPrice.formatPricePlus()
        priceItems.add(OrderMessageChildBean(label, priceValue))

        label = getStringBy(R.string.text_order_shipping_price)
        val freightValue = shippingPrice.formatPricePlus()
        priceItems.add(OrderMessageChildBean(label, freightValue))

        if (isOverSeas) {
          label = getStringBy(R.string.text_order_vat)
          val vatValue = vat.formatPricePlus()
          val vatHint = getStringBy(R.string.text_order_tax_included)
          priceItems.add(OrderMessageChildBean(label, vatValue, rightTextPrefix = vatHint))
        }

        label = getStringBy(R.string.text_order_activity_price)
        val activityPriceValue = activityPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, activityPriceValue))

        label = getStringBy(R.string.text_order_coupon_price)
        val couponPriceValue = couponPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, couponPriceValue))

        label = getStringBy(R.string.text_order_point_price)
        val pointPriceValue = pointPrice.formatPriceMinusSign()
        priceItems.add(OrderMessageChildBean(label, pointPriceValue))
        try {
          if (!TextUtils.isEmpty(balancePrice) &&  balancePrice.toDouble() > 0) {
            label = getStringBy(R.string.text_order_balance_pay)
            val balanceValue =  balancePrice.formatPriceMinusSign()
            priceItems.add(OrderMessageChildBean(label, balanceValue))
          }
        }catch (e:Exception){
          e.printStackTrace()
        }

        label = getStringBy(R.string.text_order_order_no)
        val orderNoValue = orderNo ?: "--"
        messageItems.add(
            OrderMessageChildBean(
                label, orderNoValue, rightTextPrefix = "", rightTextSuffix = R.mipmap.ic_order_copy, functionType = 1
            )
        )
        label = getStringBy(R.string.text_order_remark)
        messageItems.add(OrderMessageChildBean(label, remark))
      }



    // The paid amount is formatted once here and passed to the message bean as the displayed
    // total.
    val paidPrice_ = paidPrice.formatPricePlus()
    // Joins the order label and the order number with a full-width colon; a null orderNo leaves
    // just the label and colon.
    val orderNoText = "${getStringBy(R.string.text_order_order)}：" + (orderNo ?: "")
    // Holds the formatted totalProductPrice, which becomes the commodity's price text.
    val freightText = totalProductPrice.formatPricePlus()

    // Builds the H5 product page link from the first order item. For spuId "A1" and skuId "B2" it
    // ends in "productDetails?spuId=A1&skuId=B2", and with no items both ids are empty.
    val skuUrlPrefixText = "${AppConfig.baseH5Url}productDetails?spuId="
    val productUrl = skuUrlPrefixText + (orderItems.firstOrNull()?.spuId ?: "") + "&skuId=" + (orderItems.firstOrNull()?.skuId ?: "")
    // The commodity image is the first item's itemUrl, or empty when there are no products.
    val productImg = orderItems.firstOrNull()?.itemUrl ?: ""
    val commodity = Commodity(orderNoText, freightText, productUrl,productImg)
    // Uses the order-level after-sale status, separate from each product's own afterSaleState.
    val isAfterSaleState = RefundStatusType.of(afterSaleStatus)

    val messageBean = OrderMessageBean(
            orderItems,
            isHandleUnPayOrder,
            paidPrice_,
            priceItems,
            commodity,
            isAfterSaleState,
            afterSaleNo,
            messageItems
        )


    // The message bean is appended last on every call, so the returned list is never empty.
    mList.add(messageBean)
    return mList
  }
}
