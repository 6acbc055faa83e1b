/*
 * Shows the account page's mixed sections in one RecyclerView adapter, picking a binder item for
 * each bean class. The init block registers an item and a diff callback for each of the five
 * section bean types, so each element passed to setData must be one of those classes. setData
 * sorts by priority and passes a mutable copy to setDiffNewData, which diffs it against the
 * current list.
 */
package com.torbenia.module.account.user.ui.adapter

import com.torbenia.android.extension.data.defaultDiffCallback
import com.chad.library.adapter.base.BaseBinderAdapter
import com.torbenia.module.account.user.bean.category.UserCategoryBean
import com.torbenia.module.account.user.bean.function.UserFunctionBean
import com.torbenia.module.account.user.bean.order.UserOrderBean
import com.torbenia.module.account.user.bean.user.UserInfoBean
import com.torbenia.module.account.user.bean.vip.UserVipBean
import com.torbenia.module.account.user.ui.adapter.category.UserCategoryItem
import com.torbenia.module.account.user.ui.adapter.function.UserFunctionItem
import com.torbenia.module.account.user.ui.adapter.order.UserOrderItem
import com.torbenia.module.account.user.ui.adapter.user.UserInfoItem
import com.torbenia.module.account.user.ui.adapter.vip.UserVipItem
import com.torbenia.module.common.bean.IPriority

class UserAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(UserInfoBean::class.java, UserInfoItem(), defaultDiffCallback())
        addItemBinder(UserCategoryBean::class.java, UserCategoryItem(), defaultDiffCallback())
        addItemBinder(UserVipBean::class.java,UserVipItem(),defaultDiffCallback())
        addItemBinder(UserOrderBean::class.java,UserOrderItem(),defaultDiffCallback())
        addItemBinder(UserFunctionBean::class.java,UserFunctionItem(),defaultDiffCallback())
    }

    @Suppress("UNCHECKED_CAST")
    fun setData(data: List<IPriority>) {
        // sortedBy is stable, so sections with equal priority keep their input order; for example,
        // priorities 2, 1, 2 come out as the 1, then both 2s as given.
        setDiffNewData(data.sortedBy { item ->
            item.priority
        }.toMutableList())
    }
}
