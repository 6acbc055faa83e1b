/*
 * Holds the process-wide Application for the base module: init stores it and initializes
 * LoginHelper, and the application getter throws until init has run.
 */
package com.torbenia.android.base

import android.app.Application
import com.torbenia.android.base.login.LoginHelper

object Base {

    @Volatile
    private lateinit var sApplication: Application

    val application: Application
        get() {
            if (::sApplication.isInitialized) {
                return sApplication
            }
            throw IllegalStateException("You must call extension#init to initialize")
        }

    @Synchronized
    fun init(application: Application): Base {
        // Later calls keep the first Application and skip LoginHelper.init.
        if (!::sApplication.isInitialized) {
            sApplication = application

            //初始化
            LoginHelper.init(application)
        }

        return this
    }
}
