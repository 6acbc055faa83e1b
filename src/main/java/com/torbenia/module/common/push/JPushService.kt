/*
 * Subclasses JCommonService with no overrides, so all behaviour comes from the JPush base class.
 */
package com.torbenia.module.common.push

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService() {
}
