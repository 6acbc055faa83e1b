/*
 * Shows a TrackBean as one order-details row whose marquee cycles through the track's message
 * texts. Tapping a marquee entry sends that entry's track item to the listener, while tapping
 * elsewhere on the row sends the whole TrackBean for review.
 */
package com.torbenia.module.order.ui.adapter.details.track

import android.view.View
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.module.order.bean.details.TrackBean
import com.torbenia.module.order.bean.list.child.OrderTrackChildItemBean
import com.torbenia.module.order.databinding.ItemTrackBinding
import com.torbenia.module.order.ui.adapter.details.OrderDetailsAdapter

internal class TrackItem(
    private val listener: OrderDetailsAdapter.OrderDetailsListener
) : BaseBindingItem<TrackBean, ItemTrackBinding>() {

    override fun convert(holder: BaseBindingViewHolder<ItemTrackBinding>, data: TrackBean) {
        holder.viewBinding.tvMarqueeView.startWithList(data.track.trackMessageTextList)

        // The clicked position indexes trackMessageList, so that list must line up with
        // trackMessageTextList entry for entry.
        holder.viewBinding.tvMarqueeView.setOnItemClickListener { position, _ ->
            listener.clickTrack(data.track.trackMessageList[position] as OrderTrackChildItemBean)
        }
    }

    override fun onItemClick(holder: BaseBindingViewHolder<ItemTrackBinding>, view: View, data: TrackBean, position: Int) {
        listener.onReviewTractMessage(data)
    }

}
