/*
 * Collects the timing units of one trace, rooted at an NBSTraceUnit, and turns them into nested
 * JSON arrays. Callers register a unit's UUID with addPending and later move it into the units map
 * with completeUnit. complete() then stamps the root's exit time and endTimestamp, once.
 * asJsonObject and toStacksJsonObject walk from the root and emit each unit as a flat array, with
 * times relative to startTimestamp and children sorted oldest first. isExcluded compares against
 * endTimestamp, so serializing before complete() leaves it at 0 and drops every unit with a
 * positive entry time.
 */
package com.networkbench.agent.impl.data.trace;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.log.Logger;
import com.networkbench.agent.impl.util.Utils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TraceTree extends HarvestableObject {
    /**
     * Set by complete() to the root's exit time; isExcluded filters and flags units against it.
     */
    private long endTimestamp;            // millis

    public String tag = null;

    public JsonArray stackArray = new JsonArray();


    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    // millis
    public long getExitTimestamp() {
        // Only meaningful after complete(), which stamps the root's exit time.
        return trace.exitTimestamp;
    }

    public void incrementStartCount() {
        ++startCount;
    }

    public void incrementEndCount() {
        ++endCount;
    }

    public void incrementPageCount() {
        ++pageCount;
    }

    public int getStartCount() {
        return startCount;
    }

    public int getEndCount() {
        return endCount;
    }

    private int startCount = 0;
    private int endCount = 0;


    public int getPageCount() {
        return pageCount;
    }

    private int pageCount = 0;

    /**
     * Defaults to construction time; every serialized timestamp is an offset from it.
     */
    protected long startTimestamp = System.currentTimeMillis(); //mills

    // 慢响应检测属性属性
    public NBSTraceUnit trace;
    /**
     * Holds only completed units, so serialization never sees units still pending.
     */
    protected final ConcurrentHashMap<UUID, NBSUnit> units = new ConcurrentHashMap<>(); // completed units by UUID


    public NBSTraceUnit getTrace() {
        return trace;
    }

    public ConcurrentHashMap<UUID, NBSUnit> getUnits() {
        return units;
    }

    /**
     * Overwrites the root's entry time with the current time and marks it as node type 0; a null
     * trace throws here.
     */
    public TraceTree(NBSTraceUnit trace, TraceConstants.TraceType traceType) {
        this.trace = trace;
        this.trace.entryTimestamp = System.currentTimeMillis();
        this.trace.nodeType = 0;
        this.traceType = traceType;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject o = new JsonObject();
        o.add("cpu", new JsonArray());
        o.add("mem", new JsonArray());
        // unitToJson returns null when the root itself is filtered out, so "stacks" can be empty
        // of data.
        o.add("stacks", unitToJson(trace));
        return o;
    }

    public JsonObject toStacksJsonObject() {
        JsonObject o = new JsonObject();
        o.add("cpu", new JsonArray());
        o.add("mem", new JsonArray());
        // Differs from asJsonObject only in how children are found: by scanning parentUUID instead
        // of each unit's child list.
        o.add("stacks", toJsonTree(trace));
        return o;
    }

    //  faster "pending" lookup:
    public final Set<UUID> pendingUnits = Collections.synchronizedSet(new HashSet<UUID>());

    public void addPending(NBSUnit unit) {
        pendingUnits.add(unit.myUUID);
    }

    /**
     * Works even without a prior addPending; a repeated UUID replaces the earlier unit in the map.
     */
    public void completeUnit(NBSUnit unit) {
        pendingUnits.remove(unit.myUUID);
        units.put(unit.myUUID, unit);
    }

    public boolean hasPending() {
        return !pendingUnits.isEmpty();
    }

    private boolean completed = false;

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Only the first call returns the tree and stamps times; later calls return null, so a second
     * caller cannot re-stamp the exit.
     */
    public TraceTree complete() {
        if (completed) {
            return null;
        }
        Logger.info("Completing slowStartTrace trace size of " + units.size());
        completed = true;
        trace.exitTimestamp = System.currentTimeMillis();
        endTimestamp = trace.exitTimestamp;


        return this;
    }

    /**
     * -1 marks an unknown time and is passed through unchanged; otherwise, with start 1000 and
     * time 1250, the result is 250.
     */
    private long relativeTime(long time) {
        if (time == -1) {
            return time;
        }
        return time - startTimestamp;
    }

    /**
     * Page-loading traces report -1 for units that isExcluded flagged as running past the end;
     * otherwise, with start 1000 and exit 1800, it returns 800.
     */
    private long relativeExit(NBSTraceUnit traceUnit) {
        if (traceType == TraceConstants.TraceType.pageLoading && traceUnit.isPageLoadEnd) {
            return -1;
        } else if (traceUnit.exitTimestamp == -1) {
            return traceUnit.exitTimestamp;
        } else {
            return traceUnit.exitTimestamp - startTimestamp;
        }
    }

    /**
     * Non-trace units and NETWORK segments without a URL yield null, and callers skip them along
     * with their whole subtree.
     */
    public JsonArray toJsonTree(NBSUnit unit) {
        NBSTraceUnit snapTogetherUnit;
        if (unit instanceof NBSTraceUnit) {
            snapTogetherUnit = (NBSTraceUnit) unit;
        } else {
            return null;
        }
        if (snapTogetherUnit.segmentType == TraceConstants.SegmentType.NETWORK.getValue()) {
            if (snapTogetherUnit.segmentParams == null || Utils.isEmpty(snapTogetherUnit.segmentParams.getUrl())) {
                return null;
            }
        }
        if (isExcluded(snapTogetherUnit)) return null;

        JsonArray traceUnitStatck = new JsonArray();

        // Array layout: start (0 for sync calls), entry, exit, metric name, segment type, call
        // type, thread info, params, children, node type.
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.callType == TraceConstants.CallType.SYNC.getValue() ? 0 : relativeTime(snapTogetherUnit.entryTimestamp)));
        traceUnitStatck.add(new JsonPrimitive(relativeTime(snapTogetherUnit.entryTimestamp))); // Entry timestamp
        traceUnitStatck.add(new JsonPrimitive(relativeExit(snapTogetherUnit))); // Exit timestamp
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.metricName)); // Metric name

        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.segmentType)); // Segment Type
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.callType)); // Call Type
        traceUnitStatck.add(threadInfo(snapTogetherUnit.threadId, snapTogetherUnit.threadName)); // FlatArray-Formatted ThreadInfo

        // The unit builds its params with access to this tree.
        traceUnitStatck.add(snapTogetherUnit.completeSegmentParams(this)); // completed Params

        // add the children, sorted of course
        List<NBSUnit> sortedChildren = new ArrayList<>();
        JsonArray stackChildren = new JsonArray();
        // A unit without a UUID is emitted with an empty children array.
        if (snapTogetherUnit.myUUID != null) {
            for (Map.Entry<UUID, NBSUnit> ent : units.entrySet()) {
                // Compares by reference, so a child matches only when its parentUUID is the same
                // UUID object as the parent's myUUID.
                if (snapTogetherUnit.myUUID == ent.getValue().parentUUID) {
                    sortedChildren.add(ent.getValue());
                }
            }
            sortByEntryTimestamp(sortedChildren);
            for (NBSUnit ent : sortedChildren) {
                JsonArray unit = toJsonTree(ent);
                if (unit != null) {
                    stackChildren.add(unit);
                }
            }
        }
        traceUnitStatck.add(stackChildren); // Children Elements


        // Appended last, after the children, so readers index it as the tenth element.
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.nodeType));

        // return the whole mess
        return traceUnitStatck;
    }

    /**
     * In-place exchange sort, O(n²), that orders by entry time ascending; for example, entries 30,
     * 10, 20 become 10, 20, 30.
     */
    public void sortByEntryTimestamp(List<NBSUnit> sortedChildren) {
        for (int i = 0; i < sortedChildren.size(); i++) {
            for (int k = i + 1; k < sortedChildren.size(); k++) {
                if (sortedChildren.get(i).entryTimestamp > sortedChildren.get(k).entryTimestamp) { // oldest first!
                    NBSUnit tmp = sortedChildren.get(i);
                    sortedChildren.set(i, sortedChildren.get(k));
                    sortedChildren.set(k, tmp);
                }
            }
        }
    }

    /**
     * Finds children through the unit's own child-ID list rather than by scanning the map.
     */
    protected JsonArray unitToJson(NBSUnit unit) {
        NBSTraceUnit snapTogetherUnit;
        if (unit instanceof NBSTraceUnit) {
            snapTogetherUnit = (NBSTraceUnit) unit;
        } else {
            return null;
        }
        JsonArray traceUnitStatck = new JsonArray();
        if (snapTogetherUnit.segmentType == TraceConstants.SegmentType.NETWORK.getValue()) {
            if (snapTogetherUnit.segmentParams == null || Utils.isEmpty(snapTogetherUnit.segmentParams.getUrl())) {
                return null;
            }
        }

        if (isExcluded(snapTogetherUnit)) return null;

        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.callType == TraceConstants.CallType.SYNC.getValue() ? 0 : relativeTime(snapTogetherUnit.entryTimestamp)));
        traceUnitStatck.add(new JsonPrimitive(relativeTime(snapTogetherUnit.entryTimestamp))); // Entry timestamp
        traceUnitStatck.add(new JsonPrimitive(relativeExit(snapTogetherUnit))); // Exit timestamp
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.metricName)); // Metric name

        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.segmentType)); // Segment Type
        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.callType)); // Call Type
        traceUnitStatck.add(threadInfo(snapTogetherUnit.threadId, snapTogetherUnit.threadName)); // FlatArray-Formatted ThreadInfo

        traceUnitStatck.add(snapTogetherUnit.completeSegmentParams(this)); // completed Params


        // add the children, sorted of course
        JsonArray stackChildren = new JsonArray();
        List<NBSUnit> sortedChildren = new ArrayList<NBSUnit>();
        if (!snapTogetherUnit.getChildren().isEmpty()) {

            for (UUID childId : unit.getChildren()) {
                // IDs of children that are still pending, or were never completed, are absent from
                // units and are silently omitted.
                NBSUnit child = units.get(childId);

                if (child != null)
                    sortedChildren.add(child);


            }


        }
        sortByEntryTimestamp(sortedChildren);
        for (NBSUnit ent : sortedChildren) {
            if (ent != null) {

                JsonArray unitJson = unitToJson(ent);
                if (unitJson != null) {
                    stackChildren.add(unitJson);
                }
            }
        }

        traceUnitStatck.add(stackChildren); // Children Elements


        traceUnitStatck.add(new JsonPrimitive(snapTogetherUnit.nodeType));

        // return the whole mess
        return traceUnitStatck;
    }

    /**
     * Excludes only units that entered after the trace end; it also mutates async units along the
     * way.
     */
    private boolean isExcluded(NBSTraceUnit snapTogetherUnit) {
        if (snapTogetherUnit.entryTimestamp > endTimestamp) return true;

        if (snapTogetherUnit.callType == TraceConstants.CallType.ASYNC.getValue()) {
        // 设置异步方法的退出时间
            if (snapTogetherUnit.entryTimestamp > snapTogetherUnit.exitTimestamp) {
                // An async unit whose exit precedes its entry, for example exit -1, gets exit
                // equal to its entry, so its duration becomes zero.
                snapTogetherUnit.exitTimestamp = snapTogetherUnit.entryTimestamp;
            }
            if (snapTogetherUnit.exitTimestamp > getEndTimestamp()) {
                // This flag makes relativeExit emit -1 for page-loading traces.
                snapTogetherUnit.isPageLoadEnd = true;
            }
        }
        return false;
    }

    /**
     * Produces [threadId, threadName], with a null name written as an empty string.
     */
    public JsonArray threadInfo(long threadId, String threadName) {
        JsonArray threadInfo = new JsonArray();
        threadInfo.add(new JsonPrimitive(threadId));
        threadInfo.add(new JsonPrimitive(threadName == null ? "" : threadName));
        return threadInfo;
    }

    public long getDuration() {
        // Measured on the root unit, from its constructor-set entry time to the exit time stamped
        // by complete().
        return trace.exitTimestamp - trace.entryTimestamp;
    }

    public long getDurationSinceStart() {
        // Before complete(), endTimestamp is 0, so this value is negative.
        return endTimestamp - startTimestamp;
    }

    /**
     * Fixed in the constructor; relativeExit checks it only for the page-loading case.
     */
    private TraceConstants.TraceType traceType;

}
