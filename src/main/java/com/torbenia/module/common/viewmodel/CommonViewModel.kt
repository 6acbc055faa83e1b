/*
 * Runs suspend loaders in viewModelScope and delivers their results through callbacks while
 * updating the inherited mLoadStatus. load starts the work at once as a Deferred. result then
 * launches a coroutine that awaits it and sets LOADING, then SUCCESS or UNDO. Failures go through
 * transformationException before error is called, and complete runs last through finally.
 */
package com.torbenia.module.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.harmayhttp.exception.HttpTransformerException
import com.torbenia.android.loadview.LoadStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class CommonViewModel : BaseViewModel() {

    /**
     * async starts eagerly, so the loader runs even if result is never called.
     */
    fun <T> load(loader: suspend () -> T): Deferred<T> = viewModelScope.async { loader() }

    fun <T> Deferred<T>.result(
        success: (T) -> Unit,
        error: (err: Throwable) -> Unit = {},
        complete: () -> Unit = {},
        loading: Boolean = true,
        isUserNullPointerException: Boolean = false
    ) {
        // An already-cancelled Deferred gets no callbacks at all, not even complete.
        if (isCancelled) return
        viewModelScope.launch {
            if (loading) {
                mLoadStatus.value = LoadStatus.LOADING
            }
            try {
                try {
                    // An exception thrown by success is caught by the catch below as well, so it
                    // is reported through error and the status becomes UNDO.
                    val data = this@result.await()
                    success(data)
                    if (loading) {
                        mLoadStatus.value = LoadStatus.SUCCESS
                    }
                } catch (err: Exception) {
                    if (loading) {
                        //请求失败将loading状态变为默认状态
                        mLoadStatus.value = LoadStatus.UNDO
                    }
                    // 允许时，把NullPointerException当作成功并回调null
                    if (isUserNullPointerException && err is NullPointerException) {
                        // The callback receives null even when T is a non-null type.
                        @Suppress("UNCHECKED_CAST")
                        success(null as T)
                    } else {
                        error(this@CommonViewModel.transformationException(err))
                    }
                }
            } finally {
                // Runs after either success or error.
                complete()
            }
        }
    }

    // 可对异常进行统一处理
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun transformationException(err: Exception): Exception {
        // Turns an HttpException into an HttpTransformerException carrying its status code and
        // message; any other exception is returned unchanged.
        return if (err is HttpException) {
            HttpTransformerException(err.code(), err.message())
        } else err
    }

}
