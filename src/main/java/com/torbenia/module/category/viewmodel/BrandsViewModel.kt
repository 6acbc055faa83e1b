/*
 * Runs repo.requestBandAll through the shared load/result helper and publishes the outcome on
 * bannerModel: the LetterBrandGroup list as success, or the error otherwise.
 */
package com.torbenia.module.category.viewmodel

import com.torbenia.module.category.model.LetterBrandGroup
import com.torbenia.module.category.repo.IRepo
import com.torbenia.module.category.repo.Repo
import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.StateLiveData

/**
 * 全部品牌：按首字母分组的品牌
 */
class BrandsViewModel : CommonViewModel() {

    /**
     * The repository is created on first use, so constructing the view model builds none.
     */
    private val repo: IRepo by lazy { Repo() }

    val bannerModel = StateLiveData<List<LetterBrandGroup>>()

    fun requestBannerData() {
        load {
            repo.requestBandAll()
        }.result({
            bannerModel.postSuccess(it)
        }, {
            bannerModel.postError(it)
        })
    }
}
