/*
 * Tracking status with code -999 and an empty label that needs no resources.
 */
package com.torbenia.module.order.bean.list

class TrackUnKnow : TrackStatus() {

    override val trackStatus: Int = -999

    override val trackStatusText: String
        get() = ""
}
