package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Stand-in for Tingyun's NBSActionInstrumentation (the Tingyun APM agent isn't served): the click and
 * page-selection probes do nothing.
 */
public class NBSActionInstrumentation {

    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
