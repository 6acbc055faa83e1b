/*
 * Closed set of four order kinds, each a singleton object.
 */
package com.torbenia.module.account.user.bean.order.child

sealed class UserOrderType {
    object Pay : UserOrderType()
    object Delivery : UserOrderType()
    object Arrive : UserOrderType()
    object AfterSales : UserOrderType()
}
