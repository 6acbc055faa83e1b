/*
 * Suspend wrapper that calls the view model's loadData and ignores the scope it is given.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class ViewModelDataLoad(
    private val model: ProductDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadData()
    }
}
