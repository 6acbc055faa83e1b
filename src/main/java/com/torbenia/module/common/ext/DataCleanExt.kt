/*
 * Measures and clears the app's internal and external cache directories and formats byte counts as
 * size strings. The external cache is used only when external storage reports mounted; sizes come
 * from a recursive walk and go to the formatter.
 */
package com.torbenia.module.common.ext

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
* 获取缓存大小
 */
fun Context.cacheSize(): String {
    var cacheSize = cacheDir.getFolderSize()
    // A null external cache directory adds zero, since getFolderSize accepts a null receiver.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        cacheSize += externalCacheDir.getFolderSize()
    }
    return cacheSize.toDouble().toFormatByteUnit()
}

/**
 * 清除缓存
 * return 清除结果
 */
fun Context.clearCache(): Boolean {
    var result = cacheDir.deleteRecursively()
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        // When mounted, the returned value becomes the external deletion result, and a null
        // external directory counts as success.
        result = externalCacheDir?.deleteRecursively()?: true
    }
    return result
}

/**
 * 递归获取文件夹大小
 */
fun File?.getFolderSize(): Long {
    if (this == null) return 0L
    var size: Long = 0
    try {
        // A null listing counts as empty; any exception ends the walk and the size summed so far
        // is returned.
        val fileList = this.listFiles()?: emptyArray()
        for (i in fileList.indices) {
            size = if (fileList[i].isDirectory) {
                size + fileList[i].getFolderSize()
            } else {
                size + fileList[i].length()
            }
        }
    } catch (e: Exception) {

    }
    return size
}

fun Double.toFormatByteUnit(): String {
    val baseNumber = 1024.0
    var number: Double = this
    val kilobyte: Double //KB
    val megabyte: Double //MB
    val gigabyte: Double //GB
    // Each step divides by 1024 and returns the first unit below 1024, rounded half-up to one
    // decimal: under 1024 bytes gives 0.0KB, 1536.0 gives 1.5KB, 5242880.0 gives 5.0M.
    number /= baseNumber
    if (number < 1) {
        return "0.0KB"
    } else {
        kilobyte = number
    }
    number /= baseNumber
    if (number < 1) {
        return BigDecimal(kilobyte.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
    } else {
        megabyte = number
    }
    number /= baseNumber
    if (number < 1) {
        return BigDecimal(megabyte.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "M"
    } else {
        gigabyte = number
    }
    number /= baseNumber
    if (number < 1) {
        return BigDecimal(gigabyte.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "GB"
    } else {
        return BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
