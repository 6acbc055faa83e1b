package com.torbenia.module.order.bean

/**
 * 告訴vm需要做loadmore
 */
object SmartRefreshLoadMore : SmartRefreshStatus()
