/*
 * Suspend loader that fetches the content for the view model's tab id. The given coroutine scope
 * is unused.
 */
package com.torbenia.module.main.viewmodel

import com.torbenia.module.main.model.HomePageModel
import kotlinx.coroutines.CoroutineScope

internal class TabContentLoad(
    private val model: HomeTabViewModel
) : suspend (CoroutineScope) -> HomePageModel? {

    override suspend fun invoke(scope: CoroutineScope): HomePageModel?{
        // tabId is read when the loader runs, not when it is built.
        return model.requestTabContent(model.tabId)
    }
}
