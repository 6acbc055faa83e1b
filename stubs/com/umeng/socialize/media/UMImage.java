package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng U-Share's UMImage (U-Share isn't served): a share thumbnail, from a URL or a drawable.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
