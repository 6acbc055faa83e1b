/*
 * Keeps process-wide library settings in one singleton: the Application, image placeholders, Glide
 * request options, the image end-splice flag and block, a repeat-click interval and an optional
 * component interceptor. init must run first; it stores the Application and sets up
 * ActivityManager, AppStatusMonitor, ComponentInterceptorHelper and MMKV. The application getter
 * throws until init has run. The other settings are plain getter and setter pairs with defaults
 * and no locking.
 */
package com.torbenia.android.extension

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions
import com.torbenia.android.extension.activity.ActivityManager
import com.torbenia.android.extension.interceptor.component.ComponentInterceptorHelper
import com.torbenia.android.extension.interceptor.component.IComponentInterceptor
import com.torbenia.android.extension.lifecycle.AppStatusMonitor
import com.tencent.mmkv.MMKV

object Extension {

    private var imageEndSpliceEnabled = false

    private var placeholderDrawable: Drawable? = null

    private var placeholderRes: Int? = null

    private var requestOptions: RequestOptions? = null

    /**
     * Default 1000; the setter stores any value without checks, zero and negatives included.
     */
    private var repeatClickInterval = 1000L

    /**
     * Volatile so that a read of application on any thread sees the value written inside the
     * synchronized init.
     */
    @Volatile
    private var sApplication: Application? = null

    /**
     * The default block ignores both Int arguments.
     */
    private var imageEndSpliceBlock: (Int, Int) -> String = { _, _ -> "" }

    private var componentInterceptor: IComponentInterceptor? = null

    val application: Application get() {
        // Fails fast with IllegalStateException when read before init.
        return sApplication ?: throw IllegalStateException(
            "You must call extension#init to initialize"
        )
    }

    @Synchronized
    fun init(application: Application): Extension {
        // Only the first call does any work; later calls, even with another Application, change
        // nothing and return the same object.
        if (sApplication == null) {
            // Set before the helpers run, so any of them that read Extension.application already
            // get a value.
            sApplication = application
            ActivityManager.init(application)
            AppStatusMonitor.init(application)
            ComponentInterceptorHelper.init(application)
            MMKV.initialize(application)
        }
        // Returning the singleton lets callers chain setters straight after init.
        return this
    }

    fun getRepeatClickInterval() = repeatClickInterval

    fun setRepeatClickInterval(interval: Long) {
        repeatClickInterval = interval
    }

    fun getPlaceholderDrawable() = placeholderDrawable

    fun setPlaceholderDrawable(drawable: Drawable?) {
        placeholderDrawable = drawable
    }

    fun getPlaceholderRes() = placeholderRes

    fun setPlaceholderRes(drawable: Int?) {
        placeholderRes = drawable
    }

    fun getRequestOptions(): RequestOptions? {
        return requestOptions
    }

    fun setRequestOptions(options: RequestOptions?) {
        requestOptions = options
    }

    fun getImageEndSpliceEnabled(): Boolean {
        return imageEndSpliceEnabled
    }

    fun setImageEndSpliceEnabled(imageEndSpliceEnabled: Boolean) {
        Extension.imageEndSpliceEnabled = imageEndSpliceEnabled
    }

    fun getImageEndSpliceBlock(): (Int, Int) -> String {
        return imageEndSpliceBlock
    }

    fun setImageEndSpliceBlock(imageEndSpliceBlock: (Int, Int) -> String) {
        Extension.imageEndSpliceBlock = imageEndSpliceBlock
    }

    fun getComponentInterceptor() = componentInterceptor

    fun setComponentInterceptor(interceptor: IComponentInterceptor?) {
        componentInterceptor = interceptor
    }


}
