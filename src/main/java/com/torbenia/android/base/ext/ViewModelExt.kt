/*
 * Finds the view models that an activity, fragment or other ViewModelStoreOwner already holds,
 * without knowing their classes or keys, by reading the private mMap field of its ViewModelStore
 * through reflection. Each lookup property repeats the same steps: open the field, read it as a
 * HashMap, close it again, then keep the values of the wanted type, either the first one or all of
 * them. The loadStatus, toastMsg and finishStatus families build on baseViewModel and
 * baseViewModels to hand out the LiveData and StateFlow fields of each BaseViewModel. Nothing is
 * created or registered here, so an owner whose store is still empty yields null or an empty list.
 */
package com.torbenia.android.base.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import kotlinx.coroutines.flow.MutableStateFlow


/**
 * Returns whichever ViewModel the map's iteration yields first. HashMap order follows key hashes,
 * not creation order, so with two view models in the store, which one is returned does not depend
 * on which was created first.
 */
@get:Throws(IllegalAccessException::class)
val ComponentActivity.viewModel: ViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            // getDeclaredField only sees fields declared on the store's own class, so a store
            // subclass or a renamed field makes this throw, and the catch below turns that into
            // IllegalAccessException.
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            // Needed because mMap is private; without it, get() fails with an access error.
            mMapField.isAccessible = true
            // The cast assumes mMap is a HashMap; any other map type throws ClassCastException
            // here, which is also caught below.
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            // mapData already refers to the store's map, so it can still be read after access is
            // switched back off.
            mMapField.isAccessible = false
            // Keys are dropped and filterIsInstance skips values of other types; firstOrNull gives
            // null when nothing matches.
            mapData.map { it.value }.filterIsInstance<ViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            // Every failure above, of any type, leaves as this one exception with a fixed message
            // and no cause attached.
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Reads the fragment's own store, so it finds the fragment's view models rather than its host
 * activity's.
 */
@get:Throws(IllegalAccessException::class)
val Fragment.viewModel: ViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<ViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * For an activity or fragment receiver, Kotlin picks the more specific extensions above, so this
 * one is reached through other owners or a reference typed as ViewModelStoreOwner.
 */
@get:Throws(IllegalAccessException::class)
val ViewModelStoreOwner.viewModel: ViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<ViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Keeps only BaseViewModel instances, so a store that also holds other view models still yields
 * the BaseViewModel. Returns null if there is none.
 */
val ComponentActivity.baseViewModel: BaseViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Fragment form of baseViewModel; on failure it also throws IllegalAccessException.
 */
val Fragment.baseViewModel: BaseViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Owner-level baseViewModel for receivers known only as ViewModelStoreOwner.
 */
@get:Throws(IllegalAccessException::class)
val ViewModelStoreOwner.baseViewModel: BaseViewModel?
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
                .firstOrNull()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }



/**
 * Reads the store again on every access, so a view model added later shows up on the next read.
 * With two BaseViewModels, this returns their two mLoadStatus fields in the store's iteration
 * order.
 */
val ComponentActivity.loadStatuses: List<MutableLiveData<LoadStatus>>
    get() {
        return baseViewModels.map { it.mLoadStatus }
    }

/**
 * Same as above, built on the fragment's own store.
 */
val Fragment.loadStatuses: List<MutableLiveData<LoadStatus>>
    get() {
        return baseViewModels.map { it.mLoadStatus }
    }

/**
 * Null when the store holds no BaseViewModel; otherwise the mLoadStatus of the same view model
 * that baseViewModel picks.
 */
val ComponentActivity.loadStatus: MutableLiveData<LoadStatus>?
    get() {
        return baseViewModel?.mLoadStatus
    }

/**
 * Fragment form, null under the same condition.
 */
val Fragment.loadStatus: MutableLiveData<LoadStatus>?
    get() {
        return baseViewModel?.mLoadStatus
    }

/**
 * Holds one mToastMsg per BaseViewModel, so observing each entry covers messages from every
 * BaseViewModel in the store.
 */
val ComponentActivity.toastMsgList: List<MutableLiveData<String>>
    get() {
        return baseViewModels.map { it.mToastMsg }
    }

val Fragment.toastMsgList: List<MutableLiveData<String>>
    get() {
        return baseViewModels.map { it.mToastMsg }
    }

/**
 * Only the first BaseViewModel's message source; messages posted by other view models in the same
 * store are not in it.
 */
val ComponentActivity.toastMsg: MutableLiveData<String>?
    get() {
        return baseViewModel?.mToastMsg
    }

val Fragment.toastMsg: MutableLiveData<String>?
    get() {
        return baseViewModel?.mToastMsg
    }

/**
 * mFinish flows of all BaseViewModels. The list is empty when the store has none, so iterating
 * over it then does nothing.
 */
val ComponentActivity.finishStatuses: List<MutableStateFlow<Boolean>>
    get() {
        return baseViewModels.map { it.mFinish }
    }

val Fragment.finishStatuses: List<MutableStateFlow<Boolean>>
    get() {
        return baseViewModels.map { it.mFinish }
    }

/**
 * Returns null rather than a flow when no BaseViewModel exists, so callers must handle null before
 * collecting.
 */
val ComponentActivity.finishStatus: MutableStateFlow<Boolean>?
    get() {
        return baseViewModel?.mFinish
    }

val Fragment.finishStatus: MutableStateFlow<Boolean>?
    get() {
        return baseViewModel?.mFinish
    }



/**
 * Returns every ViewModel in the store as a new list, in HashMap iteration order. An empty store
 * gives an empty list, not null.
 */
@get:Throws(IllegalAccessException::class)
val ComponentActivity.viewModels: List<ViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<ViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Fragment-store version, separate from the host activity's list.
 */
@get:Throws(IllegalAccessException::class)
val Fragment.viewModels: List<ViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<ViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * On any reflection failure it throws IllegalAccessException, the same as the annotated forms.
 */
val ViewModelStoreOwner.viewModels: List<ViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<ViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Feeds loadStatuses, toastMsgList and finishStatuses for activities; each of those repeats the
 * full reflective read.
 */
val ComponentActivity.baseViewModels: List<BaseViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * The fragment forms of loadStatuses, toastMsgList and finishStatuses call this.
 */
val Fragment.baseViewModels: List<BaseViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }

/**
 * Owner-level list of BaseViewModel instances, for receivers typed only as ViewModelStoreOwner.
 */
@get:Throws(IllegalAccessException::class)
val ViewModelStoreOwner.baseViewModels: List<BaseViewModel>
    get() {
        return try {
            //反射获取ViewModelStore中的mMap
            val viewModelStore = this.viewModelStore
            val mMapField = viewModelStore.javaClass.getDeclaredField("mMap")
            mMapField.isAccessible = true
            val mapData = mMapField.get(viewModelStore) as HashMap<*, *>
            mMapField.isAccessible = false
            mapData.map { it.value }.filterIsInstance<BaseViewModel>()
        } catch (e: Exception) {
            throw IllegalAccessException("'mMap' attribute value not found")
        }
    }
