package com.torbenia.module.order.bean

/**
 * 更新refreshLayout是否具備mEnableLoadMore
 */
class SmartRefreshEnableLoadMore(val loadMoreEnable: Boolean) : SmartRefreshStatus()
