/*
 * Feeds a mixed IIntegration list into one adapter, picking the row binder by each entry's runtime
 * class: IntegrationCard to IntegrationCardItem, IntegrationDesc to IntegrationDescItem.
 */
package com.torbenia.module.account.user.ui.adapter.integration

import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.module.account.user.bean.integration.IIntegration
import com.torbenia.module.account.user.bean.integration.IntegrationCard
import com.torbenia.module.account.user.bean.integration.IntegrationDesc
import com.torbenia.module.account.user.ui.adapter.integration.item.IntegrationCardItem
import com.torbenia.module.account.user.ui.adapter.integration.item.IntegrationDescItem

class IntegrationAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(IntegrationCard::class.java, IntegrationCardItem())
        addItemBinder(IntegrationDesc::class.java, IntegrationDescItem())
    }

    /**
     * A null list is passed on as null; a non-null one is copied into a new mutable list.
     */
    fun setData(data: List<IIntegration>?) {
        setNewInstance(data?.toMutableList())
    }
}
