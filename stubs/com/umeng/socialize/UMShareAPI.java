package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng U-Share's UMShareAPI (U-Share isn't served): a phone without WeChat. getPlatformInfo
 * answers its listener, on the main thread, with onError and a Throwable saying that WeChat isn't installed
 * (its message holds 2008, the code the app reads as "app not installed").
 */
public class UMShareAPI {

    static final String NOT_INSTALLED = "2008: WeChat is not installed (没有安装微信)";
    /** The action reported for getPlatformInfo: getting the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No authorization or share screen was opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED)));
        }
    }
}
