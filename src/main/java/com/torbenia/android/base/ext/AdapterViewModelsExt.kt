/*
 * Gives adapters, providers, binders and items a `by viewModels()` property delegate that returns
 * a ViewModel reached through their viewModelStoreOwner. Every function has the same body: an
 * unlocked lazy block that, on first read, scans the owner's viewModels for the first instance of
 * the reified type, and otherwise asks a ViewModelProvider built on that owner. The Lazy caches
 * the result, so later reads never search again. The owner must be set before the first read; if
 * it is still null then, a NullPointerException is thrown.
 */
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
import com.torbenia.android.base.ui.adapter.BaseMultiItemQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.BaseNodeProvider
import com.torbenia.android.base.ui.adapter.BaseProviderMultiAdapter
import com.torbenia.android.base.ui.adapter.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseSectionQuickAdapter
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

// Lazy view model getters for several adapter types. Each one looks for an existing
// view model of the requested type in the adapter's owner, and creates one through
// a provider if none exists.

inline fun <reified VM : ViewModel> BaseNodeAdapter.viewModels(): Lazy<VM> {
    // LazyThreadSafetyMode.NONE skips locking, so the delegate should be read from one thread; two
    // threads reading at once could each run the block.
    return lazy(LazyThreadSafetyMode.NONE) {
        // If several held view models match, firstOrNull takes the first in iteration order; a
        // subclass of VM also matches, since filterIsInstance tests with `is`.
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * reified VM lets both the filter and VM::class.java see the real type at each call site, which a
 * plain generic parameter could not.
 */
inline fun <reified VM : ViewModel> BaseNodeProvider.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * Star projections let one function serve any type arguments, because the lookup uses none of
 * them.
 */
inline fun <reified VM : ViewModel> BaseNodeBindingProvider<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * Nothing runs until the property is read, so the adapter may be built before its owner is set, as
 * long as the property is untouched until then.
 */
inline fun <reified VM : ViewModel> BaseMultiItemQuickAdapter<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

inline fun <reified VM : ViewModel> BaseProviderMultiAdapter<*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * ViewModelProvider(owner).get uses the owner's default factory and store, so a second request for
 * the same class returns the stored instance rather than a new one.
 */
inline fun <reified VM : ViewModel> BaseQuickAdapter<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * Once computed, the value stays fixed even if viewModelStoreOwner later changes.
 */
inline fun <reified VM : ViewModel> BaseSectionQuickAdapter<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

/**
 * 1. 为`BaseBinderAdapter`动态扩展`viewModels`委托，以便在任意Adapter中使用`by adapter.viewModels()`
 */
inline fun <reified T : ViewModel> BaseBinderAdapter.viewModels() = lazy(LazyThreadSafetyMode.NONE) {
    // `!!` binds to the let result, not the whole elvis: a null owner makes let return null and
    // throws NullPointerException, the same outcome as the `owner!!` form above.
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
    // The extension is on the item type itself, so an item reads the view model through its own
    // viewModelStoreOwner.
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
    // `[T::class.java]` is the indexing form of ViewModelProvider.get.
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
    // The first match from the owner's list wins over the provider's store, so a view model held
    // there is shared even if the store holds another of that class.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }!!
}
