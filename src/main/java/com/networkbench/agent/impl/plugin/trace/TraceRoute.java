/*
 * Traces the route to each host by running the system ping command once per hop with a growing TTL
 * and parsing its output. The first hop also yields the target's address from ping's header line.
 * Each router address found is then pinged pingCount more times through PingManager to fill in
 * latency, loss and deviation figures. trace loops over the URLs, and traceHost builds one
 * TracePath per URL until a hop answers from the target address or MAX_HOPS is reached. The
 * listener is called after every hop, on errors and when a host finishes.
 */
package com.networkbench.agent.impl.plugin.trace;

import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.TaggedAgentLog;
import com.networkbench.agent.impl.plugin.ping.PingManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceRoute {

    private static final String PING_FORMAT = "ping -c %d -s %d %s";
    /**
     * Sends one packet whose TTL is the hop number, so it expires at that hop and the router there
     * replies with a "From" line.
     */
    private static final String PING_TTL_FORMAT = "ping -c 1 -t %d -s %d %s";
    private static final String PACKETS_PATTERN = "(\\d+) packets transmitted, (\\d+) received[^\\n]*";
    /**
     * Captures the text between "From " and ": ", either "name (address)" or a bare address.
     */
    private static final String FROM_PATTERN = "[fF]rom (.*\\(.*\\)|.*): .*";

    /**
     * Takes the first dotted address after an opening parenthesis, as in the "PING host (address)"
     * header line.
     */
    private static final String ROUTER_IP_PATTERN = ".*\\((\\d+\\.\\d+\\.\\d+\\.\\d+).*";
    private static final String TARGET_IP_PATTERN = "\\d+ bytes from (\\d+\\.\\d+.\\d+.\\d+):.*";

    private static final int MAX_HOPS = 30;
    private static final int PACKET_SIZE = 56;
    private static final int MAX_RETRIES = 3;
    /**
     * Public and static, so one setting applies to every trace; it drives both the -c option and
     * the hop's packetCount.
     */
    public static int pingCount = 10;

    private static final String TAG = "e";
    protected static final AgentLog logger = new TaggedAgentLog(TAG);

    private TraceRoute() {
    }

    public interface TraceListener {

        void onStep(TraceResult result);

        void onStepError(TraceResult result, String desc);

        void onHostDone(TraceResult result);
    }

    /**
     * The path is added to the result before probing, so listeners see it grow hop by hop.
     */
    private static void traceHost(String url, int size, TraceResult result, TraceListener listener) throws IOException {
        TraceResult.TracePath path = new TraceResult.TracePath();
        result.paths.add(path);
        path.url = url;
        String targetInetAddress = url;
        for (int i = 1; i <= MAX_HOPS; i++) {
            TraceResult.TraceHop hop = traceOneStep(targetInetAddress, i, size, path, true);
            logger.debug("result ip:" + hop.ip + ", url：" + targetInetAddress);
            // After hop 1 the target address is known, so later hops probe that address, which is
            // the one the done check compares against.
            if (i == 1 && !TextUtils.isEmpty(path.targetIp)) {
                targetInetAddress = path.targetIp; // 使用ping出来的到的ip地址
            }
            path.hops.add(hop);

            // A non-empty errorDesc routes the hop to onStepError instead of onStep, but the loop
            // still goes on to the next hop.
            if (listener != null && !TextUtils.isEmpty(path.errorDesc)) {
                listener.onStepError(result, path.errorDesc);
            } else if (listener != null) {
                listener.onStep(result);
            }

            // If targetIp was never set from hop 1, no hop can match and all MAX_HOPS hops run.
            if (hop.ip != null && hop.ip.equals(path.targetIp)) {
                path.done = true; // done
                return;
            }
        }
        path.done = false; // failed
    }

    /**
     * A null list does nothing; an IOException on one URL is reported through onStepError, skips
     * onHostDone for it and moves on to the next URL.
     */
    public static void trace(List<String> urls, TraceResult result, TraceListener listener) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            try {
                traceHost(url, PACKET_SIZE, result, listener);
                if (listener != null) {
                    listener.onHostDone(result);
                }
            } catch (IOException e) {
                logger.debug("error trace:" + e.getMessage());
                if (listener != null) {
                    listener.onStepError(result, e.getMessage());
                }
            }
        }
    }

    /**
     * count is the TTL for this probe; the hop's ip stays null when no output line gives an
     * address.
     */
    private static TraceResult.TraceHop traceOneStep(String url, int count, int size, TraceResult.TracePath path, boolean isPing) throws IOException {
        logger.debug("traceOneStep begin********************** : ");

        TraceResult.TraceHop hop = new TraceResult.TraceHop();

        // 第一步，先得出命令
        String command = String.format(PING_TTL_FORMAT, count, size, url);
        logger.debug("command: " + command);

        Process process = Runtime.getRuntime().exec(command);
        BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        try {
            // Stderr is read to its end before stdout is parsed; its first line, or "" if none,
            // replaces the previous hop's errorDesc.
            path.errorDesc = firstLine(readAllLines(errorStream));
            logger.debug("get errorDesc in traceOneStep: " + path.errorDesc);

        } catch (Throwable e) {
            logger.debug("error getStreamLine in traceOneStep" + e.getMessage());
        } finally {
            errorStream.close();
        }

        String line;
        String ip = null;
        String host = null;

        while ((line = inputStream.readLine()) != null) {
            logger.debug("trace find line : " + line);
            // 第一跳时从 ping 的首行取得目标 ip
            if (count == 1 && line.toLowerCase().startsWith("ping")) {
                Pattern pattern = Pattern.compile(ROUTER_IP_PATTERN);
                Matcher match = pattern.matcher(line);
                if (match.find()) {
                    String target = match.group(1);
                    if (TextUtils.isEmpty(target)) {
                        throw new IOException("can't find target ip");
                    } else {
                        path.targetIp = target;
                        logger.debug("trace find target ip : " + target);
                    }
                }
            }

            if (line.matches(FROM_PATTERN)) { // 解析 From 行中的路由器 ip 和主机名
                Pattern pattern = Pattern.compile(FROM_PATTERN);
                Matcher match = pattern.matcher(line);
                if (match.find()) {
                    String fromString = match.group(1);
                    if (!TextUtils.isEmpty(fromString)) {
                        int index = fromString.indexOf('(');
                        if (index != -1) {
                            ip = fromString.substring(index + 1, fromString.length() - 1);
                            host = fromString.substring(0, index);
                        } else {
                            // Without parentheses the whole match is the address and host stays
                            // null.
                            ip = fromString;
                        }
                        logger.debug("trace find router ip : " + hop.ip + " host: " + hop.host);
                    }
                }
            } else if (line.matches(TARGET_IP_PATTERN)) {
                Pattern pattern = Pattern.compile(TARGET_IP_PATTERN);
                Matcher match = pattern.matcher(line);
                if (match.find()) {
                    ip = match.group(1);
                    if (TextUtils.isEmpty(ip)) {
                        throw new IOException("can't find target ip");
                    } else {
                        logger.debug("trace find target ip: " + ip);
                    }
                }
            }
        }
        destroyProcess(process);
        hop.ip = ip;
        hop.host = host;
        logger.debug("router ip:" + hop.ip);
        // Statistics are gathered only when this hop produced an address.
        if (isPing && hop.ip != null && !hop.ip.equals("")) {
            // 对该跳的 ip 再做多次 ping 统计
            try {
                PingManager pingManager = new PingManager();
                Map<String, String> options = new HashMap();
                options.put("-c", "" + pingCount);
                pingManager.ping(hop.ip, options, pingCount);
                hop.minTime = pingManager.getMinTime();
                hop.avgTime = pingManager.getAvgTime();
                hop.maxTime = pingManager.getMaxTime();
                hop.lossRate = pingManager.getLossRate();
                hop.packetCount = pingCount + "";
                hop.pingTime = pingManager.getPingTime();
                hop.stdDev = pingManager.getStdDev();
                // PingManager's error text replaces the stderr line; if it throws, the hop keeps
                // whatever fields were already set.
                path.errorDesc = pingManager.getErrorDesc();
            } catch (Throwable tr) {
                logger.debugWithArgs("PingManager in mtr error:", new Object[]{tr});
            }

        } else {
            // A hop with no responding address is reported as full loss of the configured packet
            // count.
            hop.lossRate = "100";
            hop.packetCount = "" + pingCount;
        }
        logger.debug("traceOneStep end********************** : ");
        return hop;
    }

    private static List<String> readAllLines(BufferedReader bufferedReader) throws IOException {
        List<String> list = new ArrayList<>();
        while (true) {
            String line = bufferedReader.readLine();
            if (line == null) {
                break;
            }
            list.add(line);
        }
        return list;
    }

    /**
     * Returns the first line, or "" when the list is null or empty.
     */
    private static String firstLine(List<String> lines) throws Throwable {
        if (lines != null) {
            for (String line : lines) {
                return line;
            }
        }
        return "";
    }

    /**
     * Failures while destroying the process are printed, not thrown, so the hop result is still
     * returned.
     */
    private static void destroyProcess(Process process) {
        try {
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
