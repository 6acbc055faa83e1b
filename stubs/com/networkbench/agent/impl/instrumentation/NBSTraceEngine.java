package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for Tingyun's NBSTraceEngine (the Tingyun APM agent isn't served): no trace is started.
 */
public class NBSTraceEngine {

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
