/*
 * LiveData of DataState wrappers. Each post method builds a new DataState in one phase: loading,
 * error, success or complete.
 */
package com.torbenia.module.common.viewmodel

import androidx.lifecycle.LiveData
import com.cyvozo.braintrain.common.viewmodel.DataState

//状态请求
open class StateLiveData<T>: LiveData<DataState<T>>() {

    fun postLoading() {
        // postValue works off the main thread. Posts made before dispatch collapse to the last
        // one.
        postValue(DataState<T>().loading())
    }

    fun postError(throwable: Throwable) {
        postValue(DataState<T>().error(throwable))
    }

    fun postSuccess(data: T) {
        postValue(DataState<T>().success(data))
    }

    fun postComplete() {
        postValue(DataState<T>().complete())
    }
}
