/*
 * Gives one styling object for each vip level code from 1 to 4. Each object sets its own top
 * background colour and overrides only the colours it needs. Unset values keep the base defaults:
 * black text and 22f/14f card sizes.
 */
package com.torbenia.module.account.user.bean.vipinfo

import android.graphics.Color
import com.torbenia.module.account.user.R

/**
 * vip页面的样式
 */
sealed class PageStyle(
    val levelCode: Int,//对应的vip等级编码
    val backImg: Int = R.mipmap.icon_common_back,//返回箭头图片
    val topBgColor: Int,//顶部背景颜色
    val topTextColor: Int = Color.BLACK,//顶部标题颜色
    val cardTextColor: Int = Color.BLACK,//卡片标题、内容颜色
    val cardTitleSize: Float = 22f,//卡片标题大小
    val cardTextSize: Float = 14f//卡片内容大小
) {
    object SILVER :
        PageStyle(1, topBgColor = Color.parseColor("#F7F7F7"))

    object PLATINUM :
        PageStyle(2, topBgColor = Color.parseColor("#EAEDF0"))

    object DIAMOND :
        PageStyle(3, topBgColor = Color.parseColor("#BDBDBD"), cardTextColor = Color.WHITE)

    /**
     * Only this level swaps in the white back arrow, passed by position as the second argument.
     */
    object BLACK :
        PageStyle(
            4,
            R.mipmap.icon_common_back_white, topBgColor = Color.parseColor("#4A4A4A"),
            topTextColor = Color.WHITE, cardTextColor = Color.WHITE
        )
}
