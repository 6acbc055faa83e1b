/*
 * Declares activityViewModelsOrNull for the same adapter, binder and provider types, returning a
 * Lazy<T?> whose value is null instead of an exception when the adapter's context is not a
 * ComponentActivity. On first read, each one reads the private mMap of the activity's
 * ViewModelStore by reflection, picks the first entry whose key contains T's canonical name and
 * whose value fits T, and otherwise, including on any exception in that search, falls back to
 * ViewModelProvider(activity).get(T::class.java). The BaseNodeProvider, BaseProviderMultiAdapter,
 * BaseQuickAdapter and BaseSectionQuickAdapter overloads require the value's class to equal T
 * exactly, while the rest also accept subclasses of T. A local or anonymous T still throws
 * IllegalArgumentException, and each Lazy uses LazyThreadSafetyMode.NONE and caches its first
 * result, null included.
 */
package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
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

/**
 * 获取当前Adapter所属 Activity 的 ViewModel，获取不到时为 null
 * @receiver BaseBinderAdapter
 * @return Lazy<T?>
 */
inline fun <reified T : ViewModel> BaseBinderAdapter.activityViewModelsOrNull(): Lazy<T?> {
    // Built like the non-null accessors, but the final fallback has no !!, so a missing activity
    // yields null.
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
                    // Keeps entries whose key contains the name and whose value is a T or a
                    // subclass of it.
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
            // Without a ComponentActivity the let is skipped and viewModel stays null.
            viewModel = (context as? ComponentActivity)?.let {
                ViewModelProvider(it).get(T::class.java)
            }
        }
        // A null here is cached by the lazy, so every later read returns null without searching
        // again.
        viewModel as T?
    }
}

inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.activityViewModelsOrNull(): Lazy<T?> {
    return lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        // Typed as T? rather than ViewModel, so the found value is cast once when assigned and the
        // last line returns it without a cast.
        var viewModel: T? = null
        if (context is ComponentActivity) {
            val activity: ComponentActivity = context as ComponentActivity
            val viewModelClassName = T::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Reuse a ViewModel already held in the activity's store, matched by class name
            try {
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                // A store map that is not a HashMap throws ClassCastException here and the catch
                // leaves viewModel null.
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                // Example: for T named com.a.UserVM, an entry holding a UserVM under a key
                // containing com.a.UserVM is kept, while a key for com.a.UserVMCache holding some
                // other type is dropped by the is T test.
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
            // Re-reads context; when it is not a ComponentActivity the let is skipped and the lazy
            // yields null.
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
            // A local or anonymous T throws IllegalArgumentException here, outside the try, so it
            // is not turned into null.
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
                // Any reflection or cast failure becomes null, and the provider below is tried
                // next.
                viewModel = null
            }
        }
        if (viewModel == null) {
            val activity = this.context as? ComponentActivity
            // The provider returns the activity's stored instance for T or creates one, so the
            // result is non-null whenever an activity exists.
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
                // getDeclaredField searches only the store's own class, not its superclasses.
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val newMap = map.filter {
                    (it.key as String).contains(viewModelClassName) && it.value is T
                }
                // If several entries qualify, which comes first follows HashMap iteration order.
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
                // filter builds a new map, leaving the store's map unchanged.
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
        // Either the reused instance, the provider's instance, or null when context is not a
        // ComponentActivity.
        viewModel
    }
}

/**
 * 通过Activity查找一个ViewModel，如果没有会自动创建一个新的ViewModel
 */
inline fun <reified T : ViewModel> BaseItemBinder<*, *>.activityViewModelsOrNull():
        Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        // Copied into a local val so the when can smart-cast it to ComponentActivity as owner.
        val context = this.context
        var viewModel: T? = null
        // A single-branch when: any context that is not a ComponentActivity skips the search and
        // leaves viewModel null.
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
                    // The destructured (mapKey, value) reads each entry; filter keeps
                    // name-and-type matches, map drops the keys, and firstOrNull picks one or
                    // gives null for an empty result.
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
                    // The index form calls Field.get on the store; the HashMap<*, *> cast fails
                    // with ClassCastException for any other map type, which the catch absorbs.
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
                // For a non-activity context this let does nothing and the lazy yields null.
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
                    // Example: entries for com.a.FeedVM holding a FeedVM and for com.a.FeedVMLite
                    // holding a FeedVMLite both contain com.a.FeedVM in their keys, but the
                    // FeedVMLite value survives only if FeedVMLite extends FeedVM.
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
                    // Uses the store's runtime class as the class whose declared fields are
                    // searched for mMap.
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
        // The lazy stores this value, null included, and never recomputes it.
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
                    // The cast to T? cannot fail on a kept value because the filter already
                    // required is T.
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
                // ViewModelProvider returns the stored instance for T under its default key, or
                // creates and stores a new one.
                viewModel = ViewModelProvider(it)[T::class.java]
            }
        }
        viewModel
    }
}

// Overloads of activityViewModelsOrNull that give a lazy ViewModel scoped to the hosting
// activity for each adapter type, or null when there is no hosting ComponentActivity.
@MainThread
inline fun <reified T : ViewModel> BaseNodeProvider.activityViewModelsOrNull() = lazy(LazyThreadSafetyMode.NONE) {
    // vm is assigned only inside the let or the null check below, so it stays null without a
    // ComponentActivity.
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
                // Requires the stored value's runtime class to equal T exactly, so an instance of
                // a subclass of T is not picked by this search; a null value fails the test
                // through the safe call.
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
        // run makes the activity the receiver for ViewModelProvider(this); with no
        // ComponentActivity, vm and the lazy's value stay null.
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    // Null only when context is not a ComponentActivity; otherwise a reused or provider-supplied
    // T.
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
                // Exact class match: a stored subclass of T is skipped even when its key contains
                // T's name.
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
        // Runs after a failed or empty search; the ?.run leaves vm null when there is no activity.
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
            // Unchecked cast to a raw HashMap; key types are only checked in the filter, where a
            // non-String key throws into the catch.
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
            // Returns the activity's stored T or a newly created one through the activity's
            // default factory.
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
            // Example: for T named com.a.TabVM, an entry holding a TabVM under a key containing
            // com.a.TabVM is kept, while one holding a subclass of TabVM is not.
            vm = mMap.filter {
                if (it.value?.javaClass == T::class.java && (it.key as String).contains(clazzName)) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.values.firstOrNull() as T?
        } catch (e: Exception) {
            // Turns any reflection or cast failure into null so the provider below is tried.
            vm = null
        }
    }
    // 尝试进行一次反射获取mMap失败后,使用ViewModelProvider.get()兼容
    if (vm == null) {
        vm = (context as? ComponentActivity)?.run {
            ViewModelProvider(this).get(T::class.java)
        }
    }
    // The lazy caches this value, null included, for every later read.
    vm
}
