/*
 * Asks an external package for an identifier string through a bound service and hands the result
 * to a callback. requestOaid starts that package's service, binds a second service, and waits on
 * binderQueue until the connection callback supplies the binder. It then makes one raw Parcel
 * transaction and unbinds. The ServiceConnection built in the constructor is the only producer for
 * the queue.
 */
package com.selmeno.dmhubsdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public class MsaOaidFetcher {

    public String msaPackage = "com.mdid.msa";
    /**
     * Capacity 1: the queue carries a single binder from onServiceConnected to the waiting
     * requestOaid call.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public Context context;
    public ServiceConnection serviceConnection;

    public MsaOaidFetcher(Context context) {
        this.serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    binderQueue.put(service);
                } catch (Exception exc) {
                    // 忽略
                }
            }

            public void onServiceDisconnected(ComponentName name) {
                // 不需要处理的情况
            }
        };
        this.context = context;
    }

    /**
     * Blocks the calling thread until the service connects, so it must run off the main thread,
     * where ServiceConnection callbacks arrive. The callback receives null when the transaction or
     * the reply read fails.
     */
    public void requestOaid(IdCallback callback) {
        // 检查安全控件是否安装
        try {
            context.getPackageManager().getPackageInfo(msaPackage, 0);
        } catch (Exception e) {
            // 安全控件未安装
        }

        // 获取包名
        String packageName = context.getPackageName();

        // 再次检查安全控件安装情况
        try {
            context.getPackageManager().getPackageInfo(msaPackage, 0);
        } catch (Exception e) {
            // 安全控件未安装
        }

        Intent intent = new Intent();

        // 启动服务
        intent.setClassName(msaPackage, "com.mdid.msa.service.MsaKlService");
        intent.setAction("com.bun.msa.action.start.service");
        intent.putExtra("com.bun.msa.param.pkgname", packageName);
        intent.putExtra("com.bun.msa.param.runinset", true);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // 服务启动失败时忽略
        }

        // 绑定服务
        Intent bindIntent = new Intent();
        bindIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        bindIntent.setAction("com.bun.msa.action.bindto.service");
        bindIntent.putExtra("com.bun.msa.param.pkgname", packageName);

        // If bindService returns false, nothing waits on the queue and the callback is never
        // invoked.
        if (context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = binderQueue.take();
                String oaid = null;

                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The reply begins with an exception header, so readException must run before
                    // readString. Both Parcels are recycled on every path.
                    obtain.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    binder.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    oaid = obtain2.readString(); // 读取返回的 String 数据
                } catch (Throwable e) {
                    // 读取失败时回调 null
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

                if (callback != null) {
                    callback.onResult(oaid);
                }
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                // 忽略
            } finally {
                // Unbinds on every path after a successful bind, and swallows any exception the
                // unbind throws.
                try {
                    if (serviceConnection != null) {
                        context.unbindService(serviceConnection);
                    }
                } catch (Exception e) {
                    // 忽略解绑异常
                }
            }
        }
    }
}
