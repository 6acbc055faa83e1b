/*
 * Wraps ARouter lookups so callers get route targets as Fragment, DialogFragment or IProvider
 * instances. Every fragment and dialog helper funnels into one of the find overloads. These build
 * a Postcard for the path, attach arguments from pairs, a Bundle or a lambda, and then call
 * navigation(). The NotNull variants add a !! check, and provider helpers look up either by
 * reified type or by path.
 */
package com.torbenia.android.extension.router

import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.context.put

/**
 * Router helper.
 */
object Router {
    /**
     * Inline with reified T so that T::class.java is available. A null or blank path such as "  "
     * falls back to a lookup by type; otherwise the path result is cast to T.
     */
    inline fun <reified T : IProvider> findProvider(path: String? = null): T? {
        return if (path.isNullOrBlank()) {
            ARouter.getInstance().navigation(T::class.java)
        } else {
            ARouter.getInstance().build(path).navigation() as T?
        }
    }

    /**
     * Casting with as Fragment? lets a null result pass through, but it throws ClassCastException
     * when the path resolves to some other object type.
     */
    fun findFragment(path: String): Fragment? = find(path) as Fragment?

    fun findFragment(path: String, vararg params: Pair<String, Any>): Fragment? =
        find(path, *params) as Fragment?

    fun findFragment(path: String, bundle: Bundle): Fragment? = find(path, bundle) as Fragment?

    fun findFragment(path: String, b: Postcard.() -> Unit): Fragment? = find(path, b) as Fragment?

    fun findFragmentNotNull(path: String): Fragment = findNotNUll(path) as Fragment

    fun findFragmentNotNull(path: String, vararg params: Pair<String, Any>): Fragment =
        findNotNUll(path, *params) as Fragment

    fun findFragmentNotNull(path: String, bundle: Bundle): Fragment = findNotNUll(path, bundle) as Fragment

    fun findFragmentNotNull(path: String, b: Postcard.() -> Unit): Fragment =
        find(path, b) as Fragment

    fun findDialogFragment(path: String): DialogFragment? = find(path) as DialogFragment?

    fun findDialogFragment(path: String, vararg params: Pair<String, Any>): DialogFragment? =
        find(path, *params) as DialogFragment?

    fun findDialogFragment(path: String, bundle: Bundle): DialogFragment? = find(path, bundle) as DialogFragment?

    fun findDialogFragment(path: String, b: Postcard.() -> Unit): DialogFragment? = find(path, b) as DialogFragment?

    fun findDialogFragmentNotNull(path: String): DialogFragment = findNotNUll(path) as DialogFragment

    fun findDialogFragmentNotNull(path: String, vararg params: Pair<String, Any>): DialogFragment =
        findNotNUll(path, *params) as DialogFragment

    fun findDialogFragmentNotNull(path: String, bundle: Bundle): DialogFragment =
        findNotNUll(path, bundle) as DialogFragment

    fun findDialogFragmentNotNull(path: String, b: Postcard.() -> Unit): DialogFragment =
        find(path, b) as DialogFragment

    fun find(path: String): Any? = ARouter.getInstance().build(path).navigation()
    /**
     * Pairs are packed into a fresh Bundle, so this overload behaves like the Bundle one.
     */
    fun find(path: String, vararg params: Pair<String, Any>): Any? {
        val bundle = Bundle().put(*params)
        return find(path, bundle)
    }

    fun find(path: String, bundle: Bundle): Any? {
        return ARouter.getInstance().build(path).with(bundle).navigation()
    }

    /**
     * The lambda runs with the Postcard as its receiver before navigation(), so it can add extras
     * or other options.
     */
    fun find(path: String, b: Postcard.() -> Unit): Any? {
        val postcard = ARouter.getInstance().build(path)
        postcard.b()
        return postcard.navigation()
    }


    /**
     * Each of these wraps the matching find with !!, which throws NullPointerException when
     * navigation returns null.
     */
    fun findNotNUll(path: String): Any = find(path)!!
    fun findNotNUll(path: String, vararg params: Pair<String, Any>): Any = find(path, *params)!!
    fun findNotNUll(path: String, bundle: Bundle): Any = find(path, bundle)!!
    fun findNotNUll(path: String, b: Postcard.() -> Unit): Any = find(path, b)!!

    inline fun <reified T : IProvider> findProviderNotNull(path: String? = null): T {
        return if (path.isNullOrBlank()) {
            ARouter.getInstance().navigation(T::class.java)
        } else {
            ARouter.getInstance().build(path).navigation() as T?
        }!!
    }

    /**
     * Looks up by T's class alone, and no path is involved.
     */
    inline fun <reified T : IProvider> findProvider(): T? = ARouter.getInstance().navigation(T::class.java)

    inline fun <reified T : IProvider> findProviderNotNull(): T = ARouter.getInstance().navigation(T::class.java)!!
}
