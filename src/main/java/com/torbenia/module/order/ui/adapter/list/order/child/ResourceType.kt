package com.torbenia.module.order.ui.adapter.list.order.child

/**
 * 订单商品列表所在页面
 */
enum class ResourceType {
    //订单列表
    ORDER_LIST,

    //订单详情: 商品可申请退款或查看售后
    ORDER_DETAIL
}
