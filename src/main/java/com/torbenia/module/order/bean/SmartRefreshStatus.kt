package com.torbenia.module.order.bean

/**
 * smartRefresh状态
 */
sealed class SmartRefreshStatus
