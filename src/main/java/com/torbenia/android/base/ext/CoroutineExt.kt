/*
 * Gives each base UI owner type a lazily created CoroutineScope, kept in that owner's own tag
 * storage under one key. Every getter reads the tag and returns it if present. Otherwise it builds
 * a scope from a SupervisorJob on the immediate main dispatcher, wraps it in
 * CloseableCoroutineScope and stores it through setTagIfAbsent, so later reads on the same owner
 * share one parent job.
 */
package com.torbenia.android.base.ext

import com.torbenia.android.base.ui.activity.BaseActivity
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
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.base.ui.adapter.holder.BaseViewHolder
import com.torbenia.android.base.ui.dialog.BaseDialogFragment
import com.torbenia.android.base.ui.fragment.BaseFragment
import com.torbenia.android.extension.coroutine.CloseableCoroutineScope
import com.torbenia.android.extension.extradata.IExtraData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 存放 CoroutineScope 的 tag key
 */
private const val JOB_KEY = "com.torbenia.android.base.JOB_KEY"

/**
 * 获取 BaseBinderAdapter 的 CoroutineScope
 */
val BaseBinderAdapter.adapterScope: CoroutineScope
    get() {
        // The nullable cast lets a missing tag fall through to creation; any non-scope value
        // stored under JOB_KEY would throw ClassCastException instead.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // SupervisorJob keeps one failing child from cancelling its siblings or the scope;
        // Main.immediate runs code at once when already on the main thread rather than posting it.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseDelegateMultiAdapter 的 CoroutineScope
 */
val BaseDelegateMultiAdapter<*, *>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // The result of setTagIfAbsent is returned rather than the freshly built scope, so callers
        // receive whatever that method reports as stored under the key.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseItemProvider 的 CoroutineScope
 */
val BaseItemProvider<*>.adapterScope: CoroutineScope
    get() {
        // Example: two reads on one provider return the same scope, so jobs launched after each
        // read become siblings under one SupervisorJob.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseMultiItemQuickAdapter 的 CoroutineScope
 */
val BaseMultiItemQuickAdapter<*, *>.adapterScope: CoroutineScope
    get() {
        // Every getter here uses the same JOB_KEY; owners don't collide because each looks it up
        // in its own tag storage.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // Coroutines launched from this scope start on the main dispatcher, so blocking work
        // inside them needs an explicit switch such as withContext.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseNodeAdapter 的 CoroutineScope
 */
val BaseNodeAdapter.adapterScope: CoroutineScope
    get() {
        // A null tag means this adapter has no scope yet; that is the only case that reaches
        // creation below.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseNodeProvider 的 CoroutineScope
 */
val BaseNodeProvider.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseQuickAdapter 的 CoroutineScope
 */
val BaseQuickAdapter<*, *>.adapterScope: CoroutineScope
    get() {
        // Star projections let one getter serve every BaseQuickAdapter parameterization; the scope
        // does not depend on the item or holder type.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // A new SupervisorJob has no parent, so cancelling some other scope never cancels this
        // one.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseSectionQuickAdapter 的 CoroutineScope
 */
val BaseSectionQuickAdapter<*, *>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // Since the scope lives in the adapter's tags, it is shared by all sections and items that
        // reach it through this adapter.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseProviderMultiAdapter 的 CoroutineScope
 */
val BaseProviderMultiAdapter<*>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // With Main.immediate, a launch made from the main thread starts running before launch
        // returns, up to its first suspension.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseItemBinder 的 CoroutineScope
 */
val BaseItemBinder<*, *>.adapterScope: CoroutineScope
    get() {
        // Binder scopes are keyed on the binder object, not on any single item it binds.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseBindingAdapter 的 CoroutineScope
 */
val BaseBindingAdapter<*, *>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // The first access on this binding adapter creates and stores the scope; later reads take
        // the branch above.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseBindingItem 的 CoroutineScope
 */
val BaseBindingItem<*, *>.adapterScope: CoroutineScope
    get() {
        // The scope belongs to the binding item object itself, so items of the same class each get
        // their own.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseBindingProvider 的 CoroutineScope
 */
val BaseBindingProvider<*, *>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseNodeBindingProvider 的 CoroutineScope
 */
val BaseNodeBindingProvider<*, *>.adapterScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseBindingViewHolder 的 CoroutineScope
 */
val BaseBindingViewHolder<*>.viewHolderScope: CoroutineScope
    get() {
        // Holder scopes are stored per holder instance, in its tags, apart from any adapterScope
        // held by an adapter.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseViewHolder 的 CoroutineScope
 */
val BaseViewHolder.viewHolderScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseActivity 的 CoroutineScope
 */
val BaseActivity.activityScope: CoroutineScope
    get() {
        // The activity scope comes from the activity's tags, not from a lifecycle scope, so
        // nothing in this getter ties it to the activity's lifecycle.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseFragment 的 CoroutineScope
 */
val BaseFragment.fragmentScope: CoroutineScope
    get() {
        // Stored on the BaseFragment object, so it is one scope per fragment instance, whatever
        // happens to its views.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 BaseDialogFragment 的 CoroutineScope
 */
val BaseDialogFragment.dialogFragmentScope: CoroutineScope
    get() {
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

/**
 * 获取 IExtraData 的 CoroutineScope
 */
val IExtraData.extraDataScope: CoroutineScope
    get() {
        // Any IExtraData receives this scope from its own getTag and setTagIfAbsent.
        val scope = getTag(JOB_KEY) as CoroutineScope?
        if (scope != null) {
            return scope
        }

        // All these getters are identical, so a change to how the scope is built must be repeated
        // in every one to keep them consistent.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }
