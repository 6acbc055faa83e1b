/*
 * Starts an Activity of the reified type A from a FragmentActivity or a Fragment, and sends its
 * result to an optional callback through a LauncherFragment attached to the host's fragment
 * manager. Every overload repeats the same lookup: find the launcher by a tag built from the
 * host's identity hash, else reuse the one recorded in pendingFragments for that manager, else
 * create one, record it, add it with commitAllowingStateLoss and post a message carrying the
 * manager to handler. Overloads that take a key wrap the typed block in a callback object before
 * calling LauncherFragment.launch. Activity hosts use supportFragmentManager and Fragment hosts
 * use childFragmentManager.
 */
package com.torbenia.android.extension.fragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Forwards the params and the raw (resultCode, Intent) block unchanged to launch, with no key
 * wrapping; the block may be null.
 */
inline fun <reified A : Activity> FragmentActivity.launchForResult(vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: Intent?) -> Unit)? = null) {
    // The tag is the host's identity hash as text, for example 123456 gives "123456", so each host
    // object looks up its own launcher in the manager.
    val tag = System.identityHashCode(this).toString()
    // findFragmentByTag only sees fragments whose add transaction has already run. Just after
    // commitAllowingStateLoss the transaction is still queued, so a call made straight after
    // creation returns null here.
    var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
    if (launcher == null) {
        launcher = supportFragmentManager.let {
            // pendingFragments is keyed by the FragmentManager and covers that window. A second
            // launch before the queued add runs reuses the same instance, instead of adding a
            // second launcher under the same tag.
            var lf = pendingFragments[it] as LauncherFragment?
            if (lf == null) {
                // Reflective construction needs LauncherFragment to keep a public no-argument
                // constructor, which the framework also needs to recreate the fragment.
                lf = LauncherFragment::class.java.newInstance()
                pendingFragments[it] = lf
                // commitAllowingStateLoss lets the add go ahead even after the host has saved its
                // state, where commit would throw IllegalStateException.
                it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                // The message's what is the manager's identity hash and its obj is the manager
                // itself. It is posted only when a new launcher is created, so each new
                // pendingFragments entry gets exactly one message.
                handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
            }
            lf
        }

    }
    // launcher cannot be null here, because it was either found by tag or assigned from the let
    // block. A::class.java is available only because the function is inline with reified A.
    launcher!!.launch(this, A::class.java, *params, block = block)
}

/**
 * Same flow as the FragmentActivity version, but it uses childFragmentManager, so the launcher is
 * nested under this fragment and not under its activity.
 */
inline fun <reified A : Activity> Fragment.launchForResult(vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: Intent?) -> Unit)? = null) {
    // The tag comes from the fragment's identity, so two fragments in one activity each get their
    // own launcher.
    val tag = System.identityHashCode(this).toString()
    var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
    if (launcher == null) {
        launcher = childFragmentManager.let {
            // The map key is the child manager, so launches from different fragments never share a
            // pending entry.
            var lf = pendingFragments[it] as LauncherFragment?
            if (lf == null) {
                lf = LauncherFragment::class.java.newInstance()
                pendingFragments[it] = lf
                it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
            }
            lf
        }

    }
    // The host passed to launch is the Fragment itself.
    launcher!!.launch(this, A::class.java, *params, block = block)
}

/**
 * The block typed for D is cast to (Int, Any?) so that ActivityParamsResultValueOrDefaultCallback
 * can hold it together with key and defaultValue. The wrapper is passed to launch in place of the
 * raw block.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResult(key: String, defaultValue: D? = null, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    ActivityParamsResultValueOrDefaultCallback(block as ((Int, Any?) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            // Inside this nested let, it is the fragment manager and shadows the callback. After
            // the block ends, it refers to the callback again for launch.
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        // Here it is the callback object from the outer let, not the manager.
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Same as the overload above, but without a defaultValue. The block is wrapped in
 * ActivityParamsResultValueCallback using only the key.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResult(key: String, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    ActivityParamsResultValueCallback(block as ((Int, Any?) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Takes no params vararg. The block's data is typed as non-null D and is paired with a required
 * defaultValue in ActivityResultValueOrDefaultCallback.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResult(key: String, defaultValue: D, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    ActivityResultValueOrDefaultCallback(block as ((Int, Any?) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        // emptyArray() takes its element type, Pair<String, Any?>, from launch's vararg parameter,
        // so launch gets zero params.
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Takes only a key and no params or default. The block is wrapped in ActivityResultValueCallback
 * and launch gets an empty params array.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResult(key: String, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    ActivityResultValueCallback(block as ((Int, Any?) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Fragment counterpart of the key, default and params overload. Unlike the activity version,
 * defaultValue has no default here and must be passed.
 */
inline fun <reified A : Activity, D> Fragment.launchForResult(key: String, defaultValue: D?, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    FragmentParamsResultValueOrDefaultCallback(block as ((Int, Any?) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            // As in the activity overloads, this inner it is the child manager and the outer
            // callback is hidden until the let ends.
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Fragment overload with key and params but no default, wrapped in
 * FragmentParamsResultValueCallback.
 */
inline fun <reified A : Activity, D> Fragment.launchForResult(key: String, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    FragmentParamsResultValueCallback(block as ((Int, Any?) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Fragment overload with key and a required default, and no params. An empty array is passed to
 * launch.
 */
inline fun <reified A : Activity, D> Fragment.launchForResult(key: String, defaultValue: D, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    FragmentResultValueOrDefaultCallback(block as ((Int, Any?) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Fragment overload with key only. The block is wrapped in FragmentResultValueCallback and launch
 * gets an empty params array.
 */
inline fun <reified A : Activity, D> Fragment.launchForResult(key: String, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    FragmentResultValueCallback(block as ((Int, Any?) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * NotNull variant: the block is cast to (Int, Any) and not (Int, Any?), and is wrapped in
 * ActivityParamsNotNullResultValueOrDefaultCallback with key and defaultValue. The launcher lookup
 * is unchanged.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResultNotNull(key: String, defaultValue: D? = null, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    ActivityParamsNotNullResultValueOrDefaultCallback(block as ((Int, Any) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            // The manager lookup and creation are the same as in every other overload, so launches
            // of every kind from this activity share one launcher.
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * NotNull variant with key and params but no default. The block is cast to (Int, Any) before
 * ActivityParamsNotNullResultValueCallback receives it.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResultNotNull(key: String, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    ActivityParamsNotNullResultValueCallback(block as ((Int, Any) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * NotNull variant with key and a required default, and no params.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResultNotNull(key: String, defaultValue: D, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    ActivityNotNullResultValueOrDefaultCallback(block as ((Int, Any) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        // No params are passed through this overload.
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * NotNull variant with key only, wrapped in ActivityNotNullResultValueCallback.
 */
inline fun <reified A : Activity, D> FragmentActivity.launchForResultNotNull(key: String, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    ActivityNotNullResultValueCallback(block as ((Int, Any) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = supportFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Fragment NotNull variant with key, default and params. defaultValue must be given, as in the
 * other Fragment overloads that have a default.
 */
inline fun <reified A : Activity, D> Fragment.launchForResultNotNull(key: String, defaultValue: D?, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    FragmentParamsNotNullResultValueOrDefaultCallback(block as ((Int, Any) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            // This uses the child manager, so the pending entry is separate from the activity's
            // own launcher.
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Fragment NotNull variant with key and params, wrapped in
 * FragmentParamsNotNullResultValueCallback.
 */
inline fun <reified A : Activity, D> Fragment.launchForResultNotNull(key: String, vararg params: Pair<String, Any?>, noinline block: ((resultCode: Int, data: D?) -> Unit)? = null) {
    FragmentParamsNotNullResultValueCallback(block as ((Int, Any) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *params, block = it)
    }
}

/**
 * Fragment NotNull variant with key and a required default, and no params.
 */
inline fun <reified A : Activity, D> Fragment.launchForResultNotNull(key: String, defaultValue: D, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    FragmentNotNullResultValueOrDefaultCallback(block as ((Int, Any) -> Unit)?, key, defaultValue).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Fragment NotNull variant with key only. Launch gets the FragmentNotNullResultValueCallback and
 * an empty params array.
 */
inline fun <reified A : Activity, D> Fragment.launchForResultNotNull(key: String, noinline block: ((resultCode: Int, data: D) -> Unit)? = null) {
    FragmentNotNullResultValueCallback(block as ((Int, Any) -> Unit)?, key).let {
        val tag = System.identityHashCode(this).toString()
        var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
        if (launcher == null) {
            launcher = childFragmentManager.let {
                var lf = pendingFragments[it] as LauncherFragment?
                if (lf == null) {
                    lf = LauncherFragment::class.java.newInstance()
                    pendingFragments[it] = lf
                    it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                    handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
                }
                lf
            }

        }
        launcher!!.launch(this, A::class.java, *emptyArray(), block = it)
    }
}

/**
 * Takes no block at all, so launch is called with block = null.
 */
inline fun <reified A : Activity> FragmentActivity.launchForResult(vararg params: Pair<String, Any?>) {
    val tag = System.identityHashCode(this).toString()
    var launcher = supportFragmentManager.findFragmentByTag(tag) as LauncherFragment?
    if (launcher == null) {
        launcher = supportFragmentManager.let {
            var lf = pendingFragments[it] as LauncherFragment?
            if (lf == null) {
                lf = LauncherFragment::class.java.newInstance()
                pendingFragments[it] = lf
                it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
            }
            lf
        }

    }
    // Passing block = null by name picks the launch overload that takes a block, with no callback
    // attached.
    launcher!!.launch(this, A::class.java, *params, block = null)
}

/**
 * Fragment counterpart with no block. The launcher is attached to childFragmentManager and launch
 * gets block = null.
 */
inline fun <reified A : Activity> Fragment.launchForResult(vararg params: Pair<String, Any?>) {
    val tag = System.identityHashCode(this).toString()
    var launcher = childFragmentManager.findFragmentByTag(tag) as LauncherFragment?
    if (launcher == null) {
        launcher = childFragmentManager.let {
            var lf = pendingFragments[it] as LauncherFragment?
            if (lf == null) {
                lf = LauncherFragment::class.java.newInstance()
                pendingFragments[it] = lf
                it.beginTransaction().add(lf, tag).commitAllowingStateLoss()
                handler.obtainMessage(System.identityHashCode(it), it).sendToTarget()
            }
            lf
        }

    }
    // The lookup above has run first, so launch is always called on an attached or pending
    // LauncherFragment.
    launcher!!.launch(this, A::class.java, *params, block = null)
}
