/*
 * Reads ViewModels out of a ViewModelStore by reflecting on its private mMap field. It can list
 * every stored instance of a type, or pick the first one whose map key contains the type's
 * canonical name. It also builds lazy delegates that resolve ViewModels against the shared
 * applicationViewModelStore. The lookups come in forms for activities, fragments, any
 * ViewModelStoreOwner, and a Context that must be a ComponentActivity or a FragmentActivity
 * holding the wanted fragment. None of the lookups creates a ViewModel, so they see only instances
 * the owner has already requested.
 */
package com.torbenia.android.extension.viewmodel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * App-wide [ViewModelStore], kept separately from any [ComponentActivity] or [Fragment].
 * It can still be cleared by a [ViewModelStore.clear] call.
 */
val applicationViewModelStore: ViewModelStore by lazy(NewViewModelStore)

/**
 * Keeps only the map values that are instances of T, so instances stored under different keys all
 * come back, and an empty store gives an empty list. Any exception inside the try, such as a
 * missing field or a value that is not a HashMap, is rethrown as IllegalAccessException without
 * the original exception attached.
 */
inline fun <reified T : ViewModel> ComponentActivity.findViewModels(): List<T> {
    try {
        // getDeclaredField sees only fields declared on the runtime class itself, so the store's
        // concrete class must declare mMap.
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        // Access is switched off again once the map reference is read; the filtering that follows
        // still iterates the live map.
        field.isAccessible = false
        return stores.values.filterIsInstance<T>()
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Searches the fragment's own store, so it sees ViewModels scoped to that fragment, not those of
 * its activity. Reading viewModelStore on a detached fragment throws inside the try and so also
 * becomes IllegalAccessException.
 */
inline fun <reified T : ViewModel> Fragment.findViewModels(): List<T> {
    try {
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        field.isAccessible = false
        return stores.values.filterIsInstance<T>()
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Owner-generic form with the same result and exception rules as the two receivers above.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.findViewModels(): List<T> {
    try {
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        field.isAccessible = false
        return stores.values.filterIsInstance<T>()
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Returns the first stored entry whose key contains T's canonical name and whose value is a T, or
 * null if none matches. With ViewModelProvider's default key scheme, a key such as
 * androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.LoginViewModel contains a.b.LoginViewModel,
 * so the default instance is found. An instance requested with a custom key that lacks the class
 * name is skipped.
 */
inline fun <reified T : ViewModel> ComponentActivity.findViewModel(): T? {
    // canonicalName is null for local and anonymous classes. This check runs before the try, so it
    // escapes as IllegalArgumentException rather than being rewrapped.
    val viewModelClass = T::class.java.canonicalName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    try {
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        field.isAccessible = false
        // Each key is cast to String, and a non-String key throws ClassCastException, which the
        // catch turns into IllegalAccessException. When several entries match, firstOrNull takes
        // whichever the HashMap iteration yields first.
        val filter = stores.filter {
            (it.key as String).contains(viewModelClass) && it.value is T
        }
        return filter.values.firstOrNull() as T?
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Fragment form of the keyed search, with the detached-fragment case also ending in
 * IllegalAccessException.
 */
inline fun <reified T : ViewModel> Fragment.findViewModel(): T? {
    val viewModelClass = T::class.java.canonicalName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    try {
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        field.isAccessible = false
        val filter = stores.filter {
            (it.key as String).contains(viewModelClass) && it.value is T
        }
        return filter.values.firstOrNull() as T?
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Owner-generic form of the keyed search, with identical null and exception rules.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.findViewModel(): T? {
    val viewModelClass = T::class.java.canonicalName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    try {
        val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
            isAccessible = true
        }
        val stores = field.get(viewModelStore) as HashMap<*, *>
        field.isAccessible = false
        val filter = stores.filter {
            (it.key as String).contains(viewModelClass) && it.value is T
        }
        return filter.values.firstOrNull() as T?
    } catch (e: Exception) {
        throw IllegalAccessException("'mMap' attribute value not found")
    }
}

/**
 * Searches only when the Context itself is a ComponentActivity. Any other Context, including one
 * that merely wraps an activity, returns null without any reflection.
 */
inline fun <reified VM : ViewModel> Context.findActivityViewModel(): VM? {
    if (this is ComponentActivity) {
        val viewModelClass = VM::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
                isAccessible = true
            }
            val stores = field.get(viewModelStore) as HashMap<*, *>
            field.isAccessible = false
            val filter = stores.filter {
                (it.key as String).contains(viewModelClass) && it.value is VM
            }
            return filter.values.firstOrNull() as VM?
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    } else {
        return null
    }
}

/**
 * Looks up the fragment by tag in supportFragmentManager and searches that fragment's store.
 * Returns null when the Context is not a FragmentActivity, no fragment has the tag, or nothing in
 * its store matches.
 */
inline fun <reified VM : ViewModel> Context.findFragmentViewModel(tag: String): VM? {
    if (this is FragmentActivity) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Every path inside let returns or throws, so the trailing elvis runs only when
        // findFragmentByTag gave null. Inside the filter lambda, it means the map entry and
        // shadows the fragment.
        fragment?.let {
            val viewModelClass = VM::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = it.viewModelStore.javaClass.getDeclaredField("mMap").apply {
                    isAccessible = true
                }
                val stores = field.get(it.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val filter = stores.filter {
                    (it.key as String).contains(viewModelClass) && it.value is VM
                }
                return filter.values.firstOrNull() as VM?
            } catch (e: Exception) {
                throw IllegalAccessException("'mMap' attribute value not found")
            }
        } ?: return null
    } else {
        return null
    }
}

/**
 * Same as the tag overload, but the fragment is located through findFragmentById.
 */
inline fun <reified VM : ViewModel> Context.findFragmentViewModel(id: Int): VM? {
    if (this is FragmentActivity) {
        val fragment = supportFragmentManager.findFragmentById(id)
        fragment?.let {
            val viewModelClass = VM::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = it.viewModelStore.javaClass.getDeclaredField("mMap").apply {
                    isAccessible = true
                }
                val stores = field.get(it.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val filter = stores.filter {
                    (it.key as String).contains(viewModelClass) && it.value is VM
                }
                return filter.values.firstOrNull() as VM?
            } catch (e: Exception) {
                throw IllegalAccessException("'mMap' attribute value not found")
            }
        } ?: return null
    } else {
        return null
    }
}

/**
 * Returns a [Lazy] delegate to access an app-wide ViewModel held in [applicationViewModelStore],
 * shared between all activities and fragments of the application.
 *
 * @param factoryProducer The ViewModelProvider.Factory for getting ViewModel instance.
 */
inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory = { defaultViewModelProviderFactory }
): Lazy<VM> {
    // ViewModelLazy asks for the store and calls factoryProducer only on the first read of value,
    // then caches the instance. The default lambda therefore reads this activity's
    // defaultViewModelProviderFactory at that moment. Because the store is shared, whichever
    // caller first requests VM decides which factory builds it; later callers receive that
    // instance whatever factory they pass.
    return ViewModelLazy(VM::class, ApplicationStoreProducer, factoryProducer)
}

/**
 * Returns a [Lazy] delegate to access an app-wide ViewModel held in [applicationViewModelStore],
 * shared between all activities and fragments of the application.
 *
 * @param factoryProducer The ViewModelProvider.Factory for getting ViewModel instance.
 */
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factoryProducer: () -> ViewModelProvider.Factory = { defaultViewModelProviderFactory }
): Lazy<VM> {
    // Fragment form. Its default factory is the fragment's defaultViewModelProviderFactory, read
    // on first access, so the fragment must be attached by then.
    return ViewModelLazy(VM::class, ApplicationStoreProducer, factoryProducer)
}

/**
 * Receiver-free variant for code outside an activity or fragment. Its default factory comes from
 * ApplicationFactoryProducer, and the returned ViewModelLazy creates nothing until value is first
 * read.
 */
inline fun <reified VM : ViewModel> createApplicationViewModelLazy(
    noinline factoryProducer: () -> ViewModelProvider.Factory = ApplicationFactoryProducer
): ViewModelLazy<VM> {
    return ViewModelLazy(VM::class, ApplicationStoreProducer, factoryProducer)
}

/**
 * Same search as findActivityViewModel, but model stays null when the Context is not a
 * ComponentActivity or no entry matches. The final !! then throws NullPointerException instead of
 * returning null.
 */
inline fun <reified VM : ViewModel> Context.findActivityViewModelNotNull(): VM {
    var model: VM? = null
    if (this is ComponentActivity) {
        val viewModelClass = VM::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        try {
            val field = viewModelStore.javaClass.getDeclaredField("mMap").apply {
                isAccessible = true
            }
            val stores = field.get(viewModelStore) as HashMap<*, *>
            field.isAccessible = false
            val filter = stores.filter {
                (it.key as String).contains(viewModelClass) && it.value is VM
            }
            model = filter.values.firstOrNull() as VM?
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }
    return model!!
}

/**
 * A missing FragmentActivity, an absent tag and no matching ViewModel all end in
 * NullPointerException at the !!. Reflection failures still surface as IllegalAccessException.
 */
inline fun <reified VM : ViewModel> Context.findFragmentViewModelNotNull(tag: String): VM {
    var model: VM? = null
    if (this is FragmentActivity) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        fragment?.let {
            val viewModelClass = VM::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = it.viewModelStore.javaClass.getDeclaredField("mMap").apply {
                    isAccessible = true
                }
                val stores = field.get(it.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val filter = stores.filter {
                    (it.key as String).contains(viewModelClass) && it.value is VM
                }
                model = filter.values.firstOrNull() as VM?
            } catch (e: Exception) {
                throw IllegalAccessException("'mMap' attribute value not found")
            }
        }
    }
    return model!!
}

/**
 * Id-based counterpart of the tag lookup above, with the same three routes to
 * NullPointerException.
 */
inline fun <reified VM : ViewModel> Context.findFragmentViewModelNotNull(id: Int): VM {
    var model: VM? = null
    if (this is FragmentActivity) {
        val fragment = supportFragmentManager.findFragmentById(id)
        fragment?.let {
            val viewModelClass = VM::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            try {
                val field = it.viewModelStore.javaClass.getDeclaredField("mMap").apply {
                    isAccessible = true
                }
                val stores = field.get(it.viewModelStore) as HashMap<*, *>
                field.isAccessible = false
                val filter = stores.filter {
                    (it.key as String).contains(viewModelClass) && it.value is VM
                }
                model = filter.values.firstOrNull() as VM?
            } catch (e: Exception) {
                throw IllegalAccessException("'mMap' attribute value not found")
            }
        }
    }
    return model!!
}
