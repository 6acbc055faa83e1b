/*
 * Categories of public directory, which FileManagerCompat maps to Environment directories and
 * MediaStore collections.
 */
package com.torbenia.android.extension.file

/**
 * 外部公共目录的媒体类型
 */
enum class MediaType {
    DOWNLOADS,
    Video,
    Audio,
    PICTURES,
    DCIM,
    DOCUMENTS
}
