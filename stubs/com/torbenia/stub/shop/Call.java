// The shop server's stand-in (see ShopServer): one API request as the handlers see it.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.User;

import java.util.List;
import java.util.Map;

final class Call {
    final ShopState st;
    final Render r;
    final String method, path;
    final JsonObject body;
    /** The "token" header that HeadInterceptor adds when the app is logged in. */
    final String token;
    final Map<String, String> params;

    Call(ShopState st, Render r, String method, String path, JsonObject body, String token, Map<String, String> params) {
        this.st = st;
        this.r = r;
        this.method = method;
        this.path = path;
        this.body = body;
        this.token = token;
        this.params = params;
    }

    /** The logged-in user; a 401 failure ("login expired" for the app) when the token is missing or unknown. */
    User user() {
        if (token == null || token.isBlank()) throw new ApiError(ApiError.UNAUTHORIZED, "请先登录");
        User u = st.userByToken(token);
        if (u == null) throw new ApiError(ApiError.UNAUTHORIZED, "登录已失效，请重新登录");
        return u;
    }

    /** The logged-in user, or null for anonymous calls (for endpoints that also serve guests). */
    User userOrNull() {
        return st.userByToken(token);
    }

    String str(String... keys) {
        return Json.str(body, keys);
    }

    String required(String key, String what) {
        String v = Json.str(body, key);
        if (v == null || v.isBlank()) throw ApiError.badRequest("缺少参数：" + what);
        return v.trim();
    }

    Integer integer(String... keys) {
        return Json.integer(body, keys);
    }

    int integer(String key, int def) {
        return Json.integer(body, key, def);
    }

    boolean bool(String key, boolean def) {
        return Json.bool(body, key, def);
    }

    JsonArray array(String key) {
        return Json.array(body, key);
    }

    List<String> strings(String key) {
        return Json.strings(body, key);
    }

    int pageIndex() {
        Integer p = Json.integer(body, "pageIndex", "pageNum", "page");
        return p == null || p < 1 ? 1 : p;
    }

    int pageSize(int def) {
        Integer p = Json.integer(body, "pageSize", "size");
        return p == null || p < 1 ? def : Math.min(p, 100);
    }
}
