package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/**
 * Stand-in for Tingyun's NBSInstrumentation (the Tingyun APM agent isn't served): returns the connection
 * it is given, unwrapped.
 */
public class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
