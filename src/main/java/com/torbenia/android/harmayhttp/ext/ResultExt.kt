/*
 * Runs a suspend request block and turns its outcome into data plus an optional
 * HttpResultException, so exceptions thrown by the block are caught instead of propagating. Two
 * families share the same logic: `http`/`httpTo` take raw data, and `httpResult`/`httpResultTo`
 * take an HttpResult whose `code` must be 0 to count as success. The `To` variants route the error
 * to an `onException` callback and return only the data. The `NotNull` variants force the empty
 * check, pass a rethrow handler as the callback, and throw a FAIL_EMPTY exception if the data is
 * still null.
 */
package com.torbenia.android.harmayhttp.ext

import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.android.harmayhttp.exception.HttpCode
import com.torbenia.android.harmayhttp.exception.HttpFailEmptyException
import com.torbenia.android.harmayhttp.exception.HttpResultException
import com.torbenia.android.harmayhttp.exception.HttpSuccessEmptyException
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException

/**
 * Returns (data, null) on success. With useEmptyException, a null value, an empty Collection or an
 * empty Map becomes (null, SUCCESS_EMPTY exception). For example, a block returning emptyList()
 * gives (null, emptyException) when the flag is true and (emptyList, null) when it is false.
 */
suspend inline fun <T> Any?.http(
    useEmptyException: Boolean = false,
    call: suspend () -> T?
): Pair<T?, HttpResultException?> {
    // Built once before the call, so every empty branch, including the catch, shares this one
    // instance; it is built even when no branch uses it.
    val httpSuccessEmptyException = HttpResultException.build(HttpSuccessEmptyException(HttpCode.SUCCESS_EMPTY))
    return try {
        val data = call()
        if (useEmptyException) {
            when {
                data == null -> Pair(null, httpSuccessEmptyException)
                data is Collection<*> && data.isEmpty() -> Pair(
                    null, httpSuccessEmptyException
                )

                data is Map<*, *> && data.isEmpty() -> Pair(
                    null, httpSuccessEmptyException
                )

                else -> {
                    Pair(data, null)
                }
            }
        } else {
            Pair(data, null)
        }
    } catch (e1: Exception) {
        when (e1) {
            is KotlinNullPointerException -> {
                if (useEmptyException) {
                    Pair(null, httpSuccessEmptyException)
                } else {
                    Pair(null, null)
                }
            }

            else -> {
                // Every other Exception is wrapped via build and returned as the pair's error.
                Pair(null, HttpResultException.build(e1))
            }
        }
    }
}

/**
 * Classifies the result exactly like `http`, then hands any error to onException and returns only
 * the data.
 */
suspend inline fun <T> Any?.httpTo(
    useEmptyException: Boolean = false,
    noinline onException: ((HttpResultException) -> Unit)? = null,
    call: suspend () -> T?
): T? {
    val httpSuccessEmptyException = HttpResultException.build(HttpSuccessEmptyException(HttpCode.SUCCESS_EMPTY))
    return try {
        val data = call()
        if (useEmptyException) {
            when {
                data == null -> Pair(null, httpSuccessEmptyException)
                data is Collection<*> && data.isEmpty() -> Pair(
                    null, httpSuccessEmptyException
                )

                data is Map<*, *> && data.isEmpty() -> Pair(
                    null, httpSuccessEmptyException
                )

                else -> {
                    Pair(data, null)
                }
            }
        } else {
            Pair(data, null)
        }
    } catch (e1: Exception) {
        when (e1) {
            is KotlinNullPointerException -> {
                if (useEmptyException) {
                    Pair(null, httpSuccessEmptyException)
                } else {
                    Pair(null, null)
                }
            }

            else -> {
                Pair(null, HttpResultException.build(e1))
            }
        }
    }.run {
        // The callback runs only when an error was classified. The KotlinNullPointerException path
        // without the flag gives (null, null), so it returns null silently.
        if (second != null) {
            onException?.invoke(second!!)
        }
        first
    }
}

/**
 * Enables the empty check and passes HttpToRethrowError as the callback. If httpTo still returns
 * null, a FAIL_EMPTY exception is thrown, so the declared non-null T holds.
 */
suspend inline fun <T> Any?.httpToNotNull(
    call: suspend () -> T?
): T {
    return httpTo(true, onException = HttpToRethrowError) {
        call()
    } ?: throw HttpResultException.build(HttpFailEmptyException(HttpCode.FAIL_EMPTY))
}

/**
 * Any nonzero `code` is replaced by a HttpSuccessFalseException result carrying that code and msg.
 * For example, code 401 with a null msg gives an exception built from (401, "").
 */
suspend inline fun <T> Any?.httpResult(
    useEmptyException: Boolean = false, call: suspend () -> HttpResult<T>
): HttpResult<T> {
    val httpSuccessEmptyException = HttpResultException.build(HttpSuccessEmptyException(HttpCode.SUCCESS_EMPTY))
    return try {
        call().run {
            if (code == 0) {
                if (useEmptyException) {
                    if (data == null) {
                        httpSuccessEmptyException.toHttpResult()
                    } else {
                        when (data) {
                            is Collection<*> -> {
                                if ((data as Collection<*>).isEmpty()) {
                                    httpSuccessEmptyException.toHttpResult()
                                } else {
                                    // Returns the original HttpResult object unchanged when the
                                    // list has elements.
                                    this
                                }
                            }

                            is Map<*, *> -> {
                                if ((data as Map<*, *>).isEmpty()) {
                                    httpSuccessEmptyException.toHttpResult()
                                } else {
                                    this
                                }
                            }

                            else -> {
                                this
                            }
                        }
                    }
                } else {
                    this
                }
            } else {
                HttpResultException.build(HttpSuccessFalseException(code, msg ?: "")).toHttpResult()
            }
        }
    } catch (e: Exception) {
        when (e) {
            is KotlinNullPointerException -> {
                if (useEmptyException) {
                    httpSuccessEmptyException.toHttpResult()
                } else {
                    // Without the flag, a KotlinNullPointerException becomes a success-shaped
                    // result: code 0, empty msg, null data.
                    HttpResult(0, "", null)
                }
            }

            else -> {
                HttpResultException.build(e).toHttpResult()
            }
        }
    }
}

/**
 * Unlike httpResult, this returns `data` even when `code` is nonzero or the data is empty;
 * problems reach the caller only through onException. For example, code 500 with data "x" invokes
 * the callback with a false-success exception and still returns "x".
 */
suspend inline fun <T> Any?.httpResultTo(
    useEmptyException: Boolean = false,
    noinline onException: ((HttpResultException) -> Unit)? = null,
    call: suspend () -> HttpResult<T>
): T? {
    val httpSuccessEmptyException = HttpResultException.build(HttpSuccessEmptyException(HttpCode.SUCCESS_EMPTY))
    return try {
        call().run {
            if (code == 0) {
                if (useEmptyException) {
                    if (data == null) {
                        onException?.invoke(httpSuccessEmptyException)
                    } else {
                        when (data) {
                            is Collection<*> -> {
                                if ((data as Collection<*>).isEmpty()) {
                                    onException?.invoke(httpSuccessEmptyException)
                                }
                            }

                            is Map<*, *> -> {
                                if ((data as Map<*, *>).isEmpty()) {
                                    onException?.invoke(httpSuccessEmptyException)
                                }
                            }

                            else -> {

                            }
                        }
                    }
                } else {

                }
            } else {
                onException?.invoke(HttpResultException.build(HttpSuccessFalseException(code, msg ?: "")))
            }
            data
        }
    } catch (e: Exception) {
        when (e) {
            is KotlinNullPointerException -> {
                if (useEmptyException) {
                    onException?.invoke(httpSuccessEmptyException)
                }
            }

            else -> {
                onException?.invoke(HttpResultException.build(e))
            }
        }
        // Any caught exception makes the function return null after the callback has been given
        // the chance to run.
        null
    }
}

suspend inline fun <T> Any?.httpResultToNotNull(
    call: suspend () -> HttpResult<T>
): T {
    // Same contract as httpToNotNull, but with HttpResultToRethrowError as the callback and the
    // HttpResult-based path.
    return httpResultTo(true, onException = HttpResultToRethrowError, call) ?: throw HttpResultException.build(HttpFailEmptyException(HttpCode.FAIL_EMPTY))
}

/**
 * Wraps any receiver, including null, as a successful HttpResult with code 0 and an empty msg.
 */
fun <T> T.httpResult(): HttpResult<T> {
    return HttpResult(0, "", this)
}
