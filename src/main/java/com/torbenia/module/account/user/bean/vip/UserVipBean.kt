package com.torbenia.module.account.user.bean.vip

import com.torbenia.module.common.bean.ILogin
import com.torbenia.module.common.bean.IPriority

/**
 * 用户vip 信息
 */
data class UserVipBean(
    val memberCode: String = "",//会员编号
    val level: Int = 0,//会员等级： 1、白银 2、铂金 3、钻石 4、黑钻
    val enName: String = "",//英文名
    val cnName: String = "",//中文名
    val bgImg: Any = "",//背景图地址
    val bgBigImg: Any = "",//背景大图地址
    val curExp: Int = 0,//当前经验
    val totalExp: Int = 0,//总经验
    val content: String = "",//二维码标题
    val qrCode: String = "",//二维码内容
    override var hasLogin: Boolean = false
) : IPriority, ILogin {
    val contentSize = 12f
    override val priority: Int = 30 //优先级
}
