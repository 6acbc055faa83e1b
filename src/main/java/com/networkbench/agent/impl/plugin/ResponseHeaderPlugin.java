/*
 * Reports the value of one HTTP response header, named in the plugin config, to the harvest
 * pipeline. parseConfig reads the header name from the config's "key" and looks it up in the
 * "responseHeader" map from the plugin params. updateEnabled then enables the plugin only when a
 * value was found. asJsonObject wraps {key: value} under "result", as a nested object or as an
 * AES-encrypted string. The constructor sets the host condition before parsing, and parseConfig
 * must run before updateEnabled because both later steps read value.
 */
package com.networkbench.agent.impl.plugin;

import android.text.TextUtils;

import com.networkbench.agent.impl.plugin.PluginContext;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.model.PluginInfo;
import com.networkbench.agent.impl.util.AgentSettings;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResponseHeaderPlugin extends HarvestPlugin {
    public ResponseHeaderPlugin(PluginInfo plugin, PluginContext request) {
        super(HarvestableType.OBJECT, plugin, request);
        // The "hostName" entry of the agent params, when present, replaces the config's "host" in
        // the host check.
        this.condition = new HostConditionFilter(request.config, (String) agentContext.getParams().get("hostName"));
        parseConfig(plugin.getParams());
    }

    @Override
    public void updateEnabled() {
        if (TextUtils.isEmpty(value)) {
            this.enabled = false;
        } else {
            this.enabled = true;
        }

        // Signals the agent context that this plugin's check is done, whether or not it was
        // enabled.
        agentContext.finish();
    }

    String key;
    String value;

    JSONObject responseHeaderConfig;

    @Override
    protected void parseConfig(Map<String, Object> params) {
        try {
            responseHeaderConfig = pluginContext.config;
            key = responseHeaderConfig.optString("key", "");
            // A "responseHeader" entry that is not a HashMap throws here, and the catch disables
            // the plugin.
            HashMap<String, String> responseHeaders = (HashMap<String, String>) params.get("responseHeader");
            if (responseHeaders != null) {
                // The lookup key is lowercased, so the map must store lowercase names: key
                // "X-Trace" looks up "x-trace".
                value = responseHeaders.get(String.valueOf(key).toLowerCase());
            }
        } catch (Throwable e) {
            this.enabled = false;
        }
    }

    @Override
    public JsonObject asJsonObject() {
        if (TextUtils.isEmpty(value)) {
            this.enabled = false;
        }
        JsonObject json = new JsonObject();
        // A missing value is still emitted, as an empty string under the configured key.
        json.add(key, new JsonPrimitive(value == null ? "" : value));
        JsonObject result = new JsonObject();
        if (!AgentSettings.getInstance().encryptContent) {
            result.add("result", json);
        } else {
            // When encryption is on, "result" holds the encrypted text of the JSON rather than the
            // object itself.
            result.add("result", new JsonPrimitive(Harvest.getInstance().getConfiguration().encryptContentAES(json.toString())));
        }
        return result;
    }
}
