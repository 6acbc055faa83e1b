/*
 * Turns the mRoot view of an activity, fragment or dialog fragment into a ViewBinding of the
 * caller's chosen type, by reflectively calling that binding class's static bind(View). The
 * functions are inline with a reified type, so VB's class is available at runtime. The plain
 * variants return null when mRoot is null, and the NotNull variants throw instead.
 */
package com.torbenia.android.base.ext

import android.view.View
import androidx.viewbinding.ViewBinding
import com.torbenia.android.base.ui.activity.BaseActivity
import com.torbenia.android.base.ui.dialog.BaseDialogFragment
import com.torbenia.android.base.ui.fragment.BaseFragment
import java.lang.reflect.InvocationTargetException

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseActivity.rootViewBinding(): VB? {
    val binding = mRoot?.let {
        // invoke takes null as its target because bind is static on generated binding classes; a
        // failure inside bind, such as a missing required view, arrives wrapped in
        // InvocationTargetException.
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    return binding
}

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseFragment.rootViewBinding(): VB? {
    val binding = mRoot?.let {
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    return binding
}

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseDialogFragment.rootViewBinding(): VB? {
    val binding = mRoot?.let {
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    return binding
}

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseActivity.rootViewBindingNotNull(): VB {
    val binding = mRoot?.let {
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    // Throws NullPointerException when mRoot is null, so call this only once the root view exists.
    return binding!!
}

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseFragment.rootViewBindingNotNull(): VB {
    val binding = mRoot?.let {
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    return binding!!
}

@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> BaseDialogFragment.rootViewBindingNotNull(): VB {
    // Each call runs bind again and returns a new binding object; nothing here caches it.
    val binding = mRoot?.let {
        VB::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, mRoot) as VB
    }
    return binding!!
}
