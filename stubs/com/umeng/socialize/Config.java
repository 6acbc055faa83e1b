package com.umeng.socialize;

/**
 * Stand-in for Umeng U-Share's Config (U-Share isn't served): the mini-program version switches do nothing.
 */
public class Config {

    private Config() {
    }

    public static void setMiniTest() {
    }

    public static void setMiniPreView() {
    }
}
