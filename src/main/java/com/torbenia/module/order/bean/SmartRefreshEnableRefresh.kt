package com.torbenia.module.order.bean

/**
 * 更新refreshLayout是否具備mEnableRefresh
 */
class SmartRefreshEnableRefresh(val refreshEnable: Boolean) : SmartRefreshStatus()
