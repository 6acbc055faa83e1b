/*
 * Shows one after-sales shipment row from an AfterSalesExpressBean: carrier, tracking number, and
 * the latest status, time and description. Tapping the number copies it to the clipboard. Tapping
 * the arrow builds a logistics URL through AppConfig and opens the web page route with that URL
 * and a localized title.
 */
package com.torbenia.module.order.ui.adapter

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.android.extension.router.Router
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.order.R
import com.torbenia.module.order.bean.AfterSalesExpressBean
import com.torbenia.module.order.databinding.ItemOrderAfterSalesExpressBinding
import com.torbenia.module.order.extension.copyTextToClipboard

class OrderAfterSalesExpressItem :
  BaseBindingItem<AfterSalesExpressBean, ItemOrderAfterSalesExpressBinding>() {

  init {
    // Only these two views report taps to onItemChildClick; the rest of the row does not reach the
    // when below.
    addChildClickViewIds(R.id.tv_no, R.id.iv_arrow)
  }

  override fun convert(
    holder: BaseBindingViewHolder<ItemOrderAfterSalesExpressBinding>,
    data: AfterSalesExpressBean
  ) {
    holder.viewBinding.apply {
      ivExpress.load("", R.mipmap.ic_order_express)

      tvExpress.text = data.express
      tvNo.text = data.expressNo
      tvStatus.text = data.lastStatus
      tvTime.text = data.lastTime
      tvDesc.text = data.lastDesc
    }
  }

  override fun onItemChildClick(
    holder: BaseBindingViewHolder<ItemOrderAfterSalesExpressBinding>,
    view: View,
    data: AfterSalesExpressBean,
    position: Int
  ) {
    super.onItemChildClick(holder, view, data, position)
    when (view.id) {

      R.id.tv_no -> {
        // Copies the tracking number held in the bean, not the text view's contents.
        context.copyTextToClipboard(data.expressNo)
      }

      R.id.iv_arrow -> {
        // The fixed "2" is passed with the after-sale number, tracking number and carrier code;
        // the result goes to the page under the "url" key.
        val url = AppConfig.getLogisticsUrl(
          "2",
          data.afterSaleNo,
          data.expressNo,
          data.expressCode
        )

        Router.find("/common/page/WbviewActivity") {
          withString("url", url)
          withString("title", getStringBy(R.string.text_order_logistics_details))
        }
      }
    }
  }
}
