package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseBinderAdapter
import com.torbenia.android.base.ui.adapter.BaseNodeProvider
import com.torbenia.android.base.ui.adapter.BaseProviderMultiAdapter
import com.torbenia.android.base.ui.adapter.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseSectionQuickAdapter

/**
 * 获取当前Provider所属 Activity 的 ViewModel
 * @receiver BaseNodeProvider
 * @return Lazy<T>
 */
inline fun <reified T : ViewModel> BaseNodeProvider.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        if (context is ComponentActivity) {
            val componentActivity = context as ComponentActivity
            val mapName = T::class.java.canonicalName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
            try {
                // 通过反射读取 ViewModelStore 中的 mMap
                val viewModelStore = componentActivity.viewModelStore
                val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
                mMapField.isAccessible = true
                val mapAny = mMapField.get(viewModelStore)
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    val key = it.key as String
                    if (key.contains(mapName) && it.value is T) {
                        map[key] = it.value
                    }
                }
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        viewModel as T
    }
}

/**
 * 获取当前Adapter所属 Activity 的 ViewModel
 * @receiver BaseProviderMultiAdapter
 * @return Lazy<T>
 */
inline fun <reified T : ViewModel> BaseProviderMultiAdapter<*>.activityViewModels(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        if (context is ComponentActivity) {
            val componentActivity = context as ComponentActivity
            val mapName = T::class.java.canonicalName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
            try {
                // 通过反射读取 ViewModelStore 中的 mMap
                val viewModelStore = componentActivity.viewModelStore
                val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
                mMapField.isAccessible = true
                val mapAny = mMapField.get(viewModelStore)
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    val key = it.key as String
                    if (key.contains(mapName) && it.value is T) {
                        map[key] = it.value
                    }
                }
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        viewModel as T
    }

/**
 * 获取当前Adapter所属 Activity 的 ViewModel
 * @receiver BaseQuickAdapter
 * @return Lazy<T>
 */
inline fun <reified T : ViewModel> BaseQuickAdapter<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        if (context is ComponentActivity) {
            val componentActivity = context as ComponentActivity
            val mapName = T::class.java.canonicalName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
            try {
                // 通过反射读取 ViewModelStore 中的 mMap
                val viewModelStore = componentActivity.viewModelStore
                val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
                mMapField.isAccessible = true
                val mapAny = mMapField.get(viewModelStore)
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    val key = it.key as String
                    if (key.contains(mapName) && it.value is T) {
                        map[key] = it.value
                    }
                }
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        viewModel as T
    }
}

/**
 * 获取当前Adapter所属 Activity 的 ViewModel
 * @receiver BaseSectionQuickAdapter
 * @return Lazy<T>
 */
inline fun <reified T : ViewModel> BaseSectionQuickAdapter<*, *>.activityViewModels(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        if (context is ComponentActivity) {
            val componentActivity = context as ComponentActivity
            val mapName = T::class.java.canonicalName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
            try {
                // 通过反射读取 ViewModelStore 中的 mMap
                val viewModelStore = componentActivity.viewModelStore
                val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
                mMapField.isAccessible = true
                val mapAny = mMapField.get(viewModelStore)
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    val key = it.key as String
                    if (key.contains(mapName) && it.value is T) {
                        map[key] = it.value
                    }
                }
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        viewModel as T
    }

/**
 * 获取当前Adapter所属 Activity 的 ViewModel，获取不到时为 null
 * @receiver BaseBinderAdapter
 * @return Lazy<T?>
 */
inline fun <reified T : ViewModel> BaseBinderAdapter.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        if (context is ComponentActivity) {
            val componentActivity = context as ComponentActivity
            val mapName = T::class.java.canonicalName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
            try {
                // 通过反射读取 ViewModelStore 中的 mMap
                val viewModelStore = componentActivity.viewModelStore
                val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
                mMapField.isAccessible = true
                val mapAny = mMapField.get(viewModelStore)
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    val key = it.key as String
                    if (key.contains(mapName) && it.value is T) {
                        map[key] = it.value
                    }
                }
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }
        }
        viewModel as T?
    }
}
