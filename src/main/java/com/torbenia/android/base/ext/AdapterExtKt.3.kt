package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseItemBinder
import com.torbenia.android.base.ui.adapter.BaseItemProvider
import com.torbenia.android.base.ui.adapter.BaseMultiItemQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeBindingProvider

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseItemBinder<*, *>.activityViewModelsOrNull():
        Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val context = this.context
        var viewModel: T? = null
        when (val owner = context) {
            is ComponentActivity -> {
                //ViewModel的规范key
                val key = T::class.java.canonicalName
                    ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )
                //通过反射从ViewModelStore的mMap中查找已有的ViewModel
                try {
                    val clazz = owner.viewModelStore::class.java
                    val field = clazz.getDeclaredField("mMap")
                    field.isAccessible = true
                    val mMap = field[owner.viewModelStore] as HashMap<*, *>
                    field.isAccessible = false
                    viewModel = mMap.filter { (mapKey, value) -> (mapKey as String).contains(key) && value is T }
                        .map { (_, value) -> value }.firstOrNull() as T?
                } catch (e: Exception) {
                    //规范”mMap“属性值没有找到则交由下方默认方式创建
                    viewModel = null
                }
            }
        }
        if (viewModel == null) {
            (this.context as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseItemProvider<*>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val context = this.context
        var viewModel: T? = null
        when (val owner = context) {
            is ComponentActivity -> {
                //ViewModel的规范key
                val key = T::class.java.canonicalName
                    ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )
                //通过反射从ViewModelStore的mMap中查找已有的ViewModel
                try {
                    val clazz = owner.viewModelStore::class.java
                    val field = clazz.getDeclaredField("mMap")
                    field.isAccessible = true
                    val mMap = field[owner.viewModelStore] as HashMap<*, *>
                    field.isAccessible = false
                    viewModel = mMap.filter { (mapKey, value) -> (mapKey as String).contains(key) && value is T }
                        .map { (_, value) -> value }.firstOrNull() as T?
                } catch (e: Exception) {
                    //规范”mMap“属性值没有找到则交由下方默认方式创建
                    viewModel = null
                }
            }
        }
        if (viewModel == null) {
            (this.context as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseMultiItemQuickAdapter<*, *>.activityViewModelsOrNull():
        Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val context = this.context
        var viewModel: T? = null
        when (val owner = context) {
            is ComponentActivity -> {
                //ViewModel的规范key
                val key = T::class.java.canonicalName
                    ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )
                //通过反射从ViewModelStore的mMap中查找已有的ViewModel
                try {
                    val clazz = owner.viewModelStore::class.java
                    val field = clazz.getDeclaredField("mMap")
                    field.isAccessible = true
                    val mMap = field[owner.viewModelStore] as HashMap<*, *>
                    field.isAccessible = false
                    viewModel = mMap.filter { (mapKey, value) -> (mapKey as String).contains(key) && value is T }
                        .map { (_, value) -> value }.firstOrNull() as T?
                } catch (e: Exception) {
                    //规范”mMap“属性值没有找到则交由下方默认方式创建
                    viewModel = null
                }
            }
        }
        if (viewModel == null) {
            (this.context as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}

// BaseNodeAdapter

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseNodeAdapter.activityViewModelsOrNull():
        Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val context = this.context
        var viewModel: T? = null
        when (val owner = context) {
            is ComponentActivity -> {
                //ViewModel的规范key
                val key = T::class.java.canonicalName
                    ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )
                //通过反射从ViewModelStore的mMap中查找已有的ViewModel
                try {
                    val clazz = owner.viewModelStore::class.java
                    val field = clazz.getDeclaredField("mMap")
                    field.isAccessible = true
                    val mMap = field[owner.viewModelStore] as HashMap<*, *>
                    field.isAccessible = false
                    viewModel = mMap.filter { (mapKey, value) -> (mapKey as String).contains(key) && value is T }
                        .map { (_, value) -> value }.firstOrNull() as T?
                } catch (e: Exception) {
                    //规范”mMap“属性值没有找到则交由下方默认方式创建
                    viewModel = null
                }
            }
        }
        if (viewModel == null) {
            (this.context as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}

// BaseNodeBindingProvider

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseNodeBindingProvider<*, *>.activityViewModelsOrNull():
        Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val context = this.context
        var viewModel: T? = null
        when (val owner = context) {
            is ComponentActivity -> {
                //ViewModel的规范key
                val key = T::class.java.canonicalName
                    ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )
                //通过反射从ViewModelStore的mMap中查找已有的ViewModel
                try {
                    val clazz = owner.viewModelStore::class.java
                    val field = clazz.getDeclaredField("mMap")
                    field.isAccessible = true
                    val mMap = field[owner.viewModelStore] as HashMap<*, *>
                    field.isAccessible = false
                    viewModel = mMap.filter { (mapKey, value) -> (mapKey as String).contains(key) && value is T }
                        .map { (_, value) -> value }.firstOrNull() as T?
                } catch (e: Exception) {
                    //规范”mMap“属性值没有找到则交由下方默认方式创建
                    viewModel = null
                }
            }
        }
        if (viewModel == null) {
            (this.context as? ComponentActivity)?.let {
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}
