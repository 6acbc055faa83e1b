/*
 * Serializable pair of activity and promotion type codes, both defaulting to zero.
 */
package com.torbenia.module.common.bean

import java.io.Serializable

data class ActivityModel(
    var activityType: Int = 0,
    var promotionType: Int = 0
) : Serializable
