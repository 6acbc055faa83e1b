package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

/**
 * Stand-in for Tingyun's NBSJSONObjectInstrumentation (the Tingyun APM agent isn't served): hands the call
 * on to the JSONObject, unmeasured.
 */
public class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
