// The shop server's stand-in (see ShopServer): maps "METHOD /path" (with {param} segments) to handlers.
package com.torbenia.stub.shop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {
    interface Handler {
        /** Returns the HttpResult's data (JSON, a value, or null); throws ApiError for a failure. */
        Object handle(Call c);
    }

    static final class Route {
        final String method, path;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;
        final boolean wrongMethod;

        Match(Route route, Map<String, String> params, boolean wrongMethod) {
            this.route = route;
            this.params = params;
            this.wrongMethod = wrongMethod;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> templated = new ArrayList<>();

    void post(String path, Handler h) {
        add("POST", path, h);
    }

    void get(String path, Handler h) {
        add("GET", path, h);
    }

    private void add(String method, String path, Handler h) {
        Route r = new Route(method, path, h);
        if (r.names.isEmpty()) {
            if (exact.put(path, r) != null) throw new IllegalStateException("route registered twice: " + path);
        } else {
            templated.add(r);
        }
    }

    /** Exact paths win over templated ones; null when no route has this path. */
    Match find(String method, String path) {
        Route r = exact.get(path);
        if (r != null) return new Match(r, Map.of(), !r.method.equals(method));
        for (Route t : templated) {
            Matcher m = t.pattern.matcher(path);
            if (m.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < t.names.size(); i++) params.put(t.names.get(i), m.group(i + 1));
                return new Match(t, params, !t.method.equals(method));
            }
        }
        return null;
    }

    List<String> describe() {
        List<String> out = new ArrayList<>();
        for (Route r : exact.values()) out.add(r.method + " " + r.path);
        for (Route r : templated) out.add(r.method + " " + r.path);
        return out;
    }
}
