package com.torbenia.android.extension.exception

/**
 * 尝试结果
 * @param exception Exception
 * @param block Function0<T>
 */
@JvmOverloads
inline fun <T> tryResult(noinline exception: (() -> T)? = null, block: () -> T): T? {
  return try {
    block.invoke()
  } catch (e: Exception) {
    exception?.invoke()
  }
}
