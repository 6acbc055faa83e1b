/*
 * Resolves a View for any object through a fixed fallback chain. It tries the provider class named
 * by the ViewProvider annotation, then a provider registered for the exact class, then the
 * Activity, Fragment or DialogFragment provider, then the first layout id, then the first prebuilt
 * view. Setting params.ignore or adding IgnoreViewProvider skips every provider step and leaves
 * only the last two.
 */
package com.torbenia.android.viewprovider

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.android.viewprovider.annotation.ViewProvider as AnnotationViewProvider

/**
 * 扩展方法
 */
fun Any.viewProvider(params: ViewProviderParams): View? {
    var view: View? = null
    val clazz = this::class.java
    if (!params.ignore && !clazz.isAnnotationPresent(IgnoreViewProvider::class.java)) {
        val annotationViewProvider = clazz.getAnnotation(AnnotationViewProvider::class.java)
        if (clazz.isAnnotationPresent(AnnotationViewProvider::class.java) && annotationViewProvider != null) {
            // 避免多次new 在 ViewProviderManager 保存
            ViewProviderManager.instance.viewProviders.forEach {
                // Matches by class name, so a cached instance is reused. The loop does not stop,
                // so if several instances match, the last one's result is kept, even if it is
                // null.
                if (annotationViewProvider.value.java.name == it.javaClass.name) {
                    view = it.getView(params)
                    logResult("viewProvider lists", this, view)
                }
            }
            if (view == null) {
                try {
                    // Needs a public no-argument constructor. An exception, or a class that is not
                    // a ViewProvider, leaves view null for the next step. The new instance is
                    // cached only when it produced a view.
                    val viewProvider = annotationViewProvider.value.java.newInstance()
                    if (viewProvider is ViewProvider) {
                        view = viewProvider.getView(params)
                        if (view != null) {
                            ViewProviderManager.instance.addViewProvider(viewProvider)
                        }
                        logResult("newInstance", this, view)
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (view == null) {
            ViewProviderManager.instance.viewProviderMaps.forEach {
                // This is exact class equality, so a subclass of a registered class does not
                // match.
                if (clazz == it.key) {
                    view = it.value.getView(params)
                    logResult("viewProvider maps", this, view)
                }
            }
        }
        if (view == null) {
            val viewProvider = if (this is Activity) {
                ViewProviderManager.instance.activityProvider
            } else if (this is Fragment) {
                // DialogFragment is tested inside the Fragment branch because it is a Fragment
                // subclass; without this, dialogs would get the fragment provider.
                if (this is DialogFragment) ViewProviderManager.instance.dialogProvider else ViewProviderManager.instance.fragmentProvider
            } else null
            view = viewProvider?.getView(params)
            logResult("viewProvider", this, view)
        }
    }
    if (view == null && params.layoutIds.isNotEmpty()) {
        // Only index 0 is tried, and ids of zero or less are skipped. attachToRoot is false, so
        // the caller attaches the view.
        params.layoutIds[0].takeIf { it > 0 }?.also {
            view = params.inflater.inflate(it, params.root, false)
            logResult("default id", this, view)
        }
    }
    if (view == null && !params.layoutViews.isNullOrEmpty()) view = params.layoutViews.get(0)
    return view
}

private fun logResult(string: String, any: Any, view: View?) {
    if (view != null && ViewProviderManager.instance.debug)
        Log.d("ViewProvider ", "${any.javaClass.name} object initializes the view by $string")
}
