package com.torbenia.module.common.ext

/**
 * 移动回调
 */
interface OnMoveCallback {
    /**
     * @param y 距离屏幕上边的距离
     */
    fun onMove(tag: Int, x: Float, y: Float)
}
