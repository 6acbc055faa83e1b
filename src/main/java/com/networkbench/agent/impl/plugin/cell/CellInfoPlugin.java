/*
 * Collects information about nearby cells and reports it as {"result": {"cellInfos": [...]}}.
 * parseConfig takes the cell types ("type" array) and a count ("limit") from the plugin config.
 * updateEnabled passes them to CellInfoManager.collect, and asJsonObject serialises whatever list
 * that call produced. isEnabled is overridden to return true, so the enabled flag set during
 * collection does not decide what this method reports.
 */
package com.networkbench.agent.impl.plugin.cell;

import com.networkbench.agent.impl.plugin.PluginContext;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.HarvestPlugin;
import com.networkbench.agent.impl.plugin.model.PluginInfo;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoPlugin extends HarvestPlugin {

    public CellInfoPlugin(PluginInfo plugin, PluginContext request) {
        super(HarvestableType.OBJECT, plugin, request);
        parseConfig(plugin.getParams());
    }

    @Override
    protected void updateEnabled() {
        try {
            cellInfos = CellInfoManager.getInstance().collect(this.cellTypes, this.limit);
            // Only ever sets enabled to true; an empty or null result leaves the flag as it was.
            if(cellInfos!=null && cellInfos.size()>0){
                this.enabled = true;
            }
        } catch (Throwable e) {
            log.error("CellInfoPlugin error: ", e);
        }finally {
            // In finally so the agent context is told the check finished even when collection
            // throws.
            agentContext.finish();
        }
    }

    private JSONArray cellTypes;
    private int limit;
    /**
     * Starts as an empty list, so asJsonObject yields an empty array if collection never assigned
     * a result.
     */
    private List<CellInfo> cellInfos = new ArrayList<>();
    JSONObject config;

    @Override
    protected void parseConfig(Map<String, Object> params) {
        try {
            config = pluginContext.config;
            // With no config, cellTypes stays null and limit stays 0 for the later collect call.
            if(config==null){
                this.enabled = false;
                return;
            }
            cellTypes = config.optJSONArray("type");
            // optInt returns 0 when "limit" is missing or not numeric.
            limit = config.optInt("limit");
        } catch (Throwable e) {
        }
    }

    @Override
    public JsonObject asJsonObject() {
        JsonArray jsonArray = new JsonArray();
        for(CellInfo cellInfo:cellInfos){
            jsonArray.add(cellInfo.asJson());
        }
        JsonObject json = new JsonObject();
        json.add("cellInfos", jsonArray);
        JsonObject result = new JsonObject();
        result.add("result", json);
        return result;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
