/*
 * Extension properties and functions read this app's package metadata (version name, version code,
 * label, PackageInfo) from PackageManager and tell whether the current process is the main one.
 * Each Context extension has a receiver-less twin that delegates to the shared `application`.
 * Lookup failures give an empty string or 0, except packageInfo, which lets NameNotFoundException
 * propagate. The two process checks match either the running-process list or the /proc cmdline
 * name against the package or application process name.
 */
package com.torbenia.android.extension.context

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.torbenia.android.extension.application
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 获取应用程序版本名
 */

inline val Context.versionName: String
    get() {
        return try {
            val pm = packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            // versionName can be null in PackageInfo; orEmpty turns that into an empty string.
            pi.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

inline val versionName
    get() = application.versionName


/**
 * 获取应用程序版本号。
 */

inline val Context.versionCode: Long
    get() {
        return try {
            // longVersionCode exists only from API 28 (P); older releases expose the int
            // versionCode, widened to Long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(
                    packageName,
                    0
                ).longVersionCode
            } else {
                packageManager.getPackageInfo(
                    packageName,
                    0
                ).versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
inline val versionCode
    get() = application.versionCode

/**
 * 获取应用程序名称
 *
 */

val Context.appName: String
    get() {
        var applicationName = ""
        try {
            // Any exception leaves the initial empty string as the result.
            applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
        }
        return  applicationName
    }

inline val appName
    get() = application.appName

/**
 * desc 获取包信息
 */

inline val Context.packageInfo: PackageInfo
    /**
     * Unlike the other getters, a missing package is not caught here, so callers must handle
     * NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    get() {
        val packageManager = packageManager
        return packageManager.getPackageInfo(packageName, 0)
    }
inline val packageInfo
    @Throws(PackageManager.NameNotFoundException::class)
    get() = application.packageInfo

/**
 * desc  是否为主进程
 */
inline fun Context.isMainProcesses(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = am.runningAppProcesses
    // Matches only an entry with this process's pid whose name equals the package name, so a
    // process running under a different name returns false.
    for (app in runningAppProcesses) {
        if (app.pid == Process.myPid() && app.processName == packageName) {
            return true
        }
    }
    return false
}

inline fun isMainProcesses() = application.isMainProcesses()


/**
 * desc 是否是主进程的Application
 */
val Context.inMainProcess: Boolean
    get() {
        // TextUtils.equals treats two nulls as equal, so a failed /proc read gives false unless
        // applicationInfo.processName is also null.
        return TextUtils.equals(
            applicationInfo.processName,
            processName
        )
    }
inline val inMainProcess
    get() = application.inMainProcess

// 从 /proc/<pid>/cmdline 读取当前进程名，读取失败时为 null
private val processName: String?
    get() {
        var reader: BufferedReader
        try {
            reader = BufferedReader(FileReader("/proc/" + Process.myPid() + "/cmdline"))
        } catch (ignored: IOException) {
            return null
        }
        try {
            // The trim predicate strips every character at or below space, including the NUL bytes
            // that end cmdline contents.
            return reader.readLine().trim { it <= ' ' }
        } catch (ignored: IOException) {
        } finally {
            // Runs whether readLine succeeded or threw, so the file handle is always released.
            try {
                reader.close()
            } catch (ignored: IOException) {
            }
        }
        return null
    }
