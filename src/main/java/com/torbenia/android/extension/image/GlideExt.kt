/*
 * Starts Glide image loads into an ImageView and fetches images as Drawable, Bitmap, File or
 * GifDrawable. Default options come from request, which copies the shared options from Extension
 * and sets its placeholder. The public load, loadCircle, loadSvg and loadSvgCircle overloads all
 * lead into the two-argument load and loadSvg. For http(s) URLs these may post to the view and add
 * a size-based suffix from imageEndSpliceBlock, then hand off to loadFinal or loadSvgFinal. Views
 * whose Activity is destroyed are skipped, both before and after the post.
 */
package com.torbenia.android.extension.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.application
import com.torbenia.android.extension.svg.GlideApp
import com.torbenia.android.extension.svg.SvgSoftwareLayerSetter
import com.torbenia.android.extension.thread.suspendThread
import java.io.File

/** Glide 占位图 */
private val placeholderDrawable get() = Extension.getPlaceholderDrawable()
/** Glide 占位图资源 */
private val placeholderRes get() = Extension.getPlaceholderRes()
/** Glide 配置 */
private val requestOptions get() = Extension.getRequestOptions()
/** Glide 图片尾部拼接开关 */
private val imageEndSpliceEnabled get() = Extension.getImageEndSpliceEnabled()
/** Glide 图片尾部拼接块 (width, height) */
private val imageEndSpliceBlock get() = Extension.getImageEndSpliceBlock()
/** Glide 请求配置 */
private val request get() = (requestOptions?.clone() ?: RequestOptions()).also {
    // request is a getter, so each read clones Extension's options (or starts from empty ones) and
    // sets a placeholder on that copy; a null resource counts as 0, and any value of 0 or below
    // falls back to the placeholder drawable.
    val res = placeholderRes ?: 0
    if (res > 0) {
        it.placeholder(res)
    } else {
        it.placeholder(placeholderDrawable)
    }
}



/**
 * 加载图片
 */
fun ImageView?.load(any: Any?) {
    load(any, request)
}

/**
 * 加载图片
 */
fun ImageView?.load(any: Any?, placeholder: Drawable) {
    // Because request gives a new copy on each read, setting the placeholder here leaves the
    // shared options in Extension untouched.
    load(any, request.placeholder(placeholder))
}

/**
 * 加载图片
 */
fun ImageView?.load(any: Any?, placeholder: Drawable, options: RequestOptions?) {
    // A non-null options replaces the defaults entirely, so the global options and the default
    // placeholder are not used; only the given placeholder is set on it.
    load(any, (options ?: request).placeholder(placeholder))
}

/**
 * 加载图片
 */
fun ImageView?.load(any: Any?, @DrawableRes resourceId: Int) {
    load(any, request.placeholder(resourceId))
}

/**
 * 加载图片
 */
fun ImageView?.load(any: Any?, @DrawableRes resourceId: Int, options: RequestOptions?) {
    load(any, (options ?: request).placeholder(resourceId))
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?) {
    loadCircle(any, request)
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?, placeholder: Drawable) {
    loadCircle(any, request.placeholder(placeholder))
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?, placeholder: Drawable, options: RequestOptions?) {
    loadCircle(any, (options ?: request).placeholder(placeholder))
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?, @DrawableRes resourceId: Int) {
    loadCircle(any, request.placeholder(resourceId))
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?, @DrawableRes resourceId: Int, options: RequestOptions?) {
    loadCircle(any, (options ?: request).placeholder(resourceId))
}

/**
 * 加载图片 Svg
 */
fun ImageView?.loadSvg(any: Any?) {
    loadSvg(any, request)
}

/**
 * 加载图片 Svg
 */
fun ImageView?.loadSvg(any: Any?, placeholder: Drawable) {
    loadSvg(any, request.placeholder(placeholder))
}

/**
 * 加载图片 Svg
 */
fun ImageView?.loadSvg(any: Any?, placeholder: Drawable, options: RequestOptions?) {
    loadSvg(any, (options ?: request).placeholder(placeholder))
}

/**
 * 加载图片 Svg
 */
fun ImageView?.loadSvg(any: Any?, @DrawableRes resourceId: Int) {
    loadSvg(any, request.placeholder(resourceId))
}

/**
 * 加载图片 Svg
 */
fun ImageView?.loadSvg(any: Any?, @DrawableRes resourceId: Int, options: RequestOptions?) {
    loadSvg(any, (options ?: request).placeholder(resourceId))
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?) {
    loadSvgCircle(any, request)
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?, placeholder: Drawable) {
    loadSvgCircle(any, request.placeholder(placeholder))
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?, placeholder: Drawable, options: RequestOptions?) {
    loadSvgCircle(any, (options ?: request).placeholder(placeholder))
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?, @DrawableRes resourceId: Int) {
    loadSvgCircle(any, request.placeholder(resourceId))
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?, @DrawableRes resourceId: Int, options: RequestOptions?) {
    loadSvgCircle(any, (options ?: request).placeholder(resourceId))
}

/**
 * 加载圆形图片 Svg
 */
fun ImageView?.loadSvgCircle(any: Any?, options: RequestOptions?) {
    // Goes to loadSvg rather than loadCircle, so loadCircle and loadSvgCircle never call each
    // other in a loop.
    loadSvg(any, (options ?: request).circleCrop())
}



/**
 * 加载图片
 */
fun ImageView?.load(any: Any?, options: RequestOptions?) {
    // A null receiver does nothing; loadCircle relies on this when it passes a null view along.
    if (this == null) {
        return
    }
    if (checkDestroy(this)) {
        return
    }
    // This .svg check is case-sensitive, unlike the .gif checks, so "A.SVG" takes the non-SVG
    // path.
    if (any is String && any.endsWith(".svg")) {
        loadSvg(any, options)
        return
    }
    // The suffix is only added to http(s) strings that do not end in .gif in any letter case;
    // every other model loads at once.
    if (imageEndSpliceEnabled && any is String && any.isHttp() && !any.lowercase().endsWith(".gif")) {
        // 等待测量完成后按控件尺寸拼接图片参数
        post {
            // The Activity may be destroyed between posting and running, so the check is repeated.
            if (checkDestroy(this)) {
                return@post
            }
            // The block is called with the measured sizes even when they are 0; its result is used
            // only if the width check below passes.
            val gravitySlice = imageEndSpliceBlock(measuredWidth, measuredHeight)
            // A width of 0 (view not yet measured) or a blank suffix loads the URL unchanged.
            if (with(this) { measuredWidth } > 0 && gravitySlice.isNotBlank()) {
                loadFinal(
                    this,
                    StringBuilder().apply {
                        append(any)
                        append(if (any.contains("?")) "&" else "?")
                        append(gravitySlice.removePrefix("?"))
                    }.toString(),
                    options
                )
            } else {
                loadFinal(this, any, options)
            }
        }
        return
    }
    loadFinal(this, any, options)
}

/**
 * 加载最终的图片
 */
private fun loadFinal(imageView: ImageView, model: Any?, options: RequestOptions?) {
    if (checkDestroy(imageView)) {
        return
    }
    // Exceptions thrown while building or starting the request are caught and discarded, so the
    // call returns without loading.
    try {
        // GIF detection ignores letter case; such strings go through asGif so Glide decodes a
        // GifDrawable. In both branches, options are applied only when non-null.
        if (model is String && model.lowercase().endsWith(".gif")) {
            // 加载gif图片
            Glide.with(imageView)
                .asGif()
                .load(model)
                .let { request ->
                    options?.run { request.apply(this) } ?: request
                }
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(model)
                .let { request ->
                    options?.run { request.apply(this) } ?: request
                }
                .into(imageView)
        }
    } catch (e: Exception) {

    }
}

/**
 * 加载Svg图片
 */
fun ImageView?.loadSvg(any: Any?, options: RequestOptions?) {
    if (this == null) {
        return
    }
    if (checkDestroy(this)) return
    // Unlike load, every http(s) string qualifies here, including ones ending in .gif.
    if (imageEndSpliceEnabled && any is String && any.isHttp()) {
        // 等待测量完成后按控件尺寸拼接图片参数
        post {
            if (checkDestroy(this)) {
                return@post
            }
            val gravitySlice = imageEndSpliceBlock(measuredWidth, measuredHeight)
            if (with(this) { measuredWidth } > 0 && gravitySlice.isNotBlank()) {
                loadSvgFinal(
                    this,
                    StringBuilder().apply {
                        append(any)
                        append(if (gravitySlice.startsWith("?")) gravitySlice else "?$gravitySlice")
                    }.toString(),
                    options
                )
            } else {
                loadSvgFinal(this, any, options)
            }
        }
        return
    }
    loadSvgFinal(this, any, options)
}

/**
 * 加载Svg图片
 */
private fun loadSvgFinal(imageView: ImageView, model: Any?, options: RequestOptions?) {
    if (checkDestroy(imageView)) {
        return
    }
    try {
        // Uses GlideApp and decodes to PictureDrawable, with SvgSoftwareLayerSetter attached as
        // the request listener.
        GlideApp.with(imageView)
            .`as`(PictureDrawable::class.java)
            .listener(SvgSoftwareLayerSetter())

            .load(model)
            .let { request ->
                options?.run { request.apply(this) } ?: request
            }
            .into(imageView)
    } catch (e: Exception) {

    }
}

/**
 * 加载圆形图片
 */
fun ImageView?.loadCircle(any: Any?, options: RequestOptions?) {
    // checkDestroy returns false for null, so a null view continues here and is dropped later by
    // load or loadSvg.
    if (checkDestroy(this)) {
        return
    }
    if (any is String && any.endsWith(".svg")) {
        loadSvgCircle(any, options)
    } else {
        // circleCrop is set on the chosen options object itself before load applies it.
        load(any, (options ?: request).circleCrop())
    }
}

/**
 * 转为Drawable
 */
@JvmOverloads
suspend fun Any?.asDrawable(options: RequestOptions? = null): Drawable {
    // Glide is bound to the application context, so the request does not follow any Activity
    // lifecycle; submit().get() blocks the thread running the block until the result arrives or
    // get() throws.
    return suspendThread {
        Glide.with(application)
            .load(this)
            .apply(options ?: request)
            .submit()
            .get()
    }
}

/**
 * 转为Bitmap
 */
@JvmOverloads
suspend fun Any?.asBitmap(options: RequestOptions? = null): Bitmap {
    return suspendThread {
        Glide.with(application)
            .asBitmap()
            .load(this)
            .apply(options ?: request)
            .submit()
            .get()
    }
}

/**
 * 转为File
 */
@JvmOverloads
suspend fun Any?.asFile(options: RequestOptions? = null): File {
    return suspendThread {
        Glide.with(application)
            .asFile()
            .load(this)
            .apply(options ?: request)
            .submit()
            .get()
    }
}

/**
 * 转为Gif
 */
@JvmOverloads
suspend fun Any?.asGif(options: RequestOptions? = null): GifDrawable {
    return suspendThread {
        Glide.with(application)
            .asGif()
            .load(this)
            .apply(options ?: request)
            .submit()
            .get()
    }
}

/**
 * 转为Drawable
 */
suspend fun Any?.asDrawable(options: RequestOptions.() -> Unit): Drawable {
    // This variant starts from an empty RequestOptions configured by the lambda, so neither
    // Extension's options nor the default placeholder apply.
    return suspendThread {
        Glide.with(application)
            .load(this)
            .apply(RequestOptions().apply { options.invoke(this) })
            .submit()
            .get()
    }
}

/**
 * 转为Bitmap
 */
suspend fun Any?.asBitmap(options: RequestOptions.() -> Unit): Bitmap {
    return suspendThread {
        Glide.with(application)
            .asBitmap()
            .load(this)
            .apply(RequestOptions().apply { options.invoke(this) })
            .submit()
            .get()
    }
}

/**
 * 转为File
 */
suspend fun Any?.asFile(options: RequestOptions.() -> Unit): File {
    return suspendThread {
        Glide.with(application)
            .asFile()
            .load(this)
            .apply(RequestOptions().apply { options.invoke(this) })
            .submit()
            .get()
    }
}

/**
 * 转为Gif
 */
suspend fun Any?.asGif(options: RequestOptions.() -> Unit): GifDrawable {
    return suspendThread {
        Glide.with(application)
            .asGif()
            .load(this)
            .apply(RequestOptions().apply { options.invoke(this) })
            .submit()
            .get()
    }
}

/**
 * 检查所在 Activity 是否已销毁
 */
private fun checkDestroy(imageView: ImageView?): Boolean {
    // Only a context that is itself an Activity is checked; other contexts, including wrappers
    // around an Activity, and API levels below 17 all count as not destroyed.
    return if (imageView == null) false
    else if (imageView.context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        (imageView.context as Activity).isDestroyed
    } else {
        false
    }
}

/** 是否为Web链接 */
private fun String.isHttp(): Boolean = startsWith("http://") || startsWith("https://")
