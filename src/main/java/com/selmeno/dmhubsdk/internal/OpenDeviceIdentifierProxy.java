/*
 * Wraps a raw binder for the identifier service and performs hand-written transactions on it. Each
 * call writes the service's interface token, sends transaction code 1, checks the reply for a
 * remote exception, and reads one reply value. Both calls take two parcels from the pool and
 * recycle them whether the call succeeds or fails.
 */
package com.selmeno.dmhubsdk.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder proxy for the open device identifier service.
 */
public final class OpenDeviceIdentifierProxy implements IInterface {
    public IBinder mRemote;

    public OpenDeviceIdentifierProxy(IBinder remote){
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * @return the OAID, or null if the call fails
     */
    public String getOaid() {
        // A thrown error during the transaction is printed and turns into a null result, and both
        // pooled parcels are still recycled afterwards.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
            _result = null;
        }
        _data.recycle();
        _reply.recycle();
        return _result;
    }

    public boolean isTrackingLimited(){
        boolean _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {

            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
            // The reply int is read as a flag: 0 maps to true, and any other value, or any failure
            // during the call, maps to false.
            _result = (0 == _reply.readInt());

        } catch (Throwable e) {
            _data.recycle();
            _reply.recycle();
            return false;
        }
        _data.recycle();
        _reply.recycle();
        return _result;
    }
}
