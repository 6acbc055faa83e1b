/*
 * Base for logistics states, each giving a display text and a numeric code.
 */
package com.torbenia.module.order.bean.list

/**
 * 订单物流状态
 * */
abstract class TrackStatus
{
    abstract val trackStatusText: String
    abstract val trackStatus: Int
}
