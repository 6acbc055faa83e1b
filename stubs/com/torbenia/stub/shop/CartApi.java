// The shop server's stand-in (see ShopServer): the cart (add, quantity, SKU change, select, delete, count) and
// the exchange promotion and coupon progress shown in it.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.CartLine;
import com.torbenia.stub.shop.Model.Promotion;
import com.torbenia.stub.shop.Model.Sku;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;
import com.torbenia.stub.shop.ShopState.QLine;

import java.util.ArrayList;
import java.util.List;

import static com.torbenia.stub.shop.Json.obj;

final class CartApi {
    private CartApi() {
    }

    static void register(Router r) {
        // CartApiService
        r.post("/api/digital/cart/info", c -> c.r.cartTotal(c.user()));
        r.post("/api/digital/cart/update-quantity", CartApi::quantity);
        r.post("/api/digital/cart/update-select", CartApi::select);
        r.post("/api/digital/cart/delete", CartApi::delete);
        r.post("/api/digital/cart/update-sku", CartApi::changeSku);
        r.post("/api/digital/promotion/welfare", c -> c.r.promotion(c.user(), c.st.promotion(c.required("promotionId", "promotionId"))));
        r.post("/api/digital/promotion/welfare/update", CartApi::welfareUpdate);
        r.post("/api/digital/promotion/match-cart", CartApi::matchCart);
        // ProductDetailsService
        r.post("/api/digital/cart/add", CartApi::add);
        r.post("/api/digital/cart/count", c -> c.st.cartCount(c.user()));
    }

    /** ProductDetailsAddCartReq {spuId, skuId, quantity (or num), promotionId, promotionType}. */
    private static Object add(Call c) {
        User u = c.user();
        Integer qty = c.integer("quantity", "num");
        c.st.addToCart(u, c.str("spuId"), c.str("skuId"), qty == null ? 1 : qty, c.str("promotionId"));
        return true;
    }

    private static CartLine line(Call c, User u, String skuId, String promotionId) {
        if (skuId == null || skuId.isEmpty()) throw ApiError.badRequest("缺少参数：skuId");
        CartLine l = c.st.cartLine(u, skuId, promotionId);
        if (l == null && promotionId != null && !promotionId.isEmpty() && c.st.promotions.get(promotionId) != null
                && c.st.promotions.get(promotionId).exchangeFor(skuId) == null) {
            l = c.st.cartLine(u, skuId, null); // the promotion of a normal line's group
        }
        if (l == null) throw ApiError.notFound("购物车中没有该商品");
        return l;
    }

    /** SkuQuantityRequest: quantity is the change (the cart's − and + send −1 and +1); answers the whole cart (CartTotalModel). */
    private static Object quantity(Call c) {
        User u = c.user();
        Integer q = c.integer("quantity");
        if (q == null) throw ApiError.badRequest("缺少参数：quantity");
        CartLine l = line(c, u, c.str("skuId"), c.str("promotionId"));
        Sku s = c.st.sku(l.skuId);
        if (l.promotionId != null) {
            c.st.updateExchange(u, c.st.promotion(l.promotionId), s, q);
        } else {
            int next = l.quantity + q;
            if (next < 1) throw ApiError.badRequest("数量不能小于1");
            if (next > 99) throw ApiError.state("单件商品最多购买99件");
            if (next > s.stock) throw c.st.stockError(s);
            l.quantity = next;
        }
        return c.r.cartTotal(u);
    }

    /** SkuSelectRequest {skus: [{selected, skuId, spuId}]}; lines that can't be bought stay unselected. */
    private static Object select(Call c) {
        User u = c.user();
        JsonArray skus = c.array("skus");
        if (skus == null) throw ApiError.badRequest("缺少参数：skus");
        int matched = 0;
        for (JsonElement e : skus) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String skuId = Json.str(o, "skuId");
            boolean sel = Json.bool(o, "selected", true);
            for (CartLine l : u.cart) {
                if (!l.skuId.equals(skuId)) continue;
                matched++;
                l.selected = sel && c.st.lineValid(l);
            }
        }
        if (matched == 0 && skus.size() > 0) throw ApiError.notFound("购物车中没有该商品");
        return c.r.cartTotal(u);
    }

    /** SkuDeleteRequest {content: [{skuId, spuId, promotionId}]}: deleting lines that are gone is not an error. */
    private static Object delete(Call c) {
        User u = c.user();
        JsonArray content = c.array("content");
        if (content == null) throw ApiError.badRequest("缺少参数：content");
        for (JsonElement e : content) {
            if (!e.isJsonObject()) continue;
            String skuId = Json.str(e.getAsJsonObject(), "skuId");
            String pm = Json.str(e.getAsJsonObject(), "promotionId");
            boolean exchange = pm != null && !pm.isEmpty() && c.st.promotions.containsKey(pm) && c.st.promotions.get(pm).exchangeFor(skuId) != null;
            int before = u.cart.size();
            ShopState.removeIf(u.cart, l -> l.skuId.equals(skuId) && (exchange ? pm.equals(l.promotionId) : l.promotionId == null));
            if (u.cart.size() == before) ShopState.removeIf(u.cart, l -> l.skuId.equals(skuId));
        }
        return c.r.cartTotal(u);
    }

    /** SkuUpdateRequest {from: {skuId}, to: {skuId}, quantity}: another SKU of the same product. */
    private static Object changeSku(Call c) {
        User u = c.user();
        JsonObject from = Json.object(c.body, "from"), to = Json.object(c.body, "to");
        if (from == null || to == null) throw ApiError.badRequest("缺少参数：from/to");
        CartLine l = line(c, u, Json.str(from, "skuId"), Json.str(from, "promotionId"));
        if (l.promotionId != null) throw ApiError.state("换购商品不能修改规格");
        Sku old = c.st.sku(l.skuId);
        Sku target = c.st.sku(Json.str(to, "spuId"), Json.str(to, "skuId"));
        if (target.product != old.product) throw ApiError.badRequest("只能切换同一商品的规格");
        int qty = c.integer("quantity", 0);
        if (qty <= 0) qty = l.quantity;
        if (target == old) {
            if (qty > target.stock) throw c.st.stockError(target);
            l.quantity = qty;
            return c.r.cartTotal(u);
        }
        CartLine existing = c.st.cartLine(u, target.skuId, null);
        int total = qty + (existing == null ? 0 : existing.quantity);
        if (total > target.stock) throw c.st.stockError(target);
        if (existing != null) {
            existing.quantity = total;
            existing.selected = true;
            u.cart.remove(l);
        } else {
            l.skuId = target.skuId;
            l.quantity = qty;
            l.selected = true;
        }
        return c.r.cartTotal(u);
    }

    /** {spuId, skuId, promotionId, promotionType, quantity}: quantity is the change (+1/-1) of the exchange line. */
    private static Object welfareUpdate(Call c) {
        User u = c.user();
        Promotion pm = c.st.promotion(c.required("promotionId", "promotionId"));
        Sku s = c.st.sku(c.str("spuId"), c.str("skuId"));
        Integer delta = c.integer("quantity");
        c.st.updateExchange(u, pm, s, delta == null ? 1 : delta);
        return c.r.promotion(u, pm);
    }

    /**
     * PromotionModel of a promotion (promotionType != 0) or of a coupon (promotionType 0, promotionId = the user
     * coupon id): whether the selected cart lines meet its condition.
     */
    private static Object matchCart(Call c) {
        User u = c.user();
        String id = c.required("promotionId", "promotionId");
        int type = c.integer("promotionType", 0);
        if (type != 0 || c.st.promotions.containsKey(id)) return c.r.promotion(u, c.st.promotion(id));
        UserCoupon uc = c.st.userCoupon(u, id);
        if (uc == null) throw ApiError.notFound("优惠券不存在");
        List<QLine> lines = new ArrayList<>();
        for (CartLine l : u.cart) {
            if (!l.selected || l.promotionId != null || !c.st.lineValid(l)) continue;
            QLine q = new QLine();
            q.sku = c.st.skus.get(l.skuId);
            q.qty = l.quantity;
            q.unit = q.sku.priceCents;
            q.exchangeUnit = q.unit;
            lines.add(q);
        }
        ShopState.CouponEval ev = c.st.evalCoupon(uc, lines);
        String desc = ev.available
                ? "已满足条件，可减[¥" + Render.plain(ev.discount) + "]"
                : (ev.reason.isEmpty() ? "暂不满足使用条件" : ev.reason);
        return obj("beginTime", uc.start, "condition", ev.available, "discountDesc", desc, "discountPrice", Json.yuan(ev.discount),
                "endTime", uc.end, "limitedType", uc.tpl.useType, "limitedValue", uc.tpl.thresholdCents / 100,
                "promotionId", uc.userCouponId, "promotionName", uc.tpl.name, "promotionType", 0, "index", -1, "mTabType", -1);
    }
}
