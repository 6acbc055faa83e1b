/*
 * Contract for building a View from ViewProviderParams; returning null makes viewProvider fall
 * back.
 */
package com.torbenia.android.viewprovider

import android.view.View

interface ViewProvider {
    /**
     * 返回的View不能为空，不然会返回默认值
     */
    fun getView(params: ViewProviderParams): View?
}
