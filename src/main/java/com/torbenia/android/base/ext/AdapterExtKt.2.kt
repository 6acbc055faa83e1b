package com.torbenia.android.base.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.BaseBindingProvider
import com.torbenia.android.base.ui.adapter.BaseDelegateMultiAdapter
import com.torbenia.android.base.ui.adapter.BaseItemBinder
import com.torbenia.android.base.ui.adapter.BaseItemProvider

// Overloads of viewModelsOrNull for each adapter, item, provider and binder type. Each lazily
// finds a ViewModel of type T in the owner's store or creates one through a ViewModelProvider;
// the result is null when there is no owner.

inline fun <reified T : ViewModel> BaseBinderAdapter.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingItem<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingProvider<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseDelegateMultiAdapter<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseItemBinder<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseItemProvider<*>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }
