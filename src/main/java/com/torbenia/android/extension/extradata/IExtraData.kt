package com.torbenia.android.extension.extradata

/**
 * 扩展数据
 */
interface IExtraData {
  /**
   * 获取数据
   * @param key String
   * @return T?
   */
  fun <T> getTag(key: String): T?

  /**
   * 设置数据
   * @param key String
   * @param newValue T
   * @return T
   */
  fun <T> setTagIfAbsent(key: String, newValue: T): T

  /**
   * 清除数据
   */
  fun clear()
}
