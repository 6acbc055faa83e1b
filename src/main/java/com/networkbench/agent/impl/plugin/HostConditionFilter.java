/*
 * Decides whether a plugin applies to the current host by checking a configured list of host
 * fragments. The JSON config's "clientCondition" object may hold a "host" array, and the host
 * being tested comes from the config's own "host" field or from the override passed in.
 */
package com.networkbench.agent.impl.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostConditionFilter implements PluginCondition {
    private JSONObject config;
    private String hostOverride;

    public HostConditionFilter(JSONObject config, String hostOverride) {
        this.config = config;
        this.hostOverride = hostOverride;
    }

    // Passes when no host list is configured, or when the host contains one of the listed entries.
    @Override
    public boolean matches() {
        try {
            JSONObject config= this.config;
            if(config==null){
                return true;
            }

            if (config.optJSONObject("clientCondition") == null) {
                return true;
            }

            JSONArray hosts = config.optJSONObject("clientCondition").optJSONArray("host");
            if (hosts == null || hosts.length() == 0) {
                return true;
            }

            // optString yields an empty string when "host" is absent, so an empty host list entry
            // is the only thing that could still match.
            String host = config.optString("host");
            if(hostOverride!=null){
                host = hostOverride;
            }

            for (int i = 0; i < hosts.length(); i++) {
                // Substring test, not equality: host "cdn-east-1" matches entry "east".
                if (host.contains(hosts.optString(i))) {
                    return true;
                }
            }

            return false;
        }catch(Throwable e){
            return false;
        }

    }
}
