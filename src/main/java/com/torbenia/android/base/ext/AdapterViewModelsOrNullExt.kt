/*
 * Gives each adapter, item, provider and binder receiver type the same lazy lookup of a ViewModel
 * of type T through the receiver's viewModelStoreOwner. The lookup first scans the owner's
 * existing viewModels for an instance of T. Only when none matches does it fall back to
 * ViewModelProvider, which returns the store's entry for T's class or creates one. Nothing runs
 * until the Lazy is first read, and that first read fixes the result. The functions are inline
 * with reified T because filterIsInstance and T::class.java both need the runtime type.
 */
package com.torbenia.android.base.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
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

/**
 * 通过[BaseMultiItemQuickAdapter]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseMultiItemQuickAdapter<*, *>.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // filterIsInstance also matches subclasses. With T = BaseVm and a stored FooVm that extends
    // BaseVm, FooVm is returned, while ViewModelProvider would look up or create a BaseVm keyed by
    // its own class. When several instances match, the first one in viewModels order wins.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseNodeAdapter]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseNodeAdapter.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // When the owner is null, both branches yield null rather than throwing.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseNodeBindingProvider]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseNodeBindingProvider<*, *>.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // The provider branch runs only when no listed ViewModel is an instance of T.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseNodeProvider]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseNodeProvider.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // LazyThreadSafetyMode.NONE adds no locking. Reading this Lazy from several threads at once
    // may run the lookup more than once.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseProviderMultiAdapter]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseProviderMultiAdapter<*>.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // Lazy also caches a null result. A read made before an owner is bound keeps returning null on
    // every later read, even after an owner appears.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseQuickAdapter]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseQuickAdapter<*, *>.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // ViewModelProvider.get throws for local or anonymous classes, and creation fails if the
    // owner's factory cannot build T. Such errors surface at the first read of the Lazy, not where
    // it is declared.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

/**
 * 通过[BaseSectionQuickAdapter]获取[ViewModel]，在其所绑定的[ViewModelStoreOwner]中，
 * 优先通过扩展函数[getViewModels]找到已有的[ViewModel]，找不到则通过兜底方案[ViewModelProvider]构造出实例后返回，
 * 未绑定[ViewModelStoreOwner]时返回null
 */
inline fun <reified T : ViewModel> BaseSectionQuickAdapter<*, *>.viewModelsOrNull(): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // Any matching instance that viewModels reports is preferred over the provider's class-keyed
    // entry.
    viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        ?: viewModelStoreOwner?.let { ViewModelProvider(it)[T::class.java] }
}

// Overloads of viewModelsOrNull for each adapter, item, provider and binder type. Each lazily
// finds a ViewModel of type T in the owner's store or creates one through a ViewModelProvider;
// the result is null when there is no owner.

inline fun <reified T : ViewModel> BaseBinderAdapter.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // This holds the first match for T, or null when there is no owner or nothing matches.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        // With no owner, both steps yield null, and the Lazy then caches that null.
        viewModels ?: viewModelStoreOwner?.let {
            // This returns the store's existing entry for T's class, or creates one with the
            // owner's factory and puts it in the store.
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // As with the other overloads, a stored subclass instance of T wins over an entry keyed by
        // T itself.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingItem<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The owner is read when the Lazy is first accessed, not when the delegate is declared.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseBindingProvider<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The lookup order is the same here: the scan of viewModels comes first, then the
        // provider.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseDelegateMultiAdapter<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // An empty viewModels list makes firstOrNull return null, which sends the lookup to the
        // provider.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseItemBinder<*, *>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The result type stays T? even when an owner exists, so callers must still handle null.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            ViewModelProvider(it)[T::class.java]
        }
    }

inline fun <reified T : ViewModel> BaseItemProvider<*>.viewModelsOrNull(): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) {
        // This is the same first-match-then-provider lookup for item providers.
        val viewModels = viewModelStoreOwner?.viewModels?.filterIsInstance<T>()?.firstOrNull()
        viewModels ?: viewModelStoreOwner?.let {
            // A ViewModel created here lives in the owner's store, so later provider lookups for
            // this class from the same owner return it.
            ViewModelProvider(it)[T::class.java]
        }
    }
