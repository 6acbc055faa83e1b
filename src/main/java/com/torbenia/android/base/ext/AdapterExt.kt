package com.torbenia.android.base.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseMultiItemQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider
import com.torbenia.android.base.ui.adapter.BaseNodeProvider
import com.torbenia.android.base.ui.adapter.BaseProviderMultiAdapter
import com.torbenia.android.base.ui.adapter.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseSectionQuickAdapter
import kotlin.LazyThreadSafetyMode

// Lazy view model getters for several adapter types. Each one looks for an existing
// view model of the requested type in the adapter's owner, and creates one through
// a provider if none exists.

inline fun <reified VM : ViewModel> BaseNodeAdapter.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

inline fun <reified VM : ViewModel> BaseNodeProvider.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

inline fun <reified VM : ViewModel> BaseNodeBindingProvider<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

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

inline fun <reified VM : ViewModel> BaseQuickAdapter<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}

inline fun <reified VM : ViewModel> BaseSectionQuickAdapter<*,*>.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) {
        viewModelStoreOwner?.viewModels?.filterIsInstance<VM>()?.firstOrNull()
            ?: ViewModelProvider(viewModelStoreOwner!!).get(VM::class.java)
    }
}
