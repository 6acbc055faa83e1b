package com.torbenia.android.extension.file

import android.content.Context
import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.file.compat.read.bean.UriBean
import java.io.IOException
import java.io.OutputStream

/**
 * 写入文件到公共目录
 */
fun Context.writeFileToPublicDirectory(
  mediaType: MediaType,
  fileName: String,
  byteArray: ByteArray
) = FileManagerCompat.writeToPublicDirectory(this, mediaType, fileName, byteArray)

/**
 * 写入文件到公共目录
 */
fun Context.writeFileToPublicDirectory(
  mediaType: MediaType,
  directory: String,
  fileName: String,
  byteArray: ByteArray
) = FileManagerCompat.writeToPublicDirectory(this, mediaType, directory, fileName, byteArray)

/**
 * 写入文件到公共目录
 */
fun Context.writeFileToPublicDirectory(
  mediaType: MediaType,
  fileName: String,
  block: (OutputStream) -> Unit
) = FileManagerCompat.writeToPublicDirectory(this, mediaType, fileName, block)

/**
 * 写入文件到公共目录
 */
fun Context.writeFileToPublicDirectory(
  mediaType: MediaType,
  directory: String,
  fileName: String,
  block: (OutputStream) -> Unit
) = FileManagerCompat.writeToPublicDirectory(this, mediaType, directory, fileName, block)

/**
 * 写入文件到公共目录
 */
fun writeFileToPublicDirectory(
  mediaType: MediaType,
  fileName: String,
  byteArray: ByteArray
) = FileManagerCompat.writeToPublicDirectory(Extension.application, mediaType, fileName, byteArray)

/**
 * 写入文件到公共目录
 */
fun writeFileToPublicDirectory(
  mediaType: MediaType,
  directory: String,
  fileName: String,
  byteArray: ByteArray
) =
  FileManagerCompat.writeToPublicDirectory(
    Extension.application,
    mediaType,
    directory,
    fileName,
    byteArray
  )

/**
 * 写入文件到公共目录
 */
fun writeFileToPublicDirectory(
  mediaType: MediaType,
  fileName: String,
  block: (OutputStream) -> Unit
) = FileManagerCompat.writeToPublicDirectory(Extension.application, mediaType, fileName, block)

/**
 * 写入文件到公共目录
 */
fun writeFileToPublicDirectory(
  mediaType: MediaType,
  directory: String,
  fileName: String,
  block: (OutputStream) -> Unit
) =
  FileManagerCompat.writeToPublicDirectory(
    Extension.application,
    mediaType,
    directory,
    fileName,
    block
  )

/**
 * 通过外部公共目录读取文件路径
 */
@JvmOverloads
@Throws(IOException::class)
fun Context.readFileByPublicDirectory(
  mediaType: MediaType,
  directory: String = "",
  fileName: String? = null
): List<UriBean> = FileManagerCompat.readFileByPublicDirectory(this, mediaType, directory, fileName)

/**
 * 通过外部公共目录读取文件路径
 */
@JvmOverloads
@Throws(IOException::class)
fun readFileByPublicDirectory(
  mediaType: MediaType,
  directory: String = "",
  fileName: String? = null
): List<UriBean> = FileManagerCompat.readFileByPublicDirectory(Extension.application, mediaType, directory, fileName)
