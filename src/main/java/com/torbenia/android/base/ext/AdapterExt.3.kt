package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.BaseBindingProvider
import com.torbenia.android.base.ui.adapter.BaseDelegateMultiAdapter
import java.util.HashMap

// Lazily resolves a ViewModel scoped to the hosting activity for each adapter type.
// An instance already held in the activity's ViewModelStore is reused; otherwise a new one is created.
inline fun <reified T : ViewModel> BaseBinderAdapter.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        context?.run {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        context?.run {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseBindingItem<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        context?.run {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseBindingProvider<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        context?.run {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseDelegateMultiAdapter<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        context?.run {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
