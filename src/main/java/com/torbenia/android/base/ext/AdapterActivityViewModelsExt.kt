/*
 * Declares, for each adapter, binder and provider type, an activityViewModels extension that hands
 * back a Lazy ViewModel shared with the hosting activity. On first read, each one uses reflection
 * to read the private mMap field of the activity's ViewModelStore, keeps entries whose key
 * contains T's canonical name and whose value is a T, and returns the first of them. If the
 * context is not a ComponentActivity, the reflection throws, or nothing matches, it asks
 * ViewModelProvider(activity).get(T::class.java) instead. Every Lazy uses
 * LazyThreadSafetyMode.NONE, and reading one without a ComponentActivity context throws a
 * NullPointerException from the !! on the fallback.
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
import java.lang.reflect.Field
import java.util.HashMap

// Lazily resolves a ViewModel scoped to the hosting activity for each adapter type.
// An instance already held in the activity's ViewModelStore is reused; otherwise a new one is created.
inline fun <reified T : ViewModel> BaseBinderAdapter.activityViewModels(): Lazy<T> {
    // LazyThreadSafetyMode.NONE skips locking, so the first read should come from one thread; the
    // lookup runs once and every later read returns the cached result.
    return lazy(LazyThreadSafetyMode.NONE) {

        // Any context that is not a ComponentActivity becomes null here, which later forces the
        // provider branch and its !!.
        val context = when (val context = context) {
            is ComponentActivity -> context
            else -> null
        }

        var mViewModel: ViewModel? = null
        // context?.run yields null when there is no activity and Unit otherwise, because the
        // try/catch ends in an assignment; the ?.run and ?: chain below relies on that to tell the
        // two cases apart.
        context?.run {
            // Evaluated before the try, so a local or anonymous T throws IllegalArgumentException
            // out of the lazy instead of falling back to the provider.
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                // getDeclaredField throws NoSuchFieldException when the store class declares no
                // mMap, and the catch below turns that into the provider fallback.
                val field = viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val values: HashMap<String, ViewModel> =
                    when (val viewModelStore = field.get(viewModelStore)) {
                        is HashMap<*, *> -> {
                            field.isAccessible = false
                            // Unchecked cast: entries are taken as String to ViewModel here, and
                            // only the filter below inspects them.
                            viewModelStore as HashMap<String, ViewModel>
                        }
                        else -> throw NullPointerException("null cannot be cast to non-null type java.util.HashMap<*, *>")
                    }
                val filterMap =
                    values.filter {
                        // Both tests must hold. Example: for T named com.a.HomeVM, a key for
                        // com.a.HomeVMList also contains that name, but its value is dropped
                        // unless it is a HomeVM or a subclass of HomeVM.
                        it.key.contains(canonicalName) && it.value is T
                    }
                // With several matches, the first in HashMap iteration order is taken, which is
                // not insertion order.
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            // Runs only when an activity exists; it passes on the found instance or null, and null
            // falls through to the elvis branch.
            mViewModel
        } ?: run {
            // Reached when there is no activity or no match; return@lazy makes the provider's
            // instance the lazy value directly, and the !! throws NullPointerException when
            // context is not a ComponentActivity.
            return@lazy context?.let {
                // ViewModelProvider with the activity as owner returns the instance the activity
                // already holds for this class under its default key, or creates and stores one
                // through the activity's default factory.
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        // Reached only with a non-null match; the filter already ensured the value is a T, so this
        // cast succeeds.
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseBindingAdapter<*, *>.activityViewModels(): Lazy<T> {
    // Same lookup as the BaseBinderAdapter accessor, driven by this adapter's context; the result
    // is computed once, on first read.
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
                        // A key holding the name whose value is a different ViewModel type is
                        // skipped.
                        it.key.contains(canonicalName) && it.value is T
                    }
                mViewModel = filterMap.values.firstOrNull()

            } catch (e: Exception) {
                mViewModel = null
            }

        }?.run {
            mViewModel
        } ?: run {
            // Also entered when context is not a ComponentActivity, in which case the !! throws
            // instead of returning.
            return@lazy context?.let {
                ViewModelProvider(it).get(T::class.java)
            }!!
        }
        mViewModel as T
    }
}
inline fun <reified T : ViewModel> BaseBindingItem<*, *>.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {

        // The item's context decides everything: only a ComponentActivity gives a store to search
        // and an owner for the provider.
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
                // Every Exception is swallowed, so a change in the store's layout costs only the
                // reuse path, not the lookup itself.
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
                // getDeclaredField looks only at the store's own class, not its superclasses, so
                // mMap must be declared on the runtime store class.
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
            // Null here, meaning no match, sends control to the elvis branch below.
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
            // canonicalName is null for local and anonymous classes, so such a T fails before any
            // lookup, with no fallback.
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
                // With no entry kept, firstOrNull gives null and the provider returns the stored
                // default instance or creates one.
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

// Lazy accessors that tie an adapter's view model to the hosting activity, for several
// adapter types. Each accessor first searches the activity's view model store, then falls
// back to a provider lookup.
@MainThread
inline fun <reified T : ViewModel> BaseItemBinder<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        // as? turns a non-activity context into null instead of throwing, which skips the
        // reflective search.
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                // Only keys are tested here; the type test happens afterwards in firstOrNull.
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                // Returns the first name-matching value that is a T or a subclass of T, or null
                // when none qualifies.
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            // Reads context again rather than activity; the !! throws NullPointerException when no
            // ComponentActivity is present.
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseItemProvider<*>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                // Any failure from this reflective read through the filter drops to the catch.
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            // Runs when the search found nothing or failed; the !! makes a missing
            // ComponentActivity throw on first read.
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }



@MainThread
inline fun <reified T : ViewModel> BaseMultiItemQuickAdapter<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                // A name match whose value is not a T is removed by the firstOrNull predicate that
                // follows.
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        // finalVM is non-null here: either the stored match or the provider's instance.
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseNodeAdapter.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                // Example: keys containing com.a.ListVM that hold a ListVM and a SearchVM give the
                // ListVM, since SearchVM fails the is T test.
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }


@MainThread
inline fun <reified T : ViewModel> BaseNodeBindingProvider<*, *>.activityViewModels() =
    lazy(LazyThreadSafetyMode.NONE) {
        val activity = (context as? ComponentActivity)
        var finalVM: ViewModel? = null
        activity?.let {
            val canonicalName = T::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val f: Field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                f.isAccessible = true
                // A ClassCastException from this unchecked cast, like any other exception, leads
                // to the provider fallback.
                val map: HashMap<String, ViewModel> =
                    f.get(activity.viewModelStore) as HashMap<String, ViewModel>
                f.isAccessible = false
                val finalMap = map.filterKeys {
                    it.contains(canonicalName)
                }
                finalVM = finalMap.values.firstOrNull { it is T } as T?
            } catch (e: Exception) {
                finalVM = null
            }
        }
        if(finalVM == null) {
            // ViewModelProvider's get returns the instance already stored under its default key
            // for T, or creates and stores a new one.
            finalVM = (context as? ComponentActivity)?.let { ViewModelProvider(it)[T::class.java] }!!
        }
        return@lazy finalVM as T
    }

/**
 * 获取当前Provider所属 Activity 的 ViewModel
 * @receiver BaseNodeProvider
 * @return Lazy<T>
 */
inline fun <reified T : ViewModel> BaseNodeProvider.activityViewModels(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        var viewModel: ViewModel? = null
        // context is checked and then cast explicitly, and it is read a third time for the
        // fallback.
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
                // The raw HashMap<*, *> cast leaves key and value types open; they are checked
                // entry by entry below.
                val mMap = (mapAny as HashMap<*, *>)
                mMapField.isAccessible = false
                // Matches are copied into a new map, so the store's own map is only read, never
                // changed.
                val map = mutableMapOf<String, Any?>()
                mMap.entries.forEach {
                    // A non-String key throws ClassCastException, ending the whole search in the
                    // catch.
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
                    // Example: for T named com.a.CartVM, a key embedding com.a.CartVM passes the
                    // name test, and so does one for com.a.CartVMOld, so the is T test must reject
                    // the latter unless CartVMOld extends CartVM.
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
        // viewModel is non-null here, since the !! above would otherwise have thrown.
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
                // firstOrNull on an empty copy gives null, which is what triggers the provider
                // below.
                viewModel = map.values.firstOrNull() as T?
            } catch (e: Exception) {
                viewModel = null
            }
        }
        if (viewModel == null) {
            // With no ComponentActivity the !! throws NullPointerException when the lazy is first
            // read.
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
                // Accessibility is switched back off right after the read, before the entries are
                // filtered.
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
                // Leaves viewModel null so the provider path below supplies the instance.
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
