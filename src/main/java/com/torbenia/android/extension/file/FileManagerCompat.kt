/*
 * Writes and lists app files under shared external directories, choosing the method by SDK level.
 * From Android 10 (Q) it uses the WriteFileToPublicDirectory29 writer and MediaStore queries;
 * before that it uses the other writer and plain File listing. Every write overload leads to the
 * five-argument one, which passes an empty directory where none is given and true to the writer.
 * Both read paths return UriBean entries for a folder named after the package inside the media
 * type's public directory.
 */
package com.torbenia.android.extension.file

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.torbenia.android.extension.file.compat.read.bean.UriBean
import com.torbenia.android.extension.file.compat.write.IWriteFileToPublicDirectory
import com.torbenia.android.extension.file.compat.write.WriteFileToPublicDirectory
import com.torbenia.android.extension.file.compat.write.WriteFileToPublicDirectory29
import java.io.File
import java.io.OutputStream

/**
 * 公共目录文件读写：Android 10 起经 MediaStore，之前直接读写文件
 */
object FileManagerCompat {

    /**
     * The writer is chosen once, on the first write, and reused afterwards.
     */
    private val writer: IWriteFileToPublicDirectory by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) WriteFileToPublicDirectory29() else WriteFileToPublicDirectory()
    }

    fun writeToPublicDirectory(context: Context, mediaType: MediaType, fileName: String, byteArray: ByteArray) =
        writeToPublicDirectory(context, mediaType, "", fileName, byteArray)

    fun writeToPublicDirectory(context: Context, mediaType: MediaType, directory: String, fileName: String, byteArray: ByteArray) =
        writeToPublicDirectory(context, mediaType, directory, fileName) { it.write(byteArray) }

    fun writeToPublicDirectory(context: Context, mediaType: MediaType, fileName: String, block: (OutputStream) -> Unit) =
        writeToPublicDirectory(context, mediaType, "", fileName, block)

    fun writeToPublicDirectory(
        context: Context,
        mediaType: MediaType,
        directory: String,
        fileName: String,
        block: (OutputStream) -> Unit
    ): Pair<Boolean, Exception?> = writer.write(context, mediaType, directory, fileName, true, block)

    /**
     * 读取公共目录 [directory] 下的文件，[fileName] 为空时读取全部
     */
    fun readFileByPublicDirectory(context: Context, mediaType: MediaType, directory: String, fileName: String?): List<UriBean> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) readByMediaStore(context, mediaType, directory, fileName)
        else readByFile(context, mediaType, directory, fileName)

    /**
     * Because this when covers the whole enum, adding a MediaType will not compile until it is
     * mapped here and in collection.
     */
    private fun directoryType(mediaType: MediaType): String = when (mediaType) {
        MediaType.DOWNLOADS -> Environment.DIRECTORY_DOWNLOADS
        MediaType.Video -> Environment.DIRECTORY_MOVIES
        MediaType.Audio -> Environment.DIRECTORY_MUSIC
        MediaType.PICTURES -> Environment.DIRECTORY_PICTURES
        MediaType.DCIM -> Environment.DIRECTORY_DCIM
        MediaType.DOCUMENTS -> Environment.DIRECTORY_DOCUMENTS
    }

    private fun collection(mediaType: MediaType): Uri = when (mediaType) {
        MediaType.DOWNLOADS -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
        MediaType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        MediaType.Audio -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // PICTURES and DCIM share the Images collection; only their relative paths tell them
        // apart.
        MediaType.PICTURES, MediaType.DCIM -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        MediaType.DOCUMENTS -> MediaStore.Files.getContentUri("external")
    }

    private fun readByMediaStore(context: Context, mediaType: MediaType, directory: String, fileName: String?): List<UriBean> {
        // For example, PICTURES with package com.example.app and directory "shots" gives
        // "Pictures/com.example.app/shots/". A blank directory gives "Pictures/com.example.app/".
        val relativePath = directoryType(mediaType) + File.separator + context.packageName +
                (if (directory.isNotBlank()) File.separator + directory else "") + File.separator
        // This is an exact match on RELATIVE_PATH, so files in deeper subfolders are not returned.
        val selection = StringBuilder("${MediaStore.MediaColumns.RELATIVE_PATH}=?")
        val args = mutableListOf(relativePath)
        // A null or blank fileName keeps only the path filter, so every file in that folder is
        // returned.
        if (!fileName.isNullOrBlank()) {
            selection.append(" AND ${MediaStore.MediaColumns.DISPLAY_NAME}=?")
            args.add(fileName)
        }
        val uri = collection(mediaType)
        val result = mutableListOf<UriBean>()
        // A null cursor leaves the result empty. use closes the cursor even if reading throws.
        context.contentResolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE),
            selection.toString(), args.toTypedArray(), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 is the id, 1 the display name
                // and 2 the size.
                val id = cursor.getLong(0)
                val name = cursor.getString(1)
                // The path stored here is relativePath plus the name, not an absolute path. The
                // Uri is the collection Uri with the row id appended.
                result.add(UriBean(mediaType, id, relativePath + name, relativePath, name, ContentUris.withAppendedId(uri, id), cursor.getLong(2)))
            }
        }
        return result
    }

    @Suppress("DEPRECATION")
    private fun readByFile(context: Context, mediaType: MediaType, directory: String, fileName: String?): List<UriBean> {
        // The folder is the public directory for the type, then the package name, then directory
        // when it is not blank.
        val folder = File(Environment.getExternalStoragePublicDirectory(directoryType(mediaType)),
            context.packageName + (if (directory.isNotBlank()) File.separator + directory else ""))
        // listFiles gives null for a missing or unreadable folder, which becomes an empty list.
        // Subfolders are skipped. The ids are positions in the filtered list, and listFiles order
        // is unspecified.
        return (folder.listFiles() ?: emptyArray()).filter { it.isFile && (fileName.isNullOrBlank() || it.name == fileName) }
            .mapIndexed { index, file ->
                UriBean(mediaType, index.toLong(), file.absolutePath, folder.absolutePath, file.name, Uri.fromFile(file), file.length())
            }
    }
}
