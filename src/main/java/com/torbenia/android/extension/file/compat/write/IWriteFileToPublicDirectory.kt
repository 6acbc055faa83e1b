/*
 * Contract for writing a file into a shared public media folder, with success or the caught
 * exception returned as a pair.
 */
package com.torbenia.android.extension.file.compat.write

import android.content.Context
import com.torbenia.android.extension.file.MediaType
import java.io.OutputStream

interface IWriteFileToPublicDirectory {

  @Throws
  fun write(
    context: Context,
    mediaType: MediaType,
    directory: String,
    fileName: String,
    cover: Boolean,
    block: (outputStream: OutputStream) -> Unit
  ): Pair<Boolean, Exception?>
}
