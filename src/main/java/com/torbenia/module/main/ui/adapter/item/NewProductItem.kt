/*
 * Binds a recycler item that shows recent products as a horizontally paged carousel with left and
 * right arrow buttons. The pager's page-change speed and height are set, and a listener hides the
 * left arrow on the first page. A "show more" card is appended to the model's content when none is
 * present. The pager loops and starts at a large index when it has more than one entry.
 */
package com.torbenia.module.main.ui.adapter.item

import androidx.viewpager.widget.ViewPager
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewNewerItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.ui.adapter.ItemViewPageAdapter
import com.torbenia.module.main.ui.widget.SpeedScroller
import com.luck.picture.lib.tools.ScreenUtils
import java.util.ArrayList

class NewProductItem : BaseBindingItem<RecentModel, ViewRecycleviewNewerItemLayoutBinding>() {


    override fun convert(holder: BaseBindingViewHolder<ViewRecycleviewNewerItemLayoutBinding>, data: RecentModel) {
        holder.viewBinding.apply {
            titleTv.text = data.meta?.title
            // Arrow taps move the pager one page either way with smooth scrolling, so they use the
            // replaced scroller below.
            leftArrowImg.onClick {
                newerVp.setCurrentItem(newerVp.currentItem - 1, true)
            }
            rightArrowImg.onClick {
                newerVp.setCurrentItem(newerVp.currentItem + 1, true)
            }
            //viewpaper滑动时间
            try {
                // Reflection swaps the pager's private scroller to change how long smooth page
                // changes take; any failure is only printed, so binding still completes.
                val f = newerVp::class.java.getDeclaredField("mScroller")
                f.isAccessible = true
                f[newerVp] = SpeedScroller(context, 1500)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //viewPager的高度：屏幕宽度 - 两侧 dp_62 + dp_148
            val height =
                ScreenUtils.getScreenWidth(context) - context.resources.getDimensionPixelOffset(R.dimen.dp_62) * 2 +
                        context.resources.getDimensionPixelOffset(R.dimen.dp_148)
            // Example: a 1080px screen, dp_62 = 186px and dp_148 = 444px give 1080 - 372 + 444 =
            // 1152px.
            val layoutParams = newerVp.layoutParams
            layoutParams.height = height
            newerVp.requestLayout()

            newerVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    //当前滑动到第一页，隐藏掉左滑动图标
                    if (position == 0) {
                        leftArrowImg.letInvisible()
                    } else {
                        leftArrowImg.letVisible()
                    }
                    // The selected position is kept in the pager's tag.
                    newerVp.tag = position
                }

            })

            val showMoreCard = data.content.any {
                it.showMore
            }
            //没有“查看更多”卡片时在末尾追加一张
            if (!showMoreCard) {
                (data.content as ArrayList<HomeItemModel>).add(HomeItemModel(showMore = true))
            }
            // This is counted after the append, so one product plus the card loops. Empty content
            // leaves only the card, which does not loop.
            val loopVp = data.content.size > 1
            newerVp.adapter = ItemViewPageAdapter(
                    R.layout.view_newer_item_layout,
                    loopVp,
                    data.content
            ).apply {
                setOnItemLoad(NewProductCardLoad(data, this@NewProductItem))
            }
            if (loopVp) {
                // This jumps without animation to a multiple of the entry count, far from 0, so
                // the check below leaves the left arrow shown.
                newerVp.setCurrentItem(data.content.size * 10000)
            }
            if (newerVp.currentItem == 0) {
                leftArrowImg.letInvisible()
            }
            // 3. 如果有且只有一个 则隐藏右侧按钮
            if (1 == data.content.size) {
                rightArrowImg.letInvisible()
            }
        }
    }

}
