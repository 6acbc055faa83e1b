/*
 * Glide app module that adds a transcoder from SVG to PictureDrawable and an InputStream decoder
 * to SVG. Glide generates the GlideApp entry point from this annotated module.
 */
package com.torbenia.android.extension.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream

/**
 * Glide 的 SVG 支持：由它生成 [GlideApp]，InputStream 经 [SvgDecoder] 解析为 SVG，再经 [SvgDrawableTranscoder] 转为 PictureDrawable
 */
@GlideModule
class SvgModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places the SVG decoder after decoders already registered for InputStream.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    /**
     * Returning false stops Glide from scanning the manifest for modules declared there.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
