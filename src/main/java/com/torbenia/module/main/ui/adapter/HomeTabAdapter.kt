/*
 * Builds the multi-type home tab list: each registration maps a model class to the item binder
 * that inflates and binds views for it, so the classes of the objects in the data list decide
 * which row layout appears for each entry. The mapping is fixed once in the constructor; a new
 * home section needs its own model class and binder registered here before its items can be
 * rendered.
 */
package com.torbenia.module.main.ui.adapter

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.module.common.bean.recommend.RecommendContentTitle
import com.torbenia.module.common.ui.adapter.item.HomeRecommendTitleItem
import com.torbenia.module.common.ui.adapter.item.RecommendItem
import com.torbenia.module.main.model.home.BrandModel
import com.torbenia.module.main.model.home.EventModel
import com.torbenia.module.main.model.home.LabModel
import com.torbenia.module.main.model.home.RecentModel
import com.torbenia.module.main.model.home.SelectionModel
import com.torbenia.module.main.model.home.SubjectModel
import com.torbenia.module.main.ui.adapter.item.BrandsItem
import com.torbenia.module.main.ui.adapter.item.EventItem
import com.torbenia.module.main.ui.adapter.item.LabItem
import com.torbenia.module.main.ui.adapter.item.NewProductItem
import com.torbenia.module.main.ui.adapter.item.SelectionItem
import com.torbenia.module.main.ui.adapter.item.SubjectItem
import com.torbenia.module.track.bean.recommend.RecommendContent

class HomeTabAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(SubjectModel::class.java, SubjectItem())

        addItemBinder(RecentModel::class.java, NewProductItem())

        addItemBinder(EventModel::class.java, EventItem())

        addItemBinder(BrandModel::class.java, BrandsItem())

        addItemBinder(LabModel::class.java, LabItem())

        addItemBinder(SelectionModel::class.java, SelectionItem())

        // The title class and the content class are registered separately, so a recommendation
        // title row and its content rows are distinct entries in the data list.
        addItemBinder(RecommendContentTitle::class.java, HomeRecommendTitleItem())
        addItemBinder(RecommendContent::class.java, RecommendItem())
    }
}
