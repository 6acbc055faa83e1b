package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's IIdentifierListener (the vendor SDK isn't served): receives the IdSupplier.
 */
public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
