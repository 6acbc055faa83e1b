package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for Tingyun's NBSAppInstrumentation (the Tingyun APM agent isn't served): the activity lifecycle
 * probes do nothing.
 */
public class NBSAppInstrumentation {

    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
