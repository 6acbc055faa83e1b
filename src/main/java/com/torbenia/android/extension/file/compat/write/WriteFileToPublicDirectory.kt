/*
 * Writes a file into a public external-storage folder by direct file access, after checking the
 * write-storage permission. The media type picks the top-level folder and the package name plus an
 * optional subdirectory are appended. The caller's block then fills a buffered stream, and a
 * media-scanner broadcast announces the result.
 */
package com.torbenia.android.extension.file.compat.write

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.torbenia.android.extension.file.MediaType
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class WriteFileToPublicDirectory : IWriteFileToPublicDirectory {

    @Suppress("DEPRECATION")
    override fun write(
        context: Context,
        mediaType: MediaType,
        directory: String,
        fileName: String,
        cover: Boolean,
        block: (outputStream: OutputStream) -> Unit
    ): Pair<Boolean, Exception?> {
        //需要写外部存储权限
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // A denial is returned in the pair rather than thrown, so callers must check the first
            // value.
            return Pair(false, SecurityException("Permission denied"))
        }

        // Because this when yields a value it must cover every MediaType, so a new type needs a
        // branch here.
        val mediaFolder = when (mediaType) {
            MediaType.DOWNLOADS -> Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            MediaType.Video -> Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES
            )
            MediaType.Audio -> Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC
            )
            MediaType.PICTURES -> Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            MediaType.DCIM ->  Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ) 
            MediaType.DOCUMENTS ->  Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ) 
          
        }

        // For package p and directory "logs" under DOWNLOADS this gives Download/p/logs, while a
        // blank directory stops at Download/p.
        val dirFile = if (directory.isNotBlank()) {
            File(mediaFolder, context.packageName + File.separator + directory)
        } else {
            File(mediaFolder, context.packageName)
        }

        return try {
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val file = File(dirFile, fileName)
            // An existing file is removed first, and FileOutputStream below creates the file in
            // either case.
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }
            // use closes the stream even if block throws, but only IOException is caught, so other
            // exceptions from block reach the caller.
            BufferedOutputStream(FileOutputStream(file)).use {
                block(it)
            }
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val fileUri: Uri = Uri.parse("file://" + file.absolutePath)
            intent.data = fileUri
            context.sendBroadcast(intent)
            return Pair(true, null)
        } catch (e: IOException) {
            Pair(false, e)
        }
    }
}
