/*
 * Glide transcoder that turns a decoded AndroidSVG document into a PictureDrawable by recording it
 * into a Picture and wrapping that drawable in a Glide resource.
 */
package com.torbenia.android.extension.svg

import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * SVG transcoder
 *
 * Allow transform SVG to Picture Drawable
 *
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    /**
     * Svg transcode.
     *
     * @param options [Options]
     * @return [Resource]
     */
    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        val svg: SVG = toTranscode.get()
        // The options argument is never consulted, so the recorded size comes from the SVG
        // document itself.
        val pic = svg.renderToPicture()
        val ret = PictureDrawable(pic)
        // SimpleResource just holds the drawable and does no pooling.
        return SimpleResource(ret)
    }
}
