/*
 * Gives other modules the search turn words through ISearchProvider.
 */
package com.torbenia.module.search.router

import android.content.Context
import com.torbenia.module.common.bean.OperateContent
import com.torbenia.module.common.router.provider.ISearchProvider
import com.torbenia.module.search.repo.Repo

class SearchProvider : ISearchProvider {
    /**
     * Needs no setup, so this is empty.
     */
    override fun init(context: Context) {

    }

    /**
     * Builds a new Repo on each call, with no campaign and hasSpecialSpace false.
     */
    override suspend fun getTurnWord(): List<OperateContent> {
        return Repo().requestSearchTurnWord()
    }


}
