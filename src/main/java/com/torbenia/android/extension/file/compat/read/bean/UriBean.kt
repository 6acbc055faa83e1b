/*
 * Immutable record of one media item reached through a content URI; duration defaults to zero when
 * not given.
 */
package com.torbenia.android.extension.file.compat.read.bean

import android.net.Uri
import com.torbenia.android.extension.file.MediaType

data class UriBean(
  val type: MediaType,
  val id: Long,
  val absolutePath: String,
  val directory: String,
  val name: String,
  val uri: Uri,
  val size: Long,
  val duration: Long = 0,
)
