/*
 * A CoroutineScope that is also Closeable. close cancels the Job in the given context, which stops
 * every coroutine launched in the scope. A context without a Job has nothing to cancel.
 */
package com.torbenia.android.extension.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * 可关闭的 [CoroutineScope]，存入 ExtraData 后随其 clear 一起取消
 */
class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}
