/*
 * Supplies a ViewPager2 with exactly one page, a recommendation fragment looked up by its route
 * path. The Parcelable params travel as router arguments, while the callbacks, which hold lambdas,
 * are attached to the created fragment as a tag.
 */
package com.torbenia.module.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbenia.android.base.ui.fragment.BaseFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put

/**
 * Both public constructors lead here, passing either the activity's support fragment manager or
 * the fragment's child fragment manager.
 */
class RecommendedFragmentAdapter private constructor(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val params: RecommendedParams,
    private val callbacks: RecommendedCallbacks
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(
        activity: FragmentActivity,
        params: RecommendedParams,
        callbacks: RecommendedCallbacks
    ) : this(activity.supportFragmentManager, activity.lifecycle, params, callbacks)

    constructor(
        fragment: Fragment,
        params: RecommendedParams,
        callbacks: RecommendedCallbacks
    ) : this(fragment.childFragmentManager, fragment.lifecycle, params, callbacks)

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * position is ignored because the item count is always one.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = Router.findFragmentNotNull("/product/page/details/RecommendedFragment") {
            put("params" to params)
        }
        // A fragment that is not a BaseFragment is returned without any callbacks attached.
        if (fragment is BaseFragment) {
            fragment.setTagIfAbsent("callbacks", callbacks)
        }
        return fragment
    }
}
