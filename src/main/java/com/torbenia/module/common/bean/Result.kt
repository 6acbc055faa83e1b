/*
 * Three outcomes: success carrying extras, failure with an optional exception, or untreated.
 */
package com.torbenia.module.common.bean

sealed class Result {
    class Success(val extras: Map<String, Any> = mapOf()) : Result()
    class Failure(val exception: Exception? = null) : Result()
    object Untreated : Result()
}
