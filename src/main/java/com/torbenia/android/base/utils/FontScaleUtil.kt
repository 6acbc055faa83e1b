/*
 * Keeps text at a font scale of 1 whatever the system setting is. It does this either with a new
 * configuration context for attachBaseContext or by changing an existing Resources object in
 * place.
 */
package com.torbenia.android.base.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * 页面字体不随系统字体大小缩放
 */
object FontScaleUtil {

    fun attachBaseContext(context: Context): Context {
        val configuration = context.resources.configuration
        if (configuration.fontScale == 1f) return context
        // The Configuration is copied, so the original context's configuration keeps its scale.
        return context.createConfigurationContext(Configuration(configuration).apply { fontScale = 1f })
    }

    @Suppress("DEPRECATION")
    fun getResources(context: Context, resources: Resources): Resources {
        val configuration = resources.configuration
        if (configuration.fontScale != 1f) {
            // This changes the Resources object's own configuration and then pushes it back
            // through the deprecated updateConfiguration.
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }
}
