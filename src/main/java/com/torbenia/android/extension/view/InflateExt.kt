package com.torbenia.android.extension.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 加载布局资源 Context
 */
fun Context.inflate(resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(resource, root, attachToRoot)

/**
 * 加载布局资源 Fragment
 */
fun Fragment.inflate(resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    this.requireContext().inflate(resource, root, attachToRoot)

/**
 * 加载布局资源 View
 */
fun View.inflate(resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    this.context.inflate(resource, root, attachToRoot)
