package com.selmeno.dmhubsdk.internal;

/**
 * Receives a device identifier (an OAID), or null when none could be had.
 */
public interface IdCallback {
    void onResult(String id);
}
