/*
 * Binds one card of the home new-products row from a HomeItemModel. A showMore item becomes a more
 * tile whose click goes to the more handler. Other items show the product with favourite and
 * details clicks. Image, brand, name and prices are then set for either kind, with the pair of
 * prices chosen by activityType.
 */
package com.torbenia.module.main.ui.adapter.item

import android.text.TextUtils
import android.view.View

import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.common.extenstion.addClearMidLine
import com.torbenia.module.common.extenstion.formatNumber
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.extenstion.setCommonFont
import com.torbenia.module.main.R
import com.torbenia.module.main.databinding.ViewNewerItemLayoutBinding
import com.torbenia.module.main.model.HomeItemModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.ui.adapter.ItemDataLoad

class NewProductCardLoad(
    private val data: RecentModel,
    private val item: NewProductItem
) : ItemDataLoad {
    override fun loadItemData(model: Any?, view: View, position: Int) {
        view?.let {
            ViewNewerItemLayoutBinding.bind(it).run {
                model?.let {
                    // model must be a HomeItemModel, or this cast throws ClassCastException.
                    val m = (it as HomeItemModel)
                    // The meta used by the click handlers is read from data.content at the same
                    // position, so position must be a valid index in that list.
                    val meta = (data.content[position] as HomeItemModel).meta
                    if (m.showMore) {
                        moreTipsTv.text = data.meta?.subTitle2
                        moreRl.letVisible()
                        contentRl.letGone()
                        moreTv.apply {
                            // A null subtitle falls back to the fixed label.
                            text = data.meta?.subTitle ?: "探索更多"
                            onClick { NewProductMoreClick(data).invoke(it) }
                        }
                    } else {
                        moreRl.letGone()
                        storeImg.apply {
                            // The selected state shows the product's current favourite flag.
                            isSelected = (data.content[position] as HomeItemModel).meta.get_favourite()
                            // The favourite handler also receives this image view itself.
                            onClick {
                                NewProductFavouriteClick(
                                    item,
                                    meta,
                                    data,
                                    position,
                                    m,
                                    this
                                ).invoke(it)
                            }
                        }
                        contentRl.apply {
                            letVisible()
                            onClick {
                                NewProductDetailsClick(meta, position, data).invoke(it)
                            }
                        }
                    }
                    detailImg.load(m.meta?.imageUrl)
                    brandTv.apply {
                        text = m.meta.brandName
                        setCommonFont()
                    }
                    nameTv.apply {
                        // A two-line brand limits the name to one line. Otherwise the name may use
                        // two.
                        maxLines = if (brandTv.lineCount == 2) 1 else 2
                        text = m.meta.name
                    }
                    // These price texts are defaults, and both branches below set them again.
                    priceTv.apply {
                        text = "¥" + m.meta.price
                        setCommonFont()
                    }
                    officePriceTv.apply {
                        text = "¥" + m.meta.promotionPrice
                        setCommonFont()
                        addClearMidLine()
                    }

                    // For activity types 20 and 30, an empty price gives an empty text instead of
                    // a bare currency sign.
                    if (m.meta.activityType == 20 || m.meta.activityType == 30) {
                        //上面显示活动价格，下面显示原价
                        priceTv.text =
                            if (TextUtils.isEmpty(m.meta.promotionPrice)) "" else "¥" + m.meta.promotionPrice.formatNumber()
                        officePriceTv.text =
                            if (TextUtils.isEmpty(m.meta.price)) "" else "¥" + m.meta.price
                        try {
                            // Example: price 199 and promotion 149 give 199 > 149, so the regular
                            // price shows and the lead price takes color_ca373e. Equal prices hide
                            // the second price.
                            if (m.meta.price.toDouble() > m.meta.promotionPrice.toDouble()) {
                                officePriceTv.letVisible()
                                priceTv.setTextColor(item.context.getColor(R.color.color_ca373e))
                            } else {
                                officePriceTv.letGone()
                                priceTv.setTextColor(item.context.getColor(R.color.black))
                            }
                        } catch (ex: Exception) {
                            // A price that does not parse, such as an empty one, hides the second
                            // price and keeps the lead price black.
                            officePriceTv.letGone()
                            priceTv.setTextColor(item.context.getColor(R.color.black))
                        }

                    } else {
                        // Other activity types lead with the regular price. The official price
                        // text is filled in, but its view is hidden.
                        priceTv.text =
                            if (TextUtils.isEmpty(m.meta.price)) "" else "¥" + m.meta.price.formatNumber()
                        officePriceTv.text =
                            if (TextUtils.isEmpty(m.meta.officialPrice)) "" else "¥" + m.meta?.officialPrice.formatNumber()
                        officePriceTv.letGone()
                    }
                }
            }
        }
    }
}
