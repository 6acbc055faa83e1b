package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseItemBinder
import com.torbenia.android.base.ui.adapter.BaseItemProvider
import com.torbenia.android.base.ui.adapter.BaseMultiItemQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import java.lang.reflect.Field

// Lazy accessors that tie an adapter's view model to the hosting activity, for several
// adapter types. Each accessor first searches the activity's view model store, then falls
// back to a provider lookup.
@MainThread
inline fun <reified T : ViewModel> BaseItemBinder<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseItemProvider<*>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }



@MainThread
inline fun <reified T : ViewModel> BaseMultiItemQuickAdapter<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseNodeAdapter.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseNodeBindingProvider<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }
