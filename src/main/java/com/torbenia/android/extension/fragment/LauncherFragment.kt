/*
 * Starts an activity for a result and hands its result code and data to a stored callback. Each
 * launch method saves the callback, then, inside lifecycleRepeat at CREATED, builds an Intent for
 * the given class, adds the extras and launches it. The result contract sends the outcome back
 * into that callback, and the lifecycle overrides report each event to FragmentTrackHelper.
 */
package com.torbenia.android.extension.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.torbenia.android.extension.context.put
import com.torbenia.android.extension.lifecycle.lifecycleRepeat
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

class LauncherFragment : Fragment() {
    /**
     * Shared by both launch methods; each call overwrites it, so results go to the most recently
     * set callback.
     */
    var block: ((Int, Intent) -> Unit)? = null
    /**
     * Registered while the fragment is being built, as the result API requires. A null result
     * Intent becomes an empty one, so the callback never receives null.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        block?.invoke(it.resultCode, it.data ?: Intent())
    }

    fun launch(
        activity: FragmentActivity,
        cls: Class<*>,
        vararg params: Pair<String, Any?>,
        block: ((Int, Intent) -> Unit)?
    ) {
        this.block = block
        lifecycleRepeat(Lifecycle.State.CREATED) {
            val intent = Intent(activity, cls)
            intent.put(*params)
            launcher.launch(intent)
        }
    }

    fun launch(
        fragment: Fragment,
        cls: Class<*>,
        vararg params: Pair<String, Any?>,
        block: ((Int, Intent) -> Unit)?
    ) {
        this.block = block
        lifecycleRepeat(Lifecycle.State.CREATED) {
            // requireContext throws if the given fragment has no context when this block runs.
            val intent = Intent(fragment.requireContext(), cls)
            intent.put(*params)
            launcher.launch(intent)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * setUserVisibleHint is deprecated, so the warning is suppressed while its call is still
     * tracked.
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
