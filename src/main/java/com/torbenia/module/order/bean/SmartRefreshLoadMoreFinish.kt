package com.torbenia.module.order.bean

/**
 * 告訴vm需要做loadmorefinish
 */
object SmartRefreshLoadMoreFinish : SmartRefreshStatus()
