/*
 * Adds two derived properties to Integration: a label picked by type and pattern, and the point
 * string with a sign chosen by type.
 */
@file:JvmName("IntegrationInfoKt")

package com.torbenia.module.account.user.bean.integration

import com.torbenia.module.account.user.bean.resp.Integration

val Integration.title: String
    get() {
        // Type 1 selects the earning labels and -1 the deduction labels, so type 1 with pattern 2
        // gives "交易送积分".
        if (this.type == 1) {
            return when(this.pattern) {
                1 -> "初始积分"
                2 -> "交易送积分"
                3 -> "参与互动得积分"
                4 -> "积分奖励"
                5 -> "积分调整"
                else -> "其它"
            }
        } else if(this.type == -1)  {
            return when(this.pattern) {
                1 -> "积分兑换"
                2 -> "交易退积分"
                3 -> "参与互动消耗积分"
                4 -> "惩罚扣积分"
                5 -> "积分调整"
                6 -> "积分失效"
                else -> "其它"
            }
        }
        // Any type other than 1 or -1 falls through to this label, whatever the pattern.
        return "其它"
    }

val Integration.pointDesc: String
    get() {
        // A type of -1 with point "20" gives "-20", and other types return point unchanged.
        return when(this.type) {
            1 -> "+${this.point}"
            -1 -> "-${this.point}"
            else -> this.point
        }
    }
