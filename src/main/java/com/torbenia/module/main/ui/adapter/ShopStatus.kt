/*
 * Enumerates three shop states; no behaviour or values are attached to them.
 */
package com.torbenia.module.main.ui.adapter

/**
 *店铺状态
 * */
enum class ShopStatus {
    OPEN, WAIT, CLOSE
}
