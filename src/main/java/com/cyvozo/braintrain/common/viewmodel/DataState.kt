/*
 * Tracks one data load as a mutable status, data and error, changed only through chained
 * transition methods that each return the same instance.
 */
package com.cyvozo.braintrain.common.viewmodel

import com.torbenia.module.common.viewmodel.DataStatus

class DataState<T> {
    var status = DataStatus.CREATED
        private set
    var data: T? = null
        private set
    var error: Throwable? = null
        private set

    /**
     * Resets data and error left from any previous load.
     */
    fun loading(): DataState<T> {
        status = DataStatus.LOADING
        data = null
        error = null
        return this
    }

    fun success(data: T): DataState<T> {
        status = DataStatus.SUCCESS
        this.data = data
        error = null
        return this
    }

    fun error(error: Throwable): DataState<T> {
        status = DataStatus.ERROR
        data = null
        this.error = error
        return this
    }

    /**
     * Unlike the other transitions, this one leaves data and error untouched.
     */
    fun complete(): DataState<T> {
        status = DataStatus.COMPLETE
        return this
    }

}
