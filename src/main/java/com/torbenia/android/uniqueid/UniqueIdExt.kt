/*
 * Produces a persistent device identifier: a cached value is read from SharedPreferences, then
 * from a file in the public Documents directory, and only when both are empty is a new one
 * derived. Derivation tries, in order, the OAID (async entry points only), the IMEI or device id,
 * ANDROID_ID, build fields plus serial, and finally a random UUID. Each derived value becomes a
 * UUID string and goes through save, which writes both caches, so later calls return it from
 * cache.
 */
package com.torbenia.android.uniqueid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.torbenia.android.extension.file.MediaType
import com.torbenia.android.extension.file.readFileByPublicDirectory
import com.torbenia.android.extension.file.writeFileToPublicDirectory
import com.torbenia.android.uniqueid.oaid.IdentifierHelper
import java.io.FileInputStream
import java.util.UUID
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val NAME_KEY = "uniqueId"
/**
 * getReadByAndroidId refuses this exact value as an identifier, so a match sends the chain on to
 * the hardware source.
 */
private const val ANDROID_ID = "9774d56d682e549c"

/**
 * 同步获取唯一识别码
 *
 * 不支持获取oaid
 */
fun Context.getUniqueId(): String {
    // The first non-null source wins, and dashes are stripped at the end, e.g. a 36-character UUID
    // becomes 32 hex characters.
    return (getReadCacheBySp()
        ?: getReadCacheByFile()
        ?: getReadByDeviceId()
        ?: getReadByAndroidId()
        ?: getReadByHardware()
        ?: getReadByRandom()).replace("-", "")
}

/**
 * 异步获取唯一识别码
 *
 * 存储在公共媒体库中，因此初始获取需要读写公共文件的权限
 *
 * @param certificateName oaid证书名
 * @param debug debug模式下会输出log日志
 */
@SuppressLint("HardwareIds")
fun Context.uniqueId(
    certificateName: String = "",
    debug: Boolean = false,
    callback: (String) -> Unit
) {
    // 直接走缓存读取
    val cache = getReadCacheBySp() ?: getReadCacheByFile()
    // A blank cache counts the same as a missing one and triggers a fresh lookup through the OAID
    // helper.
    if (cache.isNullOrBlank()) {
        IdentifierHelper.init(this, certificateName, debug) { idSupplier ->
            if (idSupplier == null) {
                // A null supplier means no OAID is available, so the non-OAID chain is used.
                callback(getUniqueIdInternal())
            } else {
                // oaid重置后获取的oaid为全0，甚至是MSA未安装，这种情况下我们认为获取oaid的失败
                if (idSupplier.isSupported && !idSupplier.isLimited) {
                    // 存储为uuid格式，并去除分隔符
                    val uuid = UUID.nameUUIDFromBytes(idSupplier.oaid.toByteArray()).toString().replace("-", "")
                    callback(uuid)
                    // The value is saved after the callback runs and becomes the cached id for
                    // later calls.
                    save(uuid)
                } else {
                    // 上面提到的失败case，走其次的获取渠道
                    callback(getUniqueIdInternal())
                }
            }
        }
    } else {
        // Cached values saved by the random or hardware sources still contain dashes, so they are
        // stripped here.
        callback(cache.replace("-", ""))
    }
}

/**
 * 异步获取唯一识别码（挂起函数）
 *
 * 存储在公共媒体库中，因此初始获取需要读写公共文件的权限
 *
 * @param certificateName oaid证书名
 * @param debug debug模式下会输出log日志
 */
@SuppressLint("HardwareIds")
suspend fun Context.uniqueId(certificateName: String = "", debug: Boolean = false): String {
    // suspendCoroutine suspends until resume is called, and each branch below calls resume once.
    return suspendCoroutine { continuation ->
        // 直接走缓存读取
        val cache = getReadCacheBySp() ?: getReadCacheByFile()
        if (cache.isNullOrBlank()) {
            IdentifierHelper.init(this, certificateName, debug) { idSupplier ->
                if (idSupplier == null) {
                    continuation.resume(getUniqueIdInternal())
                } else {
                    // oaid重置后获取的oaid为全0，甚至是MSA未安装，这种情况下我们认为获取oaid的失败
                    if (idSupplier.isSupported && !idSupplier.isLimited) {
                        // 存储为uuid格式，并去除分隔符
                        val uuid = UUID.nameUUIDFromBytes(idSupplier.oaid.toByteArray()).toString().replace("-", "")
                        continuation.resume(uuid)
                        save(uuid)
                    } else {
                        // 上面提到的失败case，走其次的获取渠道
                        continuation.resume(getUniqueIdInternal())
                    }
                }
            }
        } else {
            continuation.resume(cache)
        }
    }
}

private fun Context.getUniqueIdInternal(): String {
    // Skips both caches, unlike getUniqueId, because its callers reach it only after finding the
    // caches empty.
    return (getReadByDeviceId() ?: getReadByAndroidId() ?: getReadByHardware() ?: getReadByRandom())
        .replace("-", "")
}

/**
 * 从Sp中读取唯一识别码
 */
private fun Context.getReadCacheBySp(): String? {
    val readByFile =
        getSharedPreferences(NAME_KEY, Context.MODE_PRIVATE).getString(NAME_KEY, "")
    // A stored blank string counts as absent, so the file cache is tried next.
    if (readByFile.isNullOrBlank()) {
        return null
    }
    Log.d(NAME_KEY, "read $NAME_KEY by sp:$readByFile")
    return readByFile
}

/**
 * 从文件中读取唯一识别码
 */
private fun Context.getReadCacheByFile(): String? {
    val readByFile =
        readFileByPublicDirectory(MediaType.DOCUMENTS, NAME_KEY).find {
            it.name.contains(NAME_KEY)
        }?.uri?.let {
            // Reads every byte and decodes them with the platform default charset.
            contentResolver.openFileDescriptor(it, "r")?.fileDescriptor?.let { fd ->
                String(FileInputStream(fd).readBytes()).also { content ->
                    Log.d(NAME_KEY, "read $NAME_KEY by file:$content")
                }
            }
        }
    return readByFile
}

/**
 * 通过手机IMEI码获取
 */
@SuppressLint("HardwareIds")
private fun Context.getReadByDeviceId(): String? {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Any exception, such as a missing phone-state permission, becomes null so the chain falls
    // through to ANDROID_ID.
    return try {
        // API 26 and above use imei; older releases use deviceId.
        val deviceId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tm.imei
        } else {
            tm.deviceId
        }
        // getUuidString rejects null or blank ids, and a valid id is hashed and saved.
        uuidStringAndSave(deviceId)?.let {
            Log.d(NAME_KEY, "read $NAME_KEY by Device Id:$it")
            it
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * 通过AndroidId获取
 */
@SuppressLint("HardwareIds")
private fun Context.getReadByAndroidId(): String? {
    val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    if (deviceId == ANDROID_ID) {
        return null
    }
    return uuidStringAndSave(deviceId)?.let {
        Log.d(NAME_KEY, "read $NAME_KEY by Android Id:$it")
        it
    }
}

/**
 * 通过硬件信息获取
 */
@SuppressLint("HardwareIds")
private fun Context.getReadByHardware(): String? {
    // Builds a digit string from the fixed prefix plus the last digit of each field's length, e.g.
    // a BOARD of length 7 adds 7 and a BRAND of length 12 adds 2.
    val dev = "35" +
            Build.BOARD.length % 10 +
            Build.BRAND.length % 10 +
            Build.CPU_ABI.length % 10 +
            Build.DEVICE.length % 10 +
            Build.DISPLAY.length % 10 +
            Build.HOST.length % 10 +
            Build.ID.length % 10 +
            Build.MANUFACTURER.length % 10 +
            Build.MODEL.length % 10 +
            Build.PRODUCT.length % 10 +
            Build.TAGS.length % 10 +
            Build.TYPE.length % 10 +
            Build.USER.length % 10
    // getSerial can throw without permission; a failure or null becomes an empty string, which
    // makes this source return null.
    val serial = try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Build.getSerial()
        } else {
            Build.SERIAL
        }
    } catch (e: Exception) {
        null
    } ?: ""

    return if (serial.isBlank()) {
        null
    } else {
        // Int hashes are widened to Long for the two UUID halves; a negative hash sign-extends,
        // e.g. -1 turns a half into all f digits.
        UUID(dev.hashCode().toLong(), serial.hashCode().toLong()).toString().also {
            save(it)
            Log.d(NAME_KEY, "read $NAME_KEY by Hardware Info:$it")
        }
    }
}

/**
 * 随机获取
 */
private fun Context.getReadByRandom(): String {
    // This last resort never returns null, so getUniqueId always yields a value.
    return UUID.randomUUID().toString().also {
        save(it)
        Log.d(NAME_KEY, "read $NAME_KEY by random:$it")
    }
}

/**
 * 获取字符串的uuid表现形式（原理：md5）
 *
 * @param source 字符串
 * @return 返回uuid形式的字符串或者null
 */
private fun getUuidString(source: String?): String? {
    if (source.isNullOrBlank()) {
        return null
    }
    return try {
        // nameUUIDFromBytes hashes with MD5 into a version 3 UUID, so the same input always maps
        // to the same 36-character string.
        UUID.nameUUIDFromBytes(source.toByteArray())?.toString()
    } catch (e: Exception) {
        null
    }
}

/**
 * 获取字符串的uuid表现形式（原理：md5）,并且进行保存
 *
 * @param source 字符串
 * @return 返回uuid形式的字符串或者null
 */
private fun Context.uuidStringAndSave(source: String?): String? {
    return getUuidString(source)?.apply {
        save(this)
    }
}

/**
 * 保存唯一识别码
 *
 * @param uniqueID uuid形式的字符串
 */
private fun Context.save(uniqueID: String) {
    // Writes both copies: getReadCacheBySp reads the preferences entry first, and
    // getReadCacheByFile reads the file when that entry is empty.
    saveToSp(uniqueID)
    saveToFile(uniqueID)
}

/**
 * 保存到Sp中
 */
private fun Context.saveToSp(uniqueID: String) {
    // apply updates the in-memory preferences at once and writes them to disk asynchronously.
    getSharedPreferences(NAME_KEY, Context.MODE_PRIVATE).edit().putString(NAME_KEY, uniqueID)
        .apply()
}

/**
 * 保存到公共媒体库中
 */
private fun Context.saveToFile(uniqueID: String) {
    // 在子线程中写入文件
    thread {
        // Runs on a new thread so the file write stays off the caller's thread, and its outcome is
        // not reported back.
        writeFileToPublicDirectory(
            MediaType.DOCUMENTS, NAME_KEY, NAME_KEY, uniqueID.toByteArray()
        )
    }
}
