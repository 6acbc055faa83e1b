/*
 * Models one operation content item whose display data arrives as a loose string map tagged by
 * metaType. Items can nest through content, so each child has the same shape as its parent. Each
 * typed getter compares metaType with its own tag strings and, on a match, converts meta into its
 * Meta class via toTarget, otherwise returning null. realMeta skips that check. Callers can read
 * metaType first, or try getters until one returns non-null.
 */
package com.torbenia.module.common.bean

import com.torbenia.android.extension.json.toTarget
import java.io.Serializable

/**
 * Every field has an empty default, so an item can be built from partly filled data.
 */
data class OperateContent(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val subType: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    val target: String = "",
    val content: List<OperateContent> = emptyList(),
    val metaType: String = "",
    val meta: Map<String, String> = emptyMap()
) : Serializable {

    /**
     * Converts meta into any requested type with no metaType check, so the caller must choose a T
     * that fits the data. T must be reified to read T::class.java at run time, which is why the
     * function is inline.
     */
    inline fun <reified T> realMeta(): T {
        return meta.toTarget(
            MutableMap::class.java,
            T::class.java,
            true,
            false
        )
    }

    fun metaSpot(): MetaSpot? {
        // Only the exact tag spot yields a MetaSpot, and any other metaType, including an empty
        // one, returns null without converting.
        if (metaType == "spot") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaSpot::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaText(): MetaText? {
        // Three tags share one text model, so text-2 still gives a MetaText while text-3 gives
        // null.
        if (metaType == "text" || metaType == "text-1" || metaType == "text-2") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaText::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaImage(): MetaImage? {
        // The comparison is case-sensitive, so image-1 gives a MetaImage but Image returns null.
        if (metaType == "image" || metaType == "image-1") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaImage::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaImageText(): MetaImageText? {
        if (metaType == "imagetext" || metaType == "imagetext-1") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaImageText::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaProduct(): MetaProduct? {
        if (metaType == "product") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaProduct::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaHotArea(): MetaHotArea? {
        if (metaType == "hotarea") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaHotArea::class.java,
                true,
                false
            )
        }
        return null
    }

    fun metaVideo(): MetaVideo? {
        // As with the other getters, meta is converted again on every call and the result is not
        // cached.
        if (metaType == "video") {
            return meta.toTarget(
                MutableMap::class.java,
                MetaVideo::class.java,
                true,
                false
            )
        }
        return null
    }
}
