/*
 * Checks that a download URL answers before downloading, and reports the result to a
 * ConnectCallback. a() sends an HTTP GET to each URL in urls, requires status 200, adds up the
 * content lengths and notes whether the server sends "Accept-Ranges: bytes". It then calls
 * onSuccess with that total, or onError with the status or exception message. running is true
 * while a() executes and is cleared in finally, so another thread can poll isRunning.
 */
package cn.jpush.android.ao;

import cn.jpush.android.bm.e;
import cn.jpush.android.r.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConnectThread extends e {

    private final ConnectCallback callback;
    private List<String> urls;
    private volatile boolean running;
    private String url;

    public ConnectThread(final String url, ConnectCallback callback) {
        this.url = url;
        this.callback = callback;
        // The list only ever holds the URL given to the constructor, so the loop in a() runs once.
        this.urls = new ArrayList<String>() {{
            add(url);
        }};
        f_3 = "InAppConnectThread";
    }

    @Override
    public void a() {
        running = true;
        HttpURLConnection httpURLConnection = null;
        // length sums getContentLength of every 200 response, so one URL reporting 2048 bytes
        // gives onSuccess(..., 2048).
        int length = 0;
        int splitLength = 0;
        int fileSize = 0;
        boolean isSupportRange = false;
        boolean success = false;
        try {
            for (String url : urls) {
                this.url = url;
                URL mURL = new URL(url);
                httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(mURL.openConnection());
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setConnectTimeout(15000 /* milliseconds */);
                httpURLConnection.setReadTimeout(15000 /* milliseconds */);

                // splitLength holds the HTTP status code and outlives the loop, so a failure
                // reports for example "server error: 404".
                splitLength = httpURLConnection.getResponseCode();
                fileSize = httpURLConnection.getContentLength(); //根据响应获取文件大小
                // Any status other than 200 ends the loop and clears success, even if an earlier
                // URL succeeded.
                if (splitLength != HttpURLConnection.HTTP_OK) {
                    success = false;
                    b.f("InAppConnectThread", "InAppConnectThread==>run()#####" + url + "*****server error: " + splitLength);
                    break;
                } else {
                    String acceptRange = httpURLConnection.getHeaderField("Accept-Ranges");
                    // Only the exact header value "bytes" counts, and once set the flag is never
                    // reset for later URLs.
                    if ("bytes".equals(acceptRange)) {
                        isSupportRange = true;
                    }
                    length += fileSize;
                    success = true;
                    b.b("InAppConnectThread", "downloadUrl: " + url + ", connect success, fileSize: " + length + ", isSupportRange: " + isSupportRange);
                }
            }
            // Without a callback the outcome is only passed to b.
            if (callback != null) {
                if (!success) {
                    callback.onError("server error: " + splitLength);
                } else {
                    callback.onSuccess(isSupportRange, length);
                }
            }
        } catch (Throwable e) {
            // A bad URL, a connect or read taking longer than 15 seconds, or any other throwable
            // ends here, and its message goes to onError.
            b.f("InAppConnectThread", "connect url: " + url + ", exception: " + e.getMessage());
            running = false;
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        } finally {
            // The connection opened last is disconnected whether the probe succeeded or threw.
            running = false;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        Thread.currentThread().interrupt();
    }

    interface ConnectCallback {

        void onSuccess(boolean isSupportRange, int fileSize);

        void onError(String errorMsg);
    }

}
