/*
 * Holds the process-wide registry that the viewProvider extension reads. It keeps a class-keyed
 * provider map, a list of cached provider instances, and fallback providers for activities,
 * fragments and dialogs. Each setter returns the manager, so calls can be chained on instance.
 */
package com.torbenia.android.viewprovider

/**
 * 全局管理
 */
@Suppress("UNCHECKED_CAST")
class ViewProviderManager {

    companion object {
        val instance: ViewProviderManager by lazy { ViewProviderManager() }
    }

    /**
     * Debug logging stays on until setDebug(false) is called.
     */
    internal var debug: Boolean = true
    internal val viewProviderMaps: MutableMap<Class<*>, ViewProvider> = mutableMapOf()
    internal val viewProviders: MutableList<ViewProvider> = mutableListOf()
    internal var activityProvider: ViewProvider? = null
    internal var fragmentProvider: ViewProvider? = null
    internal var dialogProvider: ViewProvider? = null

    fun setDebug(debug: Boolean) = apply {
        this.debug = debug
    }

    fun setViewProviderForActivity(viewProvider: ViewProvider) = apply {
        activityProvider = viewProvider
    }

    fun setViewProviderForFragment(viewProvider: ViewProvider) = apply {
        fragmentProvider = viewProvider
    }

    fun setViewProviderForDialog(viewProvider: ViewProvider) = apply {
        dialogProvider = viewProvider
    }

    fun addViewProvider(viewProvider: ViewProvider) = apply {
        viewProviders.add(viewProvider)
    }

    fun addViewProvider(vararg viewProvider: ViewProvider) = apply {
        viewProviders.addAll(viewProvider)
    }

    fun addViewProvider(viewProvider: ViewProvider, vararg clazz: Class<*>) = apply {
        // Each class maps to one provider; registering the same class again replaces the earlier
        // provider.
        clazz.forEach { viewProviderMaps[it] = viewProvider }
    }

    fun addViewProvider(viewProvider: ViewProvider, clazz: List<Class<*>>) = apply {
        clazz.forEach { viewProviderMaps[it] = viewProvider }
    }
}
