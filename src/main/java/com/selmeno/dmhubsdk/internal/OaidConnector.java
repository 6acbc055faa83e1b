/*
 * Binds to an identifier service in another app and passes the binder from the connection callback
 * to the waiting caller through a one-slot blocking queue. fetchOaid starts the bind and blocks
 * until onServiceConnected puts the binder in the queue. It then reads the OAID through
 * OpenDeviceIdentifierProxy, passes it to the listener, and unbinds after any successful bind.
 */
package com.selmeno.dmhubsdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidConnector {

    public Context context;
    public ServiceConnection connection;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public OaidConnector(Context context) {
        this.context = context;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                try {
                    binderQueue.put(iBinder);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    public void fetchOaid(IdCallback listener) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
        } catch (Exception e) {
        }

        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // If binding fails the method returns without calling the listener, and nothing waits on
        // the queue.
        boolean result = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        if (!result) {
            return;
        }
        try {
            // take blocks until onServiceConnected runs. Connection callbacks arrive on the main
            // thread, so this method has to run on another thread or it waits forever.
            IBinder binder = binderQueue.take();
            OpenDeviceIdentifierProxy proxy = new OpenDeviceIdentifierProxy(binder);
            String oaid = proxy.getOaid();
            proxy.isTrackingLimited();
            // The listener may receive null when the binder call fails inside getOaid. An
            // exception thrown in this block is swallowed, and then the listener is not called.
            if (listener != null) {
                listener.onResult(oaid);
            }
        } catch (Exception e) {
        } finally {
            context.unbindService(connection);
        }
    }
}
