package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for Tingyun's NBSTraceUnit (the Tingyun APM agent isn't served): only the type of the
 * {@code _nbs_trace} fields of the activities and base fragments; it holds nothing.
 */
public class NBSTraceUnit {
}
