/*
 * Extension properties turn an OperationItemResp's channelType, status and type codes into display
 * labels, mapping known codes to fixed text and unknown codes to an empty string.
 */
package com.torbenia.module.account.user.bean.resp

val OperationItemResp.tagHeader: String
    get() {
        return when (channelType) {
            0 -> "线上"
            1 -> "线下"
            else -> ""
        }
    }

val OperationItemResp.tagContent: String
    get() {
        // An empty endpoint list gives an empty string whatever the channelType.
        if (channelEndpoint.isEmpty()) return ""
        val sb = StringBuilder("")
        when (channelType) {
            0 -> {
                // channelType 0 joins all endpoint names with spaces, and trimEnd drops the last
                // one, e.g. A and B give "A B".
                channelEndpoint.forEach {
                    sb.append("${it.name} ")
                }
                return sb.trimEnd().toString()
            }
            1 -> {
                // channelType 1 shows the first name, plus the endpoint count when there are two
                // or more.
                return if (channelEndpoint.size == 1) channelEndpoint.first().name
                else channelEndpoint.first().name + "等${channelEndpoint.size}家门店"
            }
            else -> return ""
        }
    }

val OperationItemResp.statusDesc: String
    get() = when (status) {
        0 -> "活动未开始"
        1 -> {
            // Ongoing type 1 items get no status text; liveOning flags that case instead.
            if (type == 1) ""
            else "活动进行中"
        }
        2 -> "活动已结束"
        else -> ""
    }

val OperationItemResp.liveOning: Boolean
    get() = type == 1 && status == 1

val OperationItemResp.timeDesc: String
    get() = dateStr

val OperationItemResp.actionDesc: String
    get() = when(type){
        0 -> {
            when(status) {
                0, 1 -> "即刻探索"
                2 -> {
                    if (channelType == 1) "活动回顾"
                    else ""
                }
                else -> ""
            }
        }
        1 -> {
            when(status) {
                0 -> "查看预告"
                1 -> "观看直播"
                else -> ""
            }
        }
        2 -> {
            when(status) {
                0 -> "查看预告"
                1 -> "进场选购"
                else -> ""
            }
        }
        else -> ""
    }
