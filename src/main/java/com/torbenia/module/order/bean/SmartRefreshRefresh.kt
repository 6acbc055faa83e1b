package com.torbenia.module.order.bean

/**
 * 告訴vm需要做refresh
 */
object SmartRefreshRefresh : SmartRefreshStatus()
