/*
 * Binds an event card to a view holder: it sets the title, builds a view pager with one page per
 * entry in data.content, and shows a page indicator when there is more than one entry. The pager
 * adapter calls back into loadItemData for each page. That callback loads the image, writes the
 * status text and start/end date and time, and opens the entry's target while logging an operation
 * click when the page is tapped. All page lookups index data.content by the position the adapter
 * supplies.
 */
package com.torbenia.module.main.ui.adapter.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.addUnderLine
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.common.utils.TimeUtils
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewRecycleviewNewsItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.main.ui.adapter.ItemDataLoad
import com.torbenia.module.main.ui.adapter.ItemViewPageAdapter
import com.torbenia.module.track.main.MainDataTrack
import com.torbenia.module.track.operation.OperateType

class EventItem : BaseBindingItem<EventModel, ViewRecycleviewNewsItemLayoutBinding>() {
    override fun convert(
        holder: BaseBindingViewHolder<ViewRecycleviewNewsItemLayoutBinding>,
        data: EventModel
    ) {
        holder.viewBinding.apply {

            titleTv.text = data.meta?.title
            moreTv.addUnderLine()
            // A blank or null subtitle leaves whatever text moreTv already has.
            if (!data.meta?.subTitle.isNullOrBlank()) {
                moreTv.text = data.meta?.subTitle
            }

            moreTv.onClick {
                RouterManager.jumpToPage(data.target,)
            }


            moreTv.letGone()
            // A single entry is not looped: no indicator and no jump to a far start position.
            val isLoop = data.content.size > 1
            // The adapter is always built with true as its loop flag; isLoop only controls the
            // indicator and the starting page below.
            newsVp.adapter = ItemViewPageAdapter(
                R.layout.view_news_item_layout,
                true,
                data.content
            )
                .apply {
                    setOnItemLoad(object : ItemDataLoad {
                        override fun loadItemData(model: Any?, view: View, position: Int) {
                            // A null model skips the whole page; a non-null one is cast to
                            // HomeItemModel and throws if it is another type.
                            model?.let {
                                (model as HomeItemModel).apply {
                                    view?.findViewById<ImageView>(R.id.detailImg)?.run {
                                        load(meta?.imageUrl)
                                    }

                                    view?.findViewById<View>(R.id.contentRl)?.onClick {

                                        // position is used directly as an index into data.content,
                                        // so it must lie in 0 until content.size.
                                        RouterManager.jumpToPage(data.content[position].target)
                                        // The tracked position is one-based, so the first entry is
                                        // reported as 1.
                                        MainDataTrack.eventHomeOperationClick(
                                            data.tabName,
                                            data.content[position].name,
                                            OperateType.ofName("8"),
                                            position + 1,
                                            data.content[position].campaignId,
                                            data.content[position].campaignName,
                                            data.content[position].target,
                                            data.content[position].meta.title,
                                        )

                                    }

                                }
                                view?.findViewById<TextView>(R.id.statusTv)?.text =
                                    data.content[position].meta.title
                                // Day-precision entries show the single timerTv line; any other
                                // precision shows the start/end block in timeLl instead.
                                if (data.content[position].meta.datePrecision=="days") {
                                    view?.findViewById<View>(R.id.timeLl).letGone()
                                    view?.findViewById<View>(R.id.timerTv).letVisible()
                                }else{
                                    view?.findViewById<View>(R.id.timeLl).letVisible()
                                    view?.findViewById<View>(R.id.timerTv).letGone()
                                }

                                // The year is dropped when start and end share it: 2 March to 9
                                // March gives "03.02" and "03.09", while a span into the next year
                                // keeps "yyyy.MM.dd".
                                val pattern =
                                    if (TimeUtils.isSameYears(
                                            data.content[position].meta.dateStart,
                                            data.content[position].meta.dateEnd
                                        )
                                    ) "MM.dd" else "yyyy.MM.dd"
                                val startDate =
                                    TimeUtils.getTime(data.content[position].meta.dateStart, pattern)
                                val startTime = TimeUtils.getTime(
                                    data.content[position].meta.dateStart,
                                    "HH:mm"
                                )
                                val endDate =
                                    TimeUtils.getTime(data.content[position].meta.dateEnd, pattern)
                                val endTime =
                                    TimeUtils.getTime(data.content[position].meta.dateEnd, "HH:mm")
                                // Each side puts the date and the HH:mm time on separate lines,
                                // e.g. "03.02\n18:30".
                                val startStr = "$startDate\n$startTime"
                                val endStr = "$endDate\n$endTime"
                                view?.findViewById<TextView>(R.id.startTv)?.text = startStr
                                view?.findViewById<TextView>(R.id.endTv)?.text = endStr
                                // The comparison uses the formatted date strings, so two times on
                                // the same calendar day give one date.
                                if (startDate != endDate) {
                                    //不同天显示Date-Date
                                    view?.findViewById<TextView>(R.id.timerTv)?.text = "$startDate-$endDate"
                                } else {
                                    //同天只显示日期
                                    view?.findViewById<TextView>(R.id.timerTv)?.text = "$startDate"
                                }
                            }


                        }
                    })
                }
            // With zero or one entry the indicator is hidden; otherwise it is tied to newsVp with
            // the entry count.
            if (data.content.size <= 1) indicatorView.letGone() else {
                indicatorView.letVisible()
                indicatorView.setUpViewPager(
                    newsVp,
                    data.content?.size ?: 0,
                    isLoop
                )
            }
            // Starts at content.size × 10000, e.g. 3 entries give 30000, a multiple of the entry
            // count.
            if (isLoop) {
                newsVp.setCurrentItem(
                    0 + data.content?.size!! * 10000
                )
            }
        }
    }
}
