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
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * 1. 为`BaseBinderAdapter`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseBinderAdapter.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 2. 为`BaseBindingAdapter`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 3. 为`BaseBindingItem`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseBindingItem<*, *>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 4. 为`BaseBindingProvider`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseBindingProvider<*, *>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 5. 为`BaseDelegateMultiAdapter`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseDelegateMultiAdapter<*, *>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 6. 为`BaseItemBinder`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseItemBinder<*, *>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}

/**
 * 7. 为`BaseItemProvider`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseItemProvider<*>.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}
