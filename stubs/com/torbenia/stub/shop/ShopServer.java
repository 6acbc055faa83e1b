// The shop server's stand-in: a small working replacement of the Torbenia shop server for the app's tests and for
// running the app locally. It answers the app's Retrofit services (paths /api/digital/...) in the app's JSON,
// wrapped as harmayhttp's HttpResult {code, msg, data}, from in-memory state seeded from seed.json; it records
// the tracking posts of DMHub (/dmhub/...) and Sensors (/sensors/...), and serves placeholder images (/img/...).
// JDK HTTP server + Gson, no framework. Orders are never marked paid: payment happens in Alipay or WeChat.
package com.torbenia.stub.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * The shop server's stand-in. Start it with {@link #start(int)} (port 0 picks a free port) or from the command line
 * ({@code java ... com.torbenia.stub.shop.ShopServer [port]}, default 8099), point the app's baseUrl at
 * {@link #baseUrl()}, AppConfig.dmHubUrl at {@link #dmHubUrl()} and AppConfig.sensorsUrl at {@link #sensorsUrl()}.
 */
public final class ShopServer {
    public static final int DEFAULT_PORT = 8099;
    /** Tracking posts: DMHub's SDK posts to AppConfig.dmHubUrl, Sensors to AppConfig.sensorsUrl; both are recorded. */
    public static final String DMHUB_PREFIX = "/dmhub/";
    public static final String SENSORS_PREFIX = "/sensors/";

    /** One recorded tracking post. {@code body} is the raw request body (UTF-8). */
    public record TrackedPost(String method, String path, String query, String contentType, String body, long receivedAt) {
        /**
         * The events as JSON text: for Sensors' form posts (data_list=base64(gzip(json))&gzip=1) the decoded
         * data_list; otherwise the body itself.
         */
        public String events() {
            if (body == null || !body.contains("data_list=")) return body;
            String dataList = null;
            boolean gzip = false;
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) continue;
                String k = kv.substring(0, i), v = URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                if (k.equals("data_list")) dataList = v;
                if (k.equals("gzip")) gzip = v.equals("1");
            }
            if (dataList == null) return body;
            try {
                byte[] raw = Base64.getMimeDecoder().decode(dataList);
                if (gzip) raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
                return new String(raw, StandardCharsets.UTF_8);
            } catch (IOException | IllegalArgumentException e) {
                return body;
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final ShopState state;
    private final Render render;
    private final Router router = new Router();
    private final List<TrackedPost> tracked = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final boolean verbose;

    private ShopServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        this.state = ShopState.load(verbose ? System.out : null);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        this.render = new Render(state, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountApi.register(router);
        CatalogApi.register(router);
        CartApi.register(router);
        OrderApi.register(router);
        CouponApi.register(router);
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "shop-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with fresh state from seed.json. */
    public static ShopServer start(int port) {
        return start(port, false);
    }

    /** As {@link #start(int)}; verbose also logs every request and state change on the console. */
    public static ShopServer start(int port, boolean verbose) {
        try {
            return new ShopServer(port, verbose);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's baseUrl: "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return render.base;
    }

    /** A URL for AppConfig.dmHubUrl (DMHub needs a tid parameter). */
    public String dmHubUrl() {
        return baseUrl() + "dmhub/track?tid=1";
    }

    /** A URL for AppConfig.sensorsUrl. */
    public String sensorsUrl() {
        return baseUrl() + "sensors/sa?project=default";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to the phone (sendCode also prints it), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode.get(phone);
        }
    }

    /** Every tracking post received so far (DMHub and Sensors), oldest first. */
    public List<TrackedPost> trackedPosts() {
        return Collections.unmodifiableList(new ArrayList<>(tracked));
    }

    /** The tracking posts whose path starts with the prefix, e.g. {@link #DMHUB_PREFIX} or {@link #SENSORS_PREFIX}. */
    public List<TrackedPost> trackedPosts(String pathPrefix) {
        List<TrackedPost> out = new ArrayList<>();
        for (TrackedPost p : tracked) if (p.path().startsWith(pathPrefix)) out.add(p);
        return out;
    }

    public void clearTrackedPosts() {
        tracked.clear();
    }

    /** The current stock of a SKU (e.g. "100101"), or -1 for an unknown SKU. */
    public int stock(String skuId) {
        synchronized (state) {
            Model.Sku s = state.skus.get(skuId);
            return s == null ? -1 : s.stock;
        }
    }

    /** The state (orderState) of an order, or -1 for an unknown order. 1 = unpaid, 15 = cancelled. */
    public int orderState(String orderId) {
        synchronized (state) {
            Model.Order o = state.orders.get(orderId);
            return o == null ? -1 : o.state;
        }
    }

    /**
     * The back office approving an after-sale: a refund is refunded; a return first waits for the goods (status 3),
     * and once their tracking number is in, a second approval refunds it.
     */
    public void approveAfterSale(String afterSaleNo) {
        synchronized (state) {
            Model.AfterSale a = state.afterSales.get(afterSaleNo);
            if (a == null) throw new IllegalArgumentException("unknown after-sale " + afterSaleNo);
            state.approveAfterSale(a);
        }
    }

    /** The back office rejecting an after-sale (status 5). */
    public void rejectAfterSale(String afterSaleNo, String reason) {
        synchronized (state) {
            Model.AfterSale a = state.afterSales.get(afterSaleNo);
            if (a == null) throw new IllegalArgumentException("unknown after-sale " + afterSaleNo);
            state.closeAfterSale(a, false, reason);
        }
    }

    /** "METHOD /path" of every endpoint served. */
    public List<String> endpoints() {
        return router.describe();
    }

    // ================================================================== HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = readBody(ex);
            if (path.startsWith(DMHUB_PREFIX) || path.startsWith(SENSORS_PREFIX)) {
                track(ex, method, path, body);
            } else if (path.equals("/ping")) {
                send(ex, 200, "text/plain; charset=utf-8", "pong".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && (method.equals("GET") || method.equals("HEAD"))) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith(H5_PREFIX) && (method.equals("GET") || method.equals("HEAD"))) {
                send(ex, 200, "text/html; charset=utf-8", h5Page(path.substring(H5_PREFIX.length())));
            } else {
                api(ex, method, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器内部错误：" + e, null));
        } finally {
            ex.close();
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (enc != null && enc.toLowerCase().contains("gzip")) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    private void track(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (!method.equals("POST")) {
            // e.g. Sensors' remote-config fetch: answered with an empty config, not recorded
            send(ex, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        tracked.add(new TrackedPost(method, path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), new String(body, StandardCharsets.UTF_8), System.currentTimeMillis()));
        if (verbose) System.out.println("tracking " + path + " (" + body.length + " bytes)");
        // DMHub reads the answer ("reject" = bad trackUrl); Sensors only needs a 200
        boolean dmhub = path.startsWith(DMHUB_PREFIX);
        send(ex, 200, dmhub ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                (dmhub ? "ok" : "{}").getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex, String method, String path, byte[] raw) throws IOException {
        Router.Match m = router.find(method, path);
        if (m == null) {
            log(method, path, 404);
            send(ex, 404, "application/json; charset=utf-8", envelope(404, "no such endpoint: " + method + " " + path, null));
            return;
        }
        if (m.wrongMethod) {
            log(method, path, 405);
            send(ex, 405, "application/json; charset=utf-8", envelope(405, path + " expects " + m.route.method, null));
            return;
        }
        JsonObject body;
        try {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            log(method, path, 400);
            send(ex, 200, "application/json; charset=utf-8", envelope(400, "请求格式错误：" + e.getMessage(), null));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        int code = 0;
        String msg = "success";
        Object data = null;
        synchronized (state) {
            state.housekeeping();
            try {
                data = m.route.handler.handle(new Call(state, render, method, path, body, token, m.params));
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
            }
        }
        log(method, path, code);
        send(ex, 200, "application/json; charset=utf-8", envelope(code, msg, data));
    }

    private void log(String method, String path, int code) {
        if (verbose) System.out.println(method + " " + path + " -> " + code);
    }

    /** harmayhttp's HttpResult: {"code":0,"msg":"...","data":...}; code 0 is success. */
    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", Json.el(data));
        return Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small solid PNG whose colour depends on the path: placeholder product, banner and brand images. */
    private byte[] image(String path) {
        return images.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int h = p.hashCode();
            g.setColor(new Color(160 + (h & 0x3f), 160 + ((h >> 8) & 0x3f), 160 + ((h >> 16) & 0x3f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** The H5 pages' root (the app's BASE_H5_URL is baseUrl + "h5/"). */
    public static final String H5_PREFIX = "/h5/";

    /**
     * One small page for every H5 path: a link to an app page, and a script calling the app's JS bridge as JsHandler
     * reads it (window.appHandler.torbenia('{"handlerName":..,"cid":..,"data":{..}}')) to set the title and a share button.
     */
    private static byte[] h5Page(String page) {
        String title = "Torbenia · " + page.replaceAll("[^A-Za-z0-9/_-]", "");
        String html = """
                <!DOCTYPE html>
                <html><head><meta charset="utf-8"><title>%1$s</title></head>
                <body><h1>%1$s</h1><a href="torbenia://p/home">首页</a>
                <script>
                var seq = 0;
                function callApp(handlerName, data) {
                  if (window.appHandler) window.appHandler.torbenia(JSON.stringify({handlerName: handlerName, cid: 'h5_' + (++seq), data: data}));
                }
                callApp('setTitle', {"title": "%1$s"});
                callApp('setNavigation', {"rightItems": [{"type": "share"}]});
                </script></body></html>
                """.formatted(title);
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ================================================================== command line

    /** java -cp app/target/classes:gson.jar com.torbenia.stub.shop.ShopServer [port] (default 8099). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer s = start(port, true);
        System.out.println("Torbenia shop stand-in listening on " + s.baseUrl());
        System.out.println("  app baseUrl:   " + s.baseUrl());
        System.out.println("  dmHubUrl:      " + s.dmHubUrl());
        System.out.println("  sensorsUrl:    " + s.sensorsUrl());
        System.out.println("  " + s.endpoints().size() + " endpoints; seeded user 13800000000 (send a code to log in)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
