package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.BaseBindingProvider
import com.torbenia.android.base.ui.adapter.BaseDelegateMultiAdapter

inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        var viewModel: T? = null
        if (context is ComponentActivity) {
            val activity: ComponentActivity = context as ComponentActivity
            val viewModelClassName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Reuse a ViewModel already held in the activity's store, matched by class name
            try {
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val newMap = map.filter {
                    (it.key as String).contains(viewModelClassName) && it.value is T
                }
                viewModel = newMap.values.firstOrNull() as T?
            } catch (ex: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            val activity = this.context as? ComponentActivity
            viewModel = activity?.let { ViewModelProvider(it).get(T::class.java) }
        }
        viewModel
    }
}

inline fun <reified T : ViewModel> BaseBindingItem<*, *>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        var viewModel: T? = null
        if (context is ComponentActivity) {
            val activity: ComponentActivity = context as ComponentActivity
            val viewModelClassName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Reuse a ViewModel already held in the activity's store, matched by class name
            try {
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val newMap = map.filter {
                    (it.key as String).contains(viewModelClassName) && it.value is T
                }
                viewModel = newMap.values.firstOrNull() as T?
            } catch (ex: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            val activity = this.context as? ComponentActivity
            viewModel = activity?.let { ViewModelProvider(it).get(T::class.java) }
        }
        viewModel
    }
}

inline fun <reified T : ViewModel> BaseBindingProvider<*, *>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        var viewModel: T? = null
        if (context is ComponentActivity) {
            val activity: ComponentActivity = context as ComponentActivity
            val viewModelClassName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Reuse a ViewModel already held in the activity's store, matched by class name
            try {
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val newMap = map.filter {
                    (it.key as String).contains(viewModelClassName) && it.value is T
                }
                viewModel = newMap.values.firstOrNull() as T?
            } catch (ex: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            val activity = this.context as? ComponentActivity
            viewModel = activity?.let { ViewModelProvider(it).get(T::class.java) }
        }
        viewModel
    }
}

inline fun <reified T : ViewModel> BaseDelegateMultiAdapter<*, *>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        var viewModel: T? = null
        if (context is ComponentActivity) {
            val activity: ComponentActivity = context as ComponentActivity
            val viewModelClassName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Reuse a ViewModel already held in the activity's store, matched by class name
            try {
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val newMap = map.filter {
                    (it.key as String).contains(viewModelClassName) && it.value is T
                }
                viewModel = newMap.values.firstOrNull() as T?
            } catch (ex: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            val activity = this.context as? ComponentActivity
            viewModel = activity?.let { ViewModelProvider(it).get(T::class.java) }
        }
        viewModel
    }
}
