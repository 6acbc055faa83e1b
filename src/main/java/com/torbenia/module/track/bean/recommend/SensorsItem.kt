/*
 * Tracking item fields: only retrieve_id is nullable, and weight defaults to 0.
 */
package com.torbenia.module.track.bean.recommend

data class SensorsItem (
    val item_id: String = "",
    val item_type: String = "",
    val retrieve_id: String? = null,
    val weight:Int = 0//神策需要加上weight默认
)
