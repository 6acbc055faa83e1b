package com.torbenia.module.order.bean.details.child

/**
 * 订单消息, 单向字段
 * */
data class OrderMessageChildBean(
    // 左边文本
    val leftText: String = "",
    // 右边文本内容
    val rightText: String = "",
    // 复制内容时, 需要拼接的头部文本
    val rightTextPrefix: String = "",
    // 显示在右边的图标
    val rightTextSuffix: Int = 0,
    // 点击订单消息后的处理逻辑
    val functionType: Int = 0
)
{
    companion object
    {
        // 复制 RightText 内容加 RightTextPrefix 头部文本
        const val COPY_FUNCTION = 0x01
    }
}
