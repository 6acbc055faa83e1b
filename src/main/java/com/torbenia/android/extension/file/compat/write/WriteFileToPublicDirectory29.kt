/*
 * Writes a file into a shared collection through MediaStore instead of file paths. It fills
 * ContentValues with name, MIME type and a relative path under the type's standard folder. It then
 * inserts a pending entry into the matching collection, streams the caller's data into the
 * returned URI, and clears the pending flag with an update.
 */
package com.torbenia.android.extension.file.compat.write

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.torbenia.android.extension.file.MediaType
import java.io.File
import java.io.IOException
import java.io.OutputStream

class WriteFileToPublicDirectory29 : IWriteFileToPublicDirectory {
    override fun write(
        context: Context,
        mediaType: MediaType,
        directory: String,
        fileName: String,
        cover: Boolean,
        block: (outputStream: OutputStream) -> Unit
    ): Pair<Boolean, Exception?> {
        val contentValues = ContentValues()
        val insertUri: Uri
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // IS_PENDING 1 keeps the new entry hidden from other apps until the flag is reset after
        // writing.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        // Every branch must assign insertUri, so a new MediaType value needs its own branch here.
        when (mediaType) {
            MediaType.DOWNLOADS -> {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    context.getDirectory(Environment.DIRECTORY_DOWNLOADS, directory)
                )
                insertUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            }
            MediaType.Video -> {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    context.getDirectory(Environment.DIRECTORY_MOVIES, directory)
                )
                insertUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            MediaType.Audio -> {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    context.getDirectory(Environment.DIRECTORY_MUSIC, directory)
                )
                insertUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            }
            // Both types use the Images collection, and only the relative path differs, for
            // example Pictures/p/dir versus DCIM/p/dir.
            MediaType.PICTURES, MediaType.DCIM -> {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    if (mediaType == MediaType.PICTURES) {
                        context.getDirectory(Environment.DIRECTORY_PICTURES, directory)
                    } else {
                        context.getDirectory(Environment.DIRECTORY_DCIM, directory)
                    }
                )
                insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Documents get no MIME type and go into the generic Files collection of the external
            // volume.
            MediaType.DOCUMENTS -> {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    context.getDirectory(Environment.DIRECTORY_DOCUMENTS, directory)
                )
                insertUri = MediaStore.Files.getContentUri("external")
            }
        }

        // A null insert result becomes a false pair with an IOException before anything is
        // written.
        val uri: Uri = context.contentResolver.insert(insertUri, contentValues)
            ?: return Pair(false, IOException("Uri is null"))

        try {
            // If openOutputStream yields null the block is skipped, yet the entry is still
            // unpended and true is returned.
            context.contentResolver.openOutputStream(uri)?.use {
                block(it)
            }
            // Clearing the values makes the update change only IS_PENDING, leaving the inserted
            // name and path as they are.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, contentValues, null, null)
            return Pair(true, null)
        } catch (e: Exception) {
            return Pair(false, e)
        }
    }

    //获取目标Collection的文件目录
    private fun Context.getDirectory(directoryType: String, directory: String): String {
        // With DIRECTORY_MUSIC, package p and directory "a/b" this returns Music/p/a/b, and a
        // blank directory gives Music/p.
        val mediaFolder = directoryType + File.separator + packageName
        return if (directory.isNotBlank()) {
            "${mediaFolder}${File.separator}${directory}"
        } else {
            "${mediaFolder}"
        }
    }
}
