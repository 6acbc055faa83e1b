package com.selmeno.dmhubsdk.internal;

/**
 * Passes the id on, replacing an id made only of zeros (dashes aside) with null.
 */
public class ZeroIdCallback implements IdCallback {

    public final IdCallback delegate;

    public ZeroIdCallback(IdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(String id) {
        if (ConfigUtils.containsOnlyChar(id, '0', new char[]{'-'})) {
            id = null;
        }
        if (delegate != null) {
            delegate.onResult(id);
        }
    }
}
