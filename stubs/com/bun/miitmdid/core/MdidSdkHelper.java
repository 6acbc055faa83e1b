package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (the vendor SDK isn't served, and the real one is native):
 * the device doesn't support OAID. InitCert accepts any PEM certificate; InitSdk returns
 * {@value #INIT_ERROR_DEVICE_NOSUPPORT} ("device not supported") and doesn't call the listener: for that code
 * the caller (IdentifierHelper) answers it with an unsupported IdSupplier itself.
 */
public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String pem) {
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
