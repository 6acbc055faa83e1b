/*
 * Hands a payment off to an external app and reports problems as toasts, with nothing returned to
 * the caller. For Alipay it checks that something can handle the alipays scheme, then opens the
 * given scheme URL with ACTION_VIEW. Both WeChat methods build the same mini-program launch
 * request, whose program type comes from AppConfig.curEvn, and send it through an API created with
 * AppConfig.wxAppID. Only toWxPay first checks that WeChat is installed.
 */
package com.torbenia.module.common.pay

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.TextUtils
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.R
import com.torbenia.module.common.app.AppConfig
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 封装第三方支付逻辑
 *
 */
object PayManager {

    /**
     *
     * @param context Context
     * @param schemeUrl String
     * @param path String
     */
    fun toAliPay(context: Context, schemeUrl: String, path: String = "") {
        if (!isAliPayInstalled(context)) {
            toast(context.resources.getString(R.string.pay_install_tips))
            return
        }
        // startActivity can throw, for example when no activity handles the URL; the exception is
        // only printed, so the caller sees no error.
        try {
            val uri = Uri.parse(schemeUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     *
     * @param context Context
     * @param id String
     * @param path String
     */
    fun toWxPay(context: Context, id: String?, path: String?) {
        if (!isWeixinInstalled(context)) {
            toast(context.resources.getString(R.string.pay_install_tips))
            return
        }
        // Both id and path must be non-empty; a null or "" in either shows the failure toast and
        // sends nothing.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(path)) {
            val api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = id // 填小程序原始id
            req.path = path ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // "prod" and "uat" give type 2, "dev" and "fat" give 1, and any other value gives 0;
            // for example, curEvn "fat" sends type 1.
            req.miniprogramType = when (AppConfig.curEvn) {
                "prod", "uat" -> 2 // 可选打开 开发版，体验版和正式版
                "dev", "fat" -> 1
                else -> 0
            }
            // The result of sendReq is not checked, so a rejected request fails silently here.
            api.sendReq(req)
        }else{
            toast("支付失败，参数不对")
        }

    }

    /**
     *
     * @param context Context
     * @param username String
     * @param path String
     */
    fun toWxProgram(context: Context, username: String? = AppConfig.miniUserName, path: String?) {
        // There is no install check here, unlike toWxPay; username falls back to
        // AppConfig.miniUserName when it is omitted, but an explicit null still fails this test.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(path)) {
            val api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = username // 填小程序原始id
            req.path = path ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = when (AppConfig.curEvn) {
                "prod", "uat" -> 2  // 可选打开 开发版，体验版和正式版
                "dev", "fat" -> 1
                else -> 0
            }
            api.sendReq(req)
        }else{
            toast("小程序参数不对")
        }

    }

    /**
     * 判断是否支付宝是否安装
     *
     * @param context Context
     * @return Boolean
     */
    fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed activity handles the alipays scheme,
        // which is read as Alipay being absent.
        val componentName =
            intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 判断微信是否安装
     *
     * @param context Context
     * @return Boolean
     */
    fun isWeixinInstalled(context: Context): Boolean {
        val pm = context.packageManager
        // 获取所有已安装程序的包信息
        val installedPackages: List<PackageInfo> = pm.getInstalledPackages(0)
        for (info in installedPackages) {
            // An exact package-name match is needed; if the package is not in the list that
            // getInstalledPackages returns, the result is false.
            if (info.packageName.equals("com.tencent.mm")) {
                return true
            }
        }
        return false
    }
}
