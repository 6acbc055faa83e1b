package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's IdSupplier (the vendor SDK isn't served): the device identifiers and whether
 * they can be had.
 */
public interface IdSupplier {

    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
