/*
 * Loads a native library, registers a PEM certificate from assets with MdidSdkHelper, then starts
 * the SDK and passes its IdSupplier to the callback given to init. Most failure paths hand the
 * callback one shared IdSupplierImpl instead. init must run first, because it stores the callback
 * that identifierListener reads through the lateinit mCallback.
 */
package com.torbenia.android.uniqueid.oaid

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object IdentifierHelper {
    private const val TAG = "IdentifierHelper"
    private var mDebug = false
    /**
     * One listener serves both the SDK and the local failure paths. It reads mCallback at call
     * time, so the latest callback passed to init gets every result.
     */
    private val identifierListener: IIdentifierListener = IIdentifierListener {
        mCallback(it)
    }
    private val unsupportedIdSupplier by lazy { IdSupplierImpl() }
    private lateinit var mCallback: (IdSupplier) -> Unit

    @JvmStatic
    fun init(context: Context, certificateName: String, debug: Boolean, callback: (IdSupplier) -> Unit) {
        mDebug = debug
        // The callback is stored before any later step can fire identifierListener, which would
        // otherwise read an uninitialized lateinit.
        mCallback = callback
        System.loadLibrary("nllvm1632808251147706677")
        if (initCert(context, certificateName)) {
            getDeviceIds(context)
        }
    }

    /**
     * CertInit, just once
     */
    private var mIsCertInit = false
    /**
     * Once the cert has been registered, later calls return true without reloading it. After a
     * failure the flag stays false, so the next init retries loading and registering.
     */
    private fun initCert(context: Context, certificateName: String): Boolean {
        if (!mIsCertInit) {
            val pemStr = loadPemFromAssetFile(context, certificateName)
            if (pemStr.isBlank()) {
                log("failed to load the certificate from assets")
                identifierListener.onSupport(unsupportedIdSupplier)
                return false
            }
            mIsCertInit = MdidSdkHelper.InitCert(context, pemStr)
            if (!mIsCertInit) {
                log("getDeviceIds: cert init failed")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
        }
        return mIsCertInit
    }

    /**
     * For the async and sync result codes nothing is sent from here, which leaves delivery to the
     * listener passed to InitSdk. Unknown codes only log, so the callback is not called here.
     */
    private fun getDeviceIds(context: Context) {
        val code = MdidSdkHelper.InitSdk(context, mDebug, identifierListener)
        when (code) {
            1008612 -> {
                log("device not supported")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
            1008611 -> {
                log("manufacturer not supported")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
            1008613 -> {
                log("failed to load config file")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
            1008616 -> {
                log("cert not init or check not pass")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
            1008614 -> {
                log("result delay (async)")
                // 获取接口是异步的
            }
            1008615 -> {
                log("sdk call error")
                identifierListener.onSupport(unsupportedIdSupplier)
            }
            1008610 -> {
                // 获取接口是同步的
                log("result ok (sync)")
            }
            else -> log("getDeviceIds: unknown code: $code")
        }
    }

    private fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
        return try {
            val `is` = context.assets.open(assetFileName)
            val br = BufferedReader(InputStreamReader(`is`))
            var line: String?
            val buffer = StringBuilder()
            // Each line gets a trailing newline so the PEM keeps its line layout. A missing asset
            // or read error returns an empty string, which initCert treats as failure.
            while (br.readLine().also { line = it } != null) {
                buffer.append(line).append('\n')
            }
            buffer.toString()
        } catch (e: IOException) {
            ""
        }
    }

    private fun log(msg: String) {
        if (mDebug) {
            Log.w(TAG, msg)
        }
    }
}
