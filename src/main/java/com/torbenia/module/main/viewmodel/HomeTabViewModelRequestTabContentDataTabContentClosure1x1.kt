package com.torbenia.module.main.viewmodel

import com.torbenia.module.main.model.HomePageModel
import kotlinx.coroutines.CoroutineScope

internal class HomeTabViewModelRequestTabContentDataTabContentClosure1x1(
    private val model: HomeTabViewModel
) : suspend (CoroutineScope) -> HomePageModel? {

    override suspend fun invoke(scope: CoroutineScope): HomePageModel?{
        return model.requestTabContent(model.tabId)
    }
}
