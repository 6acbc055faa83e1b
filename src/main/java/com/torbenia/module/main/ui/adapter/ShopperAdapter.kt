/*
 * Binds shopper rows for a list adapter by loading each item's banner image and then choosing,
 * from the item's shopStatus, which of two views to show. Open shops show a city-and-name label,
 * and waiting shops show a holder block with the opening time.
 */
package com.torbenia.module.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.resources.getStringBy
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.main.R
import com.torbenia.module.main.model.ShopperDetailsModel

class ShopperAdapter(
    @LayoutRes layoutResId: Int = R.layout.view_recycleview_shopper_details_item_layout,
    data: MutableList<ShopperDetailsModel>? = null
) : BaseQuickAdapter<ShopperDetailsModel, BaseViewHolder>(layoutResId, data) {
    /**
     * Runs for each bound row, and row views are recycled, so each branch sets the visibility of
     * both views.
     */
    override fun convert(holder: BaseViewHolder, item: ShopperDetailsModel) {
        holder.getView<ImageView>(R.id.img).load(item.banner)
        // shopStatus is matched against enum ordinals, so reordering ShopStatus changes which
        // branch runs. Any other value leaves the row's views as the previous binding set them.
        when {
            item.shopStatus == ShopStatus.OPEN.ordinal -> {
                // City comes before name, which must match the placeholder order in the
                // shopper_name string.
                holder.getView<TextView>(R.id.shopperNameTv).text =
                    String.format(getStringBy(R.string.shopper_name), item.city, item.name)
                holder.getView<View>(R.id.shopperNameTv).letVisible()
                holder.getView<View>(R.id.holderRl).letGone()
            }
            item.shopStatus == ShopStatus.WAIT.ordinal -> {
                holder.getView<View>(R.id.shopperNameTv).letGone()
                holder.getView<View>(R.id.holderRl).letVisible()
                holder.getView<TextView>(R.id.holderTimeTv).text =
                    String.format(getStringBy(R.string.shopper_start_time), item.openingTime)
            }
        }
    }
}
