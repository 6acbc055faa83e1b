/*
 * Issues HTTP requests through HttpURLConnection. fetchHeaders sends a GET and returns the
 * response header map. post sends a UTF-8 JSON body and returns the reply body. Both open their
 * connection through open, which sets the optional SSLSocketFactory, the timeouts and no caching.
 * post reads the reply through readAll. Each connection is disconnected in a finally block,
 * whether its method returns or throws.
 */
package com.selmeno.dmhubsdk.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The SDK's HTTP calls: the ping whose Date header syncs the clock, and the posts of events and device/push info.
 */
public class HttpClient {

    /**
     * Both values are in milliseconds, so 10000 allows ten seconds to connect and ten seconds for
     * each blocking read.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 10000;

    /**
     * GET url and answer the response headers, or null when the server can't be reached.
     */
    public Map<String, List<String>> fetchHeaders(String url, SSLSocketFactory socketFactory) {
        HttpURLConnection connection = null;
        try {
            connection = open(url, socketFactory);
            connection.setRequestMethod("GET");
            // This call sends the request and reads the status line and headers. The status is
            // ignored, so the headers of a 4xx or 5xx answer are returned as well.
            connection.getResponseCode();
            return connection.getHeaderFields();
        } catch (IOException e) {
            Logger.logWarning("DMHubSDK.Http", "Cannot reach " + url + ": " + e);
            return null;
        } finally {
            // connection is still null when open throws, so there is nothing to disconnect.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * POST the JSON body to url; answers the response body of a 2xx answer, null for any other status.
     *
     * @throws IOException when the server can't be reached
     */
    public byte[] post(String url, String body, SSLSocketFactory socketFactory) throws IOException {
        // open sits outside the try, so if it fails no connection exists and its IOException goes
        // straight to the caller.
        HttpURLConnection connection = open(url, socketFactory);
        try {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The length is the UTF-8 byte count, not the String length. For example "é" is one
            // char but two bytes, so data.length must be used.
            connection.setFixedLengthStreamingMode(data.length);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data);
            } finally {
                // The body stream is closed before the status is read, which completes the
                // request.
                out.close();
            }
            int code = connection.getResponseCode();
            // Only 200 through 299 count as success. For example 199 and 300 both give null.
            if (code < 200 || code >= 300) {
                Logger.logWarning("DMHubSDK.Http", "Post to " + url + " answered " + code);
                return null;
            }
            // readAll closes this input stream itself.
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public static HttpURLConnection open(String url, SSLSocketFactory socketFactory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Plain http connections, and a null factory, keep the platform's default socket factory.
        if (connection instanceof HttpsURLConnection && socketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. An empty stream gives a
     * zero-length array, and the stream is closed even when a read throws.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
