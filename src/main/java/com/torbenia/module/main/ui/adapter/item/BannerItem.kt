/*
 * Binds a banner model to a carousel row in a list. When the model's content is empty, the row is
 * hidden and collapsed to zero height. Otherwise the row's recorded height is restored, each
 * entry's image is loaded and autoplay starts. Tapping an entry with a non-empty target opens it
 * through the router and records a click event.
 */
package com.torbenia.module.main.ui.adapter.item

import android.text.TextUtils
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewPosterItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.BannerModel
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType
import android.widget.ImageView
import android.view.View

class BannerItem :
    BaseBindingItem<BannerModel, ViewRecycleviewPosterItemLayoutBinding>() {

    /**
     * Height read from the row's layout params on the first bind, so a row collapsed for empty
     * content gets its height back when rebound with content.
     */
    private var rootHeight: Int? = null

    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewPosterItemLayoutBinding>,
        data: BannerModel
    ) {
        val viewBinding = holder.viewBinding
        // Read only once, so a later collapse to 0 cannot overwrite it.
        if (rootHeight == null) {
            rootHeight = viewBinding.rootView.layoutParams.height
        }
        if (data.content.isEmpty()) {
            holder.itemView.letGone()
            viewBinding.rootView.letGone()
            viewBinding.rootView.layoutParams.height = 0
            return
        }
        holder.itemView.visibility = View.VISIBLE
        viewBinding.rootView.visibility = View.VISIBLE
        rootHeight?.let { viewBinding.rootView.layoutParams.height = it }

        val xbanner = viewBinding.xbanner

        // Each carousel entry is cast to HomeItemModel and each view to ImageView.
        viewBinding.xbanner.loadImage { banner, model, view, position ->
            (view as ImageView).load(
                (model as HomeItemModel).meta.imageUrl,
                R.drawable.shape_default_bg
            )
        }

        xbanner.setBannerData(data.content)
        xbanner.setAutoPlayAble(true)
        xbanner.startAutoPlay()

        xbanner.setOnItemClickListener { banner, any, view, position ->
            val model = data.content[position]
            if (!TextUtils.isEmpty(model.target)){
                RouterManager.jumpToPage(model.target)
                // The reported position is one-based, so the first entry is sent as 1.
                MainDataTrack.eventHomeOperationClick(data.tabName,
                    model.name,
                    OperateType.ofName("3"),
                    position + 1,
                    model.campaignId,
                    model.campaignName,
                    model.target)
            }
        }

    }


}
