package com.umeng.socialize;

/**
 * Stand-in for Umeng U-Share's PlatformConfig (U-Share isn't served): the WeChat keys are accepted and unused.
 */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
