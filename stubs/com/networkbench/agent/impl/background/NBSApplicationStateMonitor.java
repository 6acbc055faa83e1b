package com.networkbench.agent.impl.background;

/**
 * Stand-in for Tingyun's NBSApplicationStateMonitor (the Tingyun APM agent isn't served): activity start and
 * stop notices are accepted and dropped.
 */
public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
