/*
 * A closed set of five singleton category kinds, so a when over them can cover every case without
 * an else.
 */
package com.torbenia.module.account.user.bean.category.child

sealed class UserCategoryType {
    object Integral : UserCategoryType()
    object Coupon : UserCategoryType()
    object Record : UserCategoryType()
    object Collection : UserCategoryType()
    object Balance : UserCategoryType()
}
