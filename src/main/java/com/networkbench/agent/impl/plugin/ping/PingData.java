/*
 * Holds one ping reply's packet count, sequence number, TTL and latency, each -1 until set, and
 * serializes them for harvesting as a four-element JSON array in that fixed order.
 */
package com.networkbench.agent.impl.plugin.ping;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PingData extends HarvestableArray {

    int packets = -1;
    int seq = -1;
    int ttl = -1;
    float latency = -1;

    @Override
    public String toString() {
        return "PingData{" +
                "ps=" + packets +
                ", seq=" + seq +
                ", ttl=" + ttl +
                ", time=" + latency +
                '}';
    }

    public void roundLatency() {
        // Rounds to three decimals by scaling, rounding to an integer and dividing back, e.g.
        // 12.34567 becomes 12346 and then 12.346.
        latency = (float) Math.round(latency * 1000) / 1000;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(new JsonPrimitive(packets));
        jsonArray.add(new JsonPrimitive(seq));
        jsonArray.add(new JsonPrimitive(ttl));
        jsonArray.add(new JsonPrimitive(latency));
        return jsonArray;
    }
}
