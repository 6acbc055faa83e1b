// The shop server's stand-in (see ShopServer): the user's coupons and "rights" coupons, current and history.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;
import com.torbenia.stub.shop.Model.UserRights;

import java.util.ArrayList;
import java.util.List;

import static com.torbenia.stub.shop.Json.obj;

final class CouponApi {
    private CouponApi() {
    }

    static void register(Router r) {
        r.post("/api/digital/coupon/getUserCoupon/v2", CouponApi::coupons);
        r.post("/api/digital/coupon/getHistoryCouponCount", c -> {
            User u = c.user();
            return obj("expired", count(u, 2), "used", count(u, 1));
        });
        r.post("/api/digital/coupon/{action}/v2", c -> couponHistory(c, c.params.get("action")));
        r.post("/api/digital/interest/coupon/getUserCoupon", CouponApi::rights);
        r.post("/api/digital/interest/coupon/getHistoryCouponCount", c -> {
            User u = c.user();
            int used = 0, expired = 0;
            for (UserRights x : u.rights) {
                if (x.status == 2) used++;
                if (x.status == 3) expired++;
            }
            return obj("expired", expired, "used", used);
        });
        r.post("/api/digital/interest/coupon/{action}", c -> rightsHistory(c, c.params.get("action")));
    }

    private static int count(User u, int status) {
        int n = 0;
        for (UserCoupon uc : u.coupons) if (uc.status == status) n++;
        return n;
    }

    /** UserCouponResp: unused coupons (available = only those already usable), the soonest to expire first. */
    private static Object coupons(Call c) {
        User u = c.user();
        boolean onlyUsable = c.bool("available", false);
        long now = c.st.now();
        List<UserCoupon> all = new ArrayList<>();
        for (UserCoupon uc : u.coupons) {
            if (uc.status != 0) continue;
            if (onlyUsable && uc.start > now) continue;
            all.add(uc);
        }
        all.sort((a, b) -> Long.compare(a.end, b.end));
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(12);
        JsonArray list = new JsonArray();
        for (UserCoupon uc : ShopState.page(all, pageIndex, pageSize)) list.add(c.r.coupon(uc, null, false, false, u.userId));
        return obj("list", list, "pageFooter", ShopState.lastPage(all.size(), pageIndex, pageSize), "pageIndex", pageIndex,
                "pageSize", pageSize, "recordsCount", all.size(), "nowTime", now);
    }

    /** List<Coupon> for getHistoryUsedCoupon / getHistoryExpiredCoupon. */
    private static Object couponHistory(Call c, String action) {
        User u = c.user();
        int status = statusOf(action, 1, 2);
        JsonArray out = new JsonArray();
        for (UserCoupon uc : u.coupons) if (uc.status == status) out.add(c.r.coupon(uc, null, false, false, u.userId));
        return out;
    }

    private static int statusOf(String action, int used, int expired) {
        if ("getHistoryUsedCoupon".equals(action)) return used;
        if ("getHistoryExpiredCoupon".equals(action)) return expired;
        throw ApiError.notFound("未知的优惠券列表：" + action);
    }

    /** CouponRightsListResp: rights coupons not used or expired yet. */
    private static Object rights(Call c) {
        User u = c.user();
        List<UserRights> all = new ArrayList<>();
        for (UserRights x : u.rights) if (x.status == 0 || x.status == 1) all.add(x);
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(12);
        JsonArray list = new JsonArray();
        for (UserRights x : ShopState.page(all, pageIndex, pageSize)) list.add(c.r.rights(x, u.userId));
        return obj("list", list, "pageFooter", ShopState.lastPage(all.size(), pageIndex, pageSize), "pageIndex", pageIndex,
                "pageSize", pageSize, "recordsCount", all.size(), "nowTime", c.st.now());
    }

    private static Object rightsHistory(Call c, String action) {
        User u = c.user();
        int status = statusOf(action, 2, 3);
        JsonArray out = new JsonArray();
        for (UserRights x : u.rights) if (x.status == status) out.add(c.r.rights(x, u.userId));
        return out;
    }
}
