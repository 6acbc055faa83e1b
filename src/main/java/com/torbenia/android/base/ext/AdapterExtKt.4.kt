package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseNodeProvider
import com.torbenia.android.base.ui.adapter.BaseProviderMultiAdapter
import com.torbenia.android.base.ui.adapter.BaseQuickAdapter
import com.torbenia.android.base.ui.adapter.BaseSectionQuickAdapter

// Overloads of activityViewModelsOrNull that give a lazy ViewModel scoped to the hosting
// activity for each adapter type, or null when there is no hosting ComponentActivity.
@MainThread
inline fun <reified T : ViewModel> BaseNodeProvider.activityViewModelsOrNull() = lazy(LazyThreadSafetyMode.NONE) {
    var vm: T? = null
    (context as? ComponentActivity)?.let { activity ->
        val clazzName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val mMapClazz = activity.viewModelStore::class.java
            val mMapField = mMapClazz.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mMap = mMapField.get(activity.viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            vm = mMap.filter {
                if (it.value?.javaClass == T::class.java && (it.key as String).contains(clazzName)) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.values.firstOrNull() as T?
        } catch (e: Exception) {
            vm = null
        }
    }
    // 尝试进行一次反射获取mMap失败后,使用ViewModelProvider.get()兼容
    if (vm == null) {
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    vm
}

@MainThread
inline fun <reified T : ViewModel> BaseProviderMultiAdapter<*>.activityViewModelsOrNull() = lazy(LazyThreadSafetyMode.NONE) {
    var vm: T? = null
    (context as? ComponentActivity)?.let { activity ->
        val clazzName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val mMapClazz = activity.viewModelStore::class.java
            val mMapField = mMapClazz.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mMap = mMapField.get(activity.viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            vm = mMap.filter {
                if (it.value?.javaClass == T::class.java && (it.key as String).contains(clazzName)) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.values.firstOrNull() as T?
        } catch (e: Exception) {
            vm = null
        }
    }
    // 尝试进行一次反射获取mMap失败后,使用ViewModelProvider.get()兼容
    if (vm == null) {
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    vm
}

@MainThread
inline fun <reified T : ViewModel> BaseQuickAdapter<*, *>.activityViewModelsOrNull() = lazy(LazyThreadSafetyMode.NONE) {
    var vm: T? = null
    (context as? ComponentActivity)?.let { activity ->
        val clazzName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val mMapClazz = activity.viewModelStore::class.java
            val mMapField = mMapClazz.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mMap = mMapField.get(activity.viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            vm = mMap.filter {
                if (it.value?.javaClass == T::class.java && (it.key as String).contains(clazzName)) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.values.firstOrNull() as T?
        } catch (e: Exception) {
            vm = null
        }
    }
    // 尝试进行一次反射获取mMap失败后,使用ViewModelProvider.get()兼容
    if (vm == null) {
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    vm
}

@MainThread
inline fun <reified T : ViewModel> BaseSectionQuickAdapter<*, *>.activityViewModelsOrNull() = lazy(LazyThreadSafetyMode.NONE) {
    var vm: T? = null
    (context as? ComponentActivity)?.let { activity ->
        val clazzName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val mMapClazz = activity.viewModelStore::class.java
            val mMapField = mMapClazz.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mMap = mMapField.get(activity.viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            vm = mMap.filter {
                if (it.value?.javaClass == T::class.java && (it.key as String).contains(clazzName)) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.values.firstOrNull() as T?
        } catch (e: Exception) {
            vm = null
        }
    }
    // 尝试进行一次反射获取mMap失败后,使用ViewModelProvider.get()兼容
    if (vm == null) {
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    vm
}
