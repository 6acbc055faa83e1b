package com.torbenia.android.extension.extradata

import java.io.Closeable
import java.io.IOException

/**
 * 通用数据扩展
 * @property extraData MutableMap<String, Any>
 * @property onClear Function0<Unit>
 */
class ExtraData(private val onClear: () -> Unit) : IExtraData {
  @Volatile
  private var mCleared = false

  private val extraData = mutableMapOf<String, Any>()

  /**
   * 获取数据
   * @param key String
   * @return T?
   */
  override fun <T> getTag(key: String): T? = synchronized(extraData) {
    @Suppress("UNCHECKED_CAST")
    extraData[key] as T?
  }

  /**
   * 设置数据
   * @param key String
   * @param newValue T
   * @return T
   */
  override fun <T> setTagIfAbsent(key: String, newValue: T): T {
    val value: T? = synchronized(extraData) {
      @Suppress("UNCHECKED_CAST")
      var value = extraData[key] as T?

      // cache key/value if not exist
      if (value == null) {
        extraData[key] = newValue as Any
      }

      value
    }

    val result = value ?: newValue

    // already cleared? close the result
    if (mCleared) {
      closeWithRuntimeException(result as Any)
    }

    return result
  }

  /**
   * 清除数据
   */
  override fun clear() {
    mCleared = true
    synchronized(extraData) { extraData.values.forEach { closeWithRuntimeException(it) } }
    onClear()
  }

  private fun closeWithRuntimeException(obj: Any) {
    if (obj is Closeable) {
      try {
        obj.close()
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }
}
