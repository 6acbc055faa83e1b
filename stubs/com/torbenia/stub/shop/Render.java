// The shop server's stand-in (see ShopServer): JSON views of its state, in the shapes that the app's beans read
// (field names and JSON types as in the Kotlin/Java bean classes named in each method's comment).
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.Address;
import com.torbenia.stub.shop.Model.AfterSale;
import com.torbenia.stub.shop.Model.AfterSaleLine;
import com.torbenia.stub.shop.Model.CartLine;
import com.torbenia.stub.shop.Model.Category;
import com.torbenia.stub.shop.Model.CouponTemplate;
import com.torbenia.stub.shop.Model.ExchangeItem;
import com.torbenia.stub.shop.Model.Order;
import com.torbenia.stub.shop.Model.OrderLine;
import com.torbenia.stub.shop.Model.Package;
import com.torbenia.stub.shop.Model.Product;
import com.torbenia.stub.shop.Model.Promotion;
import com.torbenia.stub.shop.Model.Sku;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;
import com.torbenia.stub.shop.Model.UserRights;
import com.torbenia.stub.shop.ShopState.CouponEval;
import com.torbenia.stub.shop.ShopState.QLine;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.torbenia.stub.shop.Json.arr;
import static com.torbenia.stub.shop.Json.obj;
import static com.torbenia.stub.shop.Json.yuan;
import static com.torbenia.stub.shop.Json.yuanStr;

final class Render {
    final ShopState st;
    /** e.g. "http://127.0.0.1:8099/": images in seed.json are relative to it (the stand-in serves them). */
    final String base;

    Render(ShopState st, String base) {
        this.st = st;
        this.base = base;
    }

    String img(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("http") ? path : base + path;
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** 50.00 -> "50", 9.90 -> "9.9". */
    static String plain(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    static Integer discountPct(long official, long price) {
        if (official <= 0 || official <= price) return null;
        return (int) Math.round((official - price) * 100.0 / official);
    }

    JsonObject brandInfo(Product p) {
        return obj("id", p.brand.id, "enName", p.brand.enName, "cnName", p.brand.cnName);
    }

    // ------------------------------------------------------------------ products

    /** track.bean.ProductCard: search results and recommendations. */
    JsonObject productCard(Product p, User u) {
        Sku s = p.defaultSku();
        Promotion pm = st.activePromotionFor(p);
        List<String> names = new ArrayList<>(), ids = new ArrayList<>();
        for (Category c : p.category.chain()) {
            names.add(0, c.name);
            ids.add(0, c.id);
        }
        JsonArray tags = new JsonArray();
        if (p.international) tags.add(obj("id", "110", "name", "境外海淘", "type", 110));
        for (String t : p.tags) tags.add(obj("id", t, "name", t, "type", 0));
        JsonArray acts = new JsonArray();
        if (pm != null) acts.add(obj("id", pm.id, "name", pm.name, "type", pm.type));
        String top = p.category.top().id;
        return obj(
                "spuId", p.spuId, "skuId", s.skuId,
                "imageUrl", img(p.images.get(0)), "image", img(p.images.get(0)),
                "name", p.name, "goodsName", p.name,
                "brandId", p.brandId, "brandName", p.brand.enName,
                "price", yuanStr(s.priceCents), "officialPrice", yuanStr(s.officialCents), "promotionPrice", null,
                "internationalProducts", p.international,
                "tags", tags, "activities", acts, "activityType", null,
                "favourite", u != null && u.favourites.containsKey(p.spuId),
                "className", p.category.name, "classType", "",
                "categoryNames", names, "categoryIds", ids,
                "lowActivityStock", false,
                "shopId", st.seed.shop.id, "shopName", st.seed.shop.name,
                "frontCategoryLevelOneIds", top, "category", top,
                "discount", discountPct(s.officialCents, s.priceCents), "promotionDiscount", null);
    }

    /** common.bean.sku.SpecSkuModel.SpecValue. */
    JsonObject specValue(String keyId, String keyName, String valueId, String value, int stock, String skuId) {
        return obj("specValueId", valueId, "valueName", value, "status", "UNSELECT", "stock", stock, "groupId", 0,
                "specKeyId", keyId, "specKeyName", keyName, "skuId", skuId);
    }

    /** common.bean.sku.SpecSkuModel.Spec of one SKU. */
    JsonObject spec(Sku s) {
        Product p = s.product;
        return obj("specKeyId", p.specKey.id, "specKeyName", p.specKey.name,
                "specValue", specValue(p.specKey.id, p.specKey.name, s.specValueId, s.specValue, s.stock, s.skuId),
                "specValues", arr());
    }

    JsonObject spec(OrderLine l) {
        return obj("specKeyId", l.specKeyId, "specKeyName", l.specKeyName,
                "specValue", specValue(l.specKeyId, l.specKeyName, l.specValueId, l.specValue, 0, l.skuId),
                "specValues", arr());
    }

    /** common.bean.CartDetailsModel: cart lines, checkout products and favourites. */
    JsonObject cartItem(Sku s, int qty, boolean selected, CartLine line, User u) {
        Product p = s.product;
        Promotion pm = st.activePromotionFor(p);
        Promotion exch = line != null && line.promotionId != null ? st.promotions.get(line.promotionId) : null;
        ExchangeItem ei = exch == null ? null : exch.exchangeFor(s.skuId);
        long present = ei != null ? ei.priceCents : s.priceCents;
        boolean condition = exch == null || st.promotionProgress(u, exch) >= exch.thresholdCents;
        JsonArray act = new JsonArray();
        if (pm != null) act.add(obj("activityType", pm.type, "promotionType", pm.type));
        if (exch != null && exch != pm) act.add(obj("activityType", exch.type, "promotionType", exch.type));
        return obj(
                "internationalProducts", p.international,
                "goodsName", p.name,
                "id", line == null ? s.skuId : s.skuId + (line.promotionId == null ? "" : "-" + line.promotionId),
                "officialPrice", yuan(s.officialCents), "promotionPrice", yuan(present), "price", yuan(s.priceCents),
                "quantity", qty, "skuId", s.skuId, "spec", arr(spec(s)), "spuId", p.spuId,
                "promotionId", exch == null ? null : exch.id, "promotionType", exch == null ? null : exch.type,
                "activity", act, "selected", selected,
                "lowStock", s.stock > 0 && s.stock <= 5,
                "images", imgs(p.images), "image", img(s.image),
                "stock", s.stock, "spuStock", p.totalStock(), "type", p.type,
                "brandInfo", brandInfo(p),
                "status", p.onShelf() ? 1 : 0,
                "condition", condition,
                "isEnableAdded", exch == null,
                "originalPrice", yuan(s.officialCents), "presentPrice", yuan(present),
                "specDisplayName", s.specValue,
                "backgroupCategoryFirstId", p.category.top().id,
                "promotionStock", 0, "limitedQuantity", exch == null ? 0 : exch.restrictionQuantity,
                "conflictDesc", "",
                "favourite", u != null && u.favourites.containsKey(p.spuId),
                "className", p.category.name);
    }

    List<String> imgs(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String s : paths) out.add(img(s));
        return out;
    }

    // ------------------------------------------------------------------ cart

    /** cart.model.CartTotalModel: domestic products under "local", cross-border ones under "international". */
    JsonObject cartTotal(User u) {
        List<CartLine> local = new ArrayList<>(), intl = new ArrayList<>();
        for (CartLine l : u.cart) {
            Sku s = st.skus.get(l.skuId);
            (s != null && s.product.international ? intl : local).add(l);
        }
        return obj("requestType", 0, "updateIndex", 0,
                "local", cartContent(u, local), "international", cartContent(u, intl),
                "tabType", 0, "showMode", intl.isEmpty() ? 1 : 3);
    }

    /** cart.model.CartContentModel: groups (CartItemModel; type 0 plain, 45 the exchange promotion), invalid lines, summary. */
    JsonObject cartContent(User u, List<CartLine> lines) {
        List<CartLine> plain = new ArrayList<>(), invalid = new ArrayList<>();
        java.util.Map<Promotion, List<CartLine>> inPromo = new java.util.LinkedHashMap<>();
        java.util.Map<Promotion, List<CartLine>> exchanges = new java.util.LinkedHashMap<>();
        long now = st.now();
        for (CartLine l : lines) {
            Sku s = st.skus.get(l.skuId);
            if (!st.lineValid(l)) {
                invalid.add(l);
            } else if (l.promotionId != null) {
                exchanges.computeIfAbsent(st.promotions.get(l.promotionId), k -> new ArrayList<>()).add(l);
            } else {
                Promotion pm = st.activePromotionFor(s.product);
                if (pm != null) inPromo.computeIfAbsent(pm, k -> new ArrayList<>()).add(l);
                else plain.add(l);
            }
        }
        for (Promotion pm : exchanges.keySet()) inPromo.computeIfAbsent(pm, k -> new ArrayList<>());
        JsonArray groups = new JsonArray();
        if (!plain.isEmpty()) groups.add(group(u, null, plain, Collections.emptyList()));
        for (java.util.Map.Entry<Promotion, List<CartLine>> e : inPromo.entrySet()) {
            groups.add(group(u, e.getKey(), e.getValue(), exchanges.getOrDefault(e.getKey(), Collections.emptyList())));
        }
        // summary over the selected valid lines; exchange lines count when their promotion's condition holds
        List<QLine> chosen = new ArrayList<>();
        int validQty = 0, selectedQty = 0;
        for (CartLine l : lines) {
            if (!st.lineValid(l)) continue;
            validQty += l.quantity;
            if (!l.selected) continue;
            Sku s = st.skus.get(l.skuId);
            QLine q = new QLine();
            q.sku = s;
            q.qty = l.quantity;
            q.unit = s.priceCents;
            q.exchangeUnit = s.priceCents;
            if (l.promotionId != null) {
                Promotion pm = st.promotions.get(l.promotionId);
                if (!pm.active(now) || st.promotionProgress(u, pm) < pm.thresholdCents) continue;
                q.exchange = true;
                q.promo = pm;
                q.exchangeUnit = pm.exchangeFor(s.skuId).priceCents;
            }
            selectedQty += l.quantity;
            chosen.add(q);
        }
        long total = 0, activity = 0;
        for (QLine q : chosen) {
            total += q.unit * q.qty;
            activity += (q.unit - q.exchangeUnit) * q.qty;
        }
        CouponEval best = null;
        for (UserCoupon uc : u.coupons) {
            if (uc.status != 0 || uc.start > now || uc.end < now) continue;
            CouponEval ev = st.evalCoupon(uc, chosen);
            if (ev.available && (best == null || ev.discount > best.discount)) best = ev;
        }
        long coupon = best == null ? 0 : best.discount;
        JsonObject summary = obj("activityDiscount", yuan(activity), "couponDiscount", yuan(coupon),
                "finalAmount", yuan(total - activity - coupon), "totalAmount", yuan(total),
                "totalQuantity", selectedQty, "totalValidQuantity", validQty,
                "couponIds", best == null ? arr() : arr(best.uc.userCouponId));
        JsonArray invalidContent = new JsonArray();
        if (!invalid.isEmpty()) {
            JsonArray items = new JsonArray();
            for (CartLine l : invalid) {
                Sku s = st.skus.get(l.skuId);
                if (s != null) items.add(cartItem(s, l.quantity, false, l, u));
            }
            invalidContent.add(obj("skus", items));
        }
        JsonArray content = new JsonArray();
        if (groups.size() > 0) content.add(obj("skuCartList", groups));
        return obj("content", content, "invalidContent", invalidContent, "summary", summary);
    }

    private JsonObject group(User u, Promotion pm, List<CartLine> lines, List<CartLine> exchangeLines) {
        JsonArray skus = new JsonArray(), exch = new JsonArray();
        int selected = 0, selectedQty = 0;
        long amount = 0;
        for (CartLine l : lines) {
            Sku s = st.skus.get(l.skuId);
            skus.add(cartItem(s, l.quantity, l.selected, l, u));
            if (l.selected) {
                selected++;
                amount += s.priceCents * l.quantity;
            }
        }
        boolean condition = pm == null || (pm.active(st.now()) && st.promotionProgress(u, pm) >= pm.thresholdCents);
        int exchangeQty = 0;
        for (CartLine l : exchangeLines) {
            Sku s = st.skus.get(l.skuId);
            JsonObject item = cartItem(s, l.quantity, l.selected, l, u);
            item.addProperty("condition", condition && l.selected);
            exch.add(item);
            exchangeQty += l.quantity;
            if (l.selected) selectedQty += l.quantity;
        }
        int count = lines.isEmpty() ? exchangeLines.size() : lines.size();
        int sel = lines.isEmpty() ? selectedQtyLines(exchangeLines) : selected;
        int allSelected = sel == 0 ? 0 : sel == count ? 2 : 1;
        String title = "", desc = "";
        if (pm != null) {
            long progress = st.promotionProgress(u, pm);
            ExchangeItem first = pm.exchange.isEmpty() ? null : pm.exchange.get(0);
            title = "换购";
            desc = condition
                    ? "已满" + plain(pm.thresholdCents) + "元，可加" + (first == null ? "" : plain(first.priceCents)) + "元换购商品"
                    : "再买" + plain(pm.thresholdCents - progress) + "元，可加" + (first == null ? "" : plain(first.priceCents)) + "元换购商品";
        }
        return obj(
                "chooseExchangeList", exch, "condition", condition, "discountType", 0, "exchangeList", exch,
                "id", pm == null ? "" : pm.id, "isCoupon", obj("userCouponId", ""),
                "name", pm == null ? st.seed.shop.name : pm.name,
                "price", yuanStr(amount), "discountTitle", title, "discountDescription", desc,
                "relateItem", arr(), "skus", skus,
                "thresholdPrice", pm == null ? "" : yuanStr(pm.thresholdCents),
                "type", pm == null ? 0 : pm.type, "allSelected", allSelected, "userCouponId", "",
                "promotionType", pm == null ? 0 : pm.type, "promotionId", pm == null ? "" : pm.id,
                "selectedQuantity", pm == null ? 0 : exchangeQty, "restrictionQuantity", pm == null ? 0 : pm.restrictionQuantity,
                "beginTime", pm == null ? 0 : pm.start, "endTime", pm == null ? 0 : pm.end, "pressTime", 0);
    }

    private static int selectedQtyLines(List<CartLine> lines) {
        int n = 0;
        for (CartLine l : lines) if (l.selected) n++;
        return n;
    }

    /**
     * common.bean.PromotionModel and WelfareModel in one object (promotion/welfare/update answers both services;
     * limitedValue is a number, which both the String and the Int field read).
     */
    JsonObject promotion(User u, Promotion pm) {
        long progress = st.promotionProgress(u, pm);
        boolean condition = pm.active(st.now()) && progress >= pm.thresholdCents;
        int selectedQty = 0;
        JsonArray products = new JsonArray();
        for (CartLine l : u.cart) if (pm.id.equals(l.promotionId)) selectedQty += l.quantity;
        ExchangeItem first = pm.exchange.isEmpty() ? null : pm.exchange.get(0);
        for (ExchangeItem e : pm.exchange) {
            Sku s = st.skus.get(e.skuId);
            Product p = s.product;
            CartLine l = st.cartLine(u, s.skuId, pm.id);
            products.add(obj(
                    "brandInfo", brandInfo(p), "deleted", false, "discountPrice", yuan(e.priceCents),
                    "goodsName", p.name, "torbeniaPrice", yuan(s.priceCents), "id", s.skuId,
                    "image", img(s.image), "images", imgs(p.images),
                    "isLowStock", s.stock > 0 && s.stock <= 5, "lowStock", s.stock > 0 && s.stock <= 5,
                    "officialPrice", yuan(s.officialCents), "originalPrice", yuan(s.officialCents),
                    "presentPrice", yuan(e.priceCents), "price", yuan(s.priceCents),
                    "promotionId", pm.id, "promotionPrice", yuan(e.priceCents), "promotionType", pm.type,
                    "quantity", l == null ? 0 : l.quantity, "selected", l != null && l.selected,
                    "shopInfo", obj("id", st.seed.shop.id, "isSevenDaysWithoutReason", true, "logo", img(st.seed.shop.logo),
                            "name", st.seed.shop.name, "slogan", st.seed.shop.slogan, "type", "self"),
                    "skuId", s.skuId,
                    "spec", arr(obj("displayType", "text", "specKeyId", p.specKey.id, "specKeyName", p.specKey.name,
                            "specValue", obj("specValueId", s.specValueId, "valueName", s.specValue, "valueUrl", ""))),
                    "spuId", p.spuId, "spuStock", p.totalStock(), "status", p.onShelf() ? 1 : 0, "stock", s.stock, "type", p.type));
        }
        String desc = condition
                ? "已满[" + plain(pm.thresholdCents) + "]元，可加[" + (first == null ? "" : plain(first.priceCents)) + "]元换购"
                : "再买[" + plain(pm.thresholdCents - progress) + "]元，可加[" + (first == null ? "" : plain(first.priceCents)) + "]元换购";
        return obj(
                "beginTime", pm.start, "condition", condition, "discountDesc", desc,
                "discountPrice", first == null ? 0.0 : yuan(first.priceCents), "endTime", pm.end,
                "limitedType", 1, "limitedValue", pm.thresholdCents / 100,
                "promotionId", pm.id, "promotionName", pm.name, "promotionType", pm.type,
                "index", -1, "mTabType", -1,
                "limitedDesc", desc, "products", products,
                "restrictionDesc", "最多可换购" + pm.restrictionQuantity + "件",
                "restrictionQuantity", pm.restrictionQuantity, "selectedQuantity", selectedQty);
    }

    // ------------------------------------------------------------------ coupons

    /** common.bean.coupon.Coupon. */
    JsonObject coupon(UserCoupon uc, CouponEval ev, boolean selected, boolean best, String userId) {
        CouponTemplate t = uc.tpl;
        long now = st.now();
        String price = t.useType == 3 ? (ev != null && ev.available ? plain(ev.discount) : "0") : plain(t.amountCents);
        String surface = t.useType == 3
                ? new BigDecimal(t.discount.isEmpty() ? "1" : t.discount).movePointRight(1).stripTrailingZeros().toPlainString() + "折"
                : "¥" + plain(t.amountCents);
        String tag = t.scopeType == 2 ? "指定品类" : t.scopeType == 3 ? "指定商品" : "全场通用";
        String desc = t.description + (ev != null && !ev.available && !ev.reason.isEmpty() ? "（" + ev.reason + "）" : "");
        boolean near = uc.status == 0 && uc.end - now < 3 * ShopState.DAY;
        return obj(
                "bestUse", best, "couponName", t.name, "couponPrice", price, "couponSurface", surface,
                "couponThresholdPrice", plain(t.thresholdCents), "discount", t.discount,
                "selected", selected, "isNearExpiration", near, "nearExpirationDescription", near ? "即将过期" : "",
                "couponUseType", t.useType, "nowTime", now,
                "userCouponId", uc.userCouponId, "couponId", t.id, "couponDescription", desc,
                "validityStartTime", uc.start, "validityEndTime", uc.end,
                "serviceRegulations", t.rules, "scopeType", t.scopeType, "couponTag", tag, "brandName", "",
                "status", uc.status, "categoryIdList", t.categoryIds, "couponChannelType", 0, "id", uc.userCouponId,
                "productCoverUrl", "", "productId", "", "productName", "",
                "shopId", st.seed.shop.id, "shopIdList", arr(st.seed.shop.id), "shopName", st.seed.shop.name,
                "spuId", "", "skuId", "", "skuIdList", t.skuIds, "userId", userId);
    }

    /** coupon.bean.resp.CouponRightsResp (campaignsUrl left to the app's default). */
    JsonObject rights(UserRights r, String userId) {
        return obj(
                "activityNo", r.tpl.id, "code", r.no, "couponDescription", r.tpl.description, "couponName", r.tpl.name,
                "couponNo", r.no, "couponRegulation", r.tpl.rules, "endTime", r.end, "no", r.no,
                "receivedTime", r.receivedAt, "receivedType", 1, "sessions", arr(), "startTime", r.start,
                "status", r.status, "userId", userId, "type", r.tpl.type);
    }

    // ------------------------------------------------------------------ addresses

    /** common.bean.address.AddressInfo (as the address screens and the checkout read it). */
    JsonObject address(Address a) {
        if (a == null) return null;
        return obj("id", a.id, "addressId", a.id, "contactName", a.contactName, "phoneNumber", a.phoneNumber,
                "provinceName", a.provinceName, "provinceCode", a.provinceCode,
                "cityName", a.cityName, "cityCode", a.cityCode,
                "districtName", a.districtName, "districtCode", a.districtCode,
                "address", a.address, "wholeAddress", a.whole(), "isDefault", a.isDefault);
    }

    // ------------------------------------------------------------------ orders

    JsonArray packages(Order o) {
        JsonArray out = new JsonArray();
        Package p = o.pack;
        if (p == null) return out;
        out.add(obj("id", p.id, "trackingNumber", p.trackingNumber, "carrierCode", p.carrierCode,
                "trackInfo", obj("time", fmt(p.time), "context", p.context, "ftime", fmt(p.time),
                        "areaCode", "", "areaName", "", "status", p.trackStatus == 3 ? "签收" : "在途"),
                "trackStatus", p.trackStatus));
        return out;
    }

    /** order.model.order.list.OrderItemData. */
    JsonObject orderItem(Order o) {
        JsonArray products = new JsonArray();
        for (OrderLine l : o.lines) {
            products.add(obj(
                    "id", l.spuId, "skuId", l.skuId, "brandName", l.brandName, "spuName", l.name,
                    "initialSkuNum", l.quantity, "productSpeces", arr(spec(l)),
                    "originalPrice", yuanStr(l.officialCents), "discountPrice", yuanStr(l.unitCents - l.exchangeUnitCents),
                    "settlementPrice", yuanStr(l.exchangeUnitCents), "images", arr(img(l.image)),
                    "afterSaleTage", st.lineAfterSaleStatus(o, l), "orderDetailId", l.orderDetailId,
                    "specDisplayName", l.specValue, "oversea", l.international, "orderSource", ""));
        }
        return obj("orderId", o.orderId, "orderNo", o.orderNo, "orderState", o.state, "orderTime", o.createdAt,
                "remainTime", st.remainToPay(o), "paidPrice", yuanStr(o.payableCents), "couponPrice", yuanStr(o.couponCents),
                "multiPackages", false, "products", products, "packages", packages(o),
                "totalDiscountAmount", yuanStr(o.activityCents + o.couponCents + o.pointCents));
    }

    /** order.model.order.details.OrderDetailsData. */
    JsonObject orderDetail(Order o) {
        JsonArray products = new JsonArray();
        int count = 0;
        for (OrderLine l : o.lines) {
            count += l.quantity;
            AfterSale as = st.latestAfterSale(o, l, false);
            products.add(obj(
                    "commission", "0.00", "commissionRate", null, "couponPrice", yuanStr(l.couponCents),
                    "discountPrice", yuanStr(l.activityCents), "haveCommission", null,
                    "id", l.spuId, "image", img(l.image), "images", arr(img(l.image)),
                    "originalPrice", yuanStr(l.officialCents), "productSpeces", arr(spec(l)), "specDisplayName", l.specValue,
                    "settlementPrice", yuanStr(l.exchangeUnitCents), "skuId", l.skuId, "spuId", l.spuId,
                    "spuName", l.name, "brandName", l.brandName, "skuNum", l.quantity, "initialSkuNum", l.quantity,
                    "remark", "", "oversea", l.international,
                    "afterSaleStatus", st.lineAfterSaleStatus(o, l), "orderDetailId", l.orderDetailId,
                    "afterSaleNo", as == null ? "" : as.afterSaleNo));
        }
        long refunded = 0;
        for (AfterSale a : st.afterSales.values()) if (a.orderId.equals(o.orderId) && a.status == 4) refunded += a.totalCents();
        AfterSale open = st.latestAfterSale(o, null, true);
        Address a = o.address;
        JsonObject address = a == null ? null : obj(
                "address", a.address, "wholeAddress", a.whole(), "addressId", a.id, "city", a.cityName,
                "contactName", a.contactName, "countryCode", "CN", "countryId", null, "countryName", "中国",
                "document", null, "email", null, "firstName", null, "isDefault", a.isDefault, "lastName", null,
                "mobileCountryCode", "86", "orderId", o.orderId, "phoneNumber", a.phoneNumber,
                "province", a.provinceName, "provinceCode", a.provinceCode, "streetNumber", "",
                "userId", o.userId, "zipCode", null);
        String channel = o.payType == 1 ? "alipay" : o.payType == 2 ? "wechat" : null;
        long reward = o.state >= 5 && o.state <= 7 ? o.rewardPoint : o.payableCents / 100;
        return obj(
                "address", address, "cancelReason", o.cancelReason, "cancelTime", o.cancelTime > 0 ? o.cancelTime : null,
                "couponPrice", yuanStr(o.couponCents), "deductPointPrice", yuanStr(o.pointCents),
                "rewardPoint", String.valueOf(reward), "activityPrice", yuanStr(o.activityCents),
                "currency", "CNY", "currencySymbol", "¥",
                "deliveryTime", o.pack == null ? null : o.pack.time, "exchangeRate", null, "flashSell", false,
                "isDeliveryTimeOutRefund", null, "isQuickRefund", null, "merchantEmail", "",
                "multiPackages", false, "packages", packages(o), "needRefundStatus", "", "orderBillingAddress", null,
                "orderId", o.orderId, "orderNo", o.orderNo, "orderState", o.state, "orderTime", o.createdAt,
                "paidPrice", yuanStr(o.payableCents), "parentId", null, "payChannel", channel,
                "payTime", o.payTime > 0 ? o.payTime : null, "payTypeList", null, "payType", o.payType,
                "productNum", String.valueOf(count), "products", products,
                "reciptTime", o.receiveTime > 0 ? o.receiveTime : null, "refundAmount", yuanStr(refunded),
                "refundItemList", arr(), "refundProducts", arr(), "remainTime", st.remainToPay(o),
                "shippingPrice", yuanStr(o.shippingCents), "pointPrice", yuanStr(o.pointCents),
                "shopId", st.seed.shop.id, "shopImageUrl", img(st.seed.shop.logo), "shopName", st.seed.shop.name,
                "totalProductPrice", yuanStr(o.totalProductCents), "transactionId", null, "userCouponId", o.userCouponId,
                "afterSaleStatus", st.orderAfterSaleStatus(o), "remark", o.remark, "vat", yuanStr(o.taxCents),
                "afterSaleNo", open == null ? "" : open.afterSaleNo, "balancePrice", "0.00", "orderSource", "");
    }

    // ------------------------------------------------------------------ after-sales

    static String afterSaleDesc(AfterSale a) {
        switch (a.status) {
            case 2:
                return "待审核";
            case 3:
                return a.pack == null ? "待寄回商品" : "商品寄回中";
            case 4:
                return "退款成功";
            default:
                return a.userCancel ? "已撤销" : "审核未通过";
        }
    }

    static String afterSaleExplain(AfterSale a) {
        switch (a.status) {
            case 2:
                return "您的申请已提交，平台将在48小时内审核";
            case 3:
                return a.pack == null ? "审核已通过，请在7天内将商品寄回并填写物流单号" : "平台收到商品后将为您退款";
            case 4:
                return "退款已原路退回，预计1-3个工作日到账";
            default:
                return a.userCancel ? "您已撤销本次售后申请" : (a.rejectReason.isEmpty() ? "申请未通过审核" : a.rejectReason);
        }
    }

    long deadline(AfterSale a) {
        return a.status == 2 ? Math.max(0, a.requestedAt + ShopState.REVIEW_WINDOW - st.now()) : 0;
    }

    String returnAddressText() {
        Model.ReturnAddress r = st.seed.returnAddress;
        return r.name + " " + r.mobile + " " + r.provinceName + r.cityName + r.districtName + r.address;
    }

    /** order.bean.resp.OrderAfterSaleResp.OrderAfterSaleBean. */
    JsonObject afterSaleBrief(AfterSale a) {
        Order o = st.orders.get(a.orderId);
        JsonArray products = new JsonArray();
        for (AfterSaleLine x : a.lines) {
            OrderLine l = o.line(x.orderDetailId);
            products.add(obj("orderDetailId", l.orderDetailId, "images", arr(img(l.image)),
                    "productPrice", yuan(l.settlementCents() / l.quantity), "productOriginalPrice", yuan(l.officialCents),
                    "productQuantity", x.quantity, "productReducePoint", 0, "productRewardPoint", 0,
                    "specDisplayName", l.specValue, "promotionTag", l.exchange ? 1 : 0, "skuCode", l.skuId,
                    "skuId", l.skuId, "spuId", l.spuId, "spuName", l.name, "skuName", l.specValue,
                    "brandName", l.brandName, "orderSource", ""));
        }
        return obj("afterSaleNo", a.afterSaleNo, "afterSaleProducts", products, "afterSaleStatus", a.status,
                "afterSaleStatusDesc", afterSaleDesc(a), "afterSaleStatusExplain", afterSaleExplain(a),
                "cancelAfterSaleTime", a.cancelledAt, "deadlineTime", deadline(a), "requestAfterSaleTime", a.requestedAt,
                "returnAddress", a.type == 2 && a.status == 3 ? returnAddressText() : "",
                "totalAfterSalePrice", yuanStr(a.totalCents()));
    }

    /** order.bean.AfterSalesResp. */
    JsonObject afterSaleDetail(AfterSale a) {
        Order o = st.orders.get(a.orderId);
        JsonArray products = new JsonArray();
        for (AfterSaleLine x : a.lines) {
            OrderLine l = o.line(x.orderDetailId);
            products.add(obj("brandId", l.brandId, "brandName", l.brandName, "images", arr(img(l.image)),
                    "orderDetailId", l.orderDetailId, "productAmount", yuan(x.refundCents),
                    "productOriginalPrice", yuan(l.officialCents), "productPrice", yuan(l.settlementCents() / l.quantity),
                    "productQuantity", x.quantity, "productReducePoint", 0, "productRewardExp", 0, "productRewardPoint", 0,
                    "productTag", "", "promotionTag", l.exchange ? 1 : 0, "skuCode", l.skuId, "skuId", l.skuId,
                    "skuName", l.specValue, "specDisplayName", l.specValue, "spuId", l.spuId, "spuName", l.name));
        }
        List<String> steps = new ArrayList<>(List.of("提交申请", "平台审核"));
        if (a.type == 2) steps.add("寄回商品");
        steps.add("退款完成");
        int reached;
        if (a.status == 4) reached = steps.size();
        else if (a.status == 3) reached = a.pack == null ? 2 : 3;
        else if (a.status == 2) reached = 1;
        else reached = 2;
        JsonArray flow = new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            String desc = a.status == 5 && i == 1 ? (a.userCancel ? "已撤销" : "审核未通过") : steps.get(i);
            flow.add(obj("code", String.valueOf(i + 1), "desc", desc, "selected", i < reached));
        }
        Model.ReturnAddress r = st.seed.returnAddress;
        boolean showReturn = a.type == 2 && a.status == 3;
        JsonObject ret = obj("address", showReturn ? r.address : "", "afterSaleNo", showReturn ? a.afterSaleNo : "",
                "cityCode", showReturn ? r.cityCode : "", "cityName", showReturn ? r.cityName : "",
                "districtCode", showReturn ? r.districtCode : "", "districtName", showReturn ? r.districtName : "",
                "mobile", showReturn ? r.mobile : "", "name", showReturn ? r.name : "", "orientation", 0,
                "provinceCode", showReturn ? r.provinceCode : "", "provinceName", showReturn ? r.provinceName : "",
                "streetCode", "", "streetName", "");
        Package p = a.pack;
        JsonObject pack = p == null
                ? obj("address", "", "carrierCode", "", "courier", "", "id", "", "trackInfos", arr(), "trackStatus", 0, "trackingNumber", "")
                : obj("address", returnAddressText(), "carrierCode", p.carrierCode, "courier", p.courier, "id", p.id,
                "trackInfos", arr(obj("areaCode", "", "areaName", "", "context", p.context, "ftime", fmt(p.time),
                        "status", "已寄出", "time", fmt(p.time))),
                "trackStatus", p.trackStatus, "trackingNumber", p.trackingNumber);
        return obj("afterSaleNo", a.afterSaleNo, "orderId", a.orderId, "afterSaleProducts", products,
                "afterSaleStatus", a.status, "afterSaleStatusDesc", afterSaleDesc(a), "afterSaleStatusExplain", afterSaleExplain(a),
                "afterSaleStatusFlow", flow, "cancelAfterSaleTime", a.cancelledAt, "deadlineTime", deadline(a),
                "isAllowCancel", a.open() && !(a.type == 2 && a.pack != null),
                "isAllowLogistics", a.type == 2 && a.status == 3 && a.pack == null,
                "isUserCancel", a.userCancel, "reason", a.reasonDesc,
                "refundNo", a.status == 4 ? "RF" + a.afterSaleNo : "", "requestAfterSaleTime", a.requestedAt,
                "returnAddress", ret, "totalAfterSalePrice", yuan(a.totalCents()), "pack", pack, "orderSource", "");
    }

    // ------------------------------------------------------------------ content

    /** main.model.Meta with every field present (home sections, banners, splash ad, user gift). */
    JsonObject homeMeta(Object... overrides) {
        JsonObject m = obj("brandName", "", "imageUrl", "", "internationalProducts", false, "name", "",
                "officialPrice", "", "price", "", "promotionPrice", "", "spuId", "", "skuId", "", "tags", arr(),
                "subTitle", "", "subTitle2", "", "title", "", "width", 750, "height", 750, "x", 0.0, "y", 0.0,
                "campaignId", "", "target", "", "frontCategoryLevelOneIds", "", "activityType", 0,
                "dateStart", 0, "dateEnd", 0, "datePrecision", "", "favourite", false, "className", "", "classType", "");
        JsonObject o = obj(overrides);
        for (String k : o.keySet()) m.add(k, o.get(k));
        return m;
    }

    JsonObject productMeta(Product p, User u) {
        Sku s = p.defaultSku();
        Promotion pm = st.activePromotionFor(p);
        return homeMeta("brandName", p.brand.enName, "imageUrl", img(p.images.get(0)), "internationalProducts", p.international,
                "name", p.name, "title", p.name, "subTitle", p.brand.cnName,
                "officialPrice", yuanStr(s.officialCents), "price", yuanStr(s.priceCents), "promotionPrice", "",
                "spuId", p.spuId, "skuId", s.skuId, "tags", p.tags,
                "target", "torbenia://p/productDetails?spuId=" + p.spuId + "&skuId=" + s.skuId,
                "frontCategoryLevelOneIds", p.category.top().id, "activityType", pm == null ? 0 : pm.type,
                "favourite", u != null && u.favourites.containsKey(p.spuId), "className", p.category.name);
    }

    /** common.bean.OperateContent: meta is a Map<String, String>, so every meta value is a string. */
    JsonObject operate(String id, String name, String type, String subType, String metaType, JsonObject meta,
                       String target, String campaignId, String campaignName, JsonArray content) {
        JsonObject m = new JsonObject();
        if (meta != null) for (String k : meta.keySet()) m.addProperty(k, meta.get(k).isJsonNull() ? "" : meta.get(k).getAsString());
        return obj("id", id, "name", name, "type", type, "subType", subType,
                "campaignId", campaignId == null ? "" : campaignId, "campaignName", campaignName == null ? "" : campaignName,
                "target", target == null ? "" : target, "content", content == null ? arr() : content,
                "metaType", metaType, "meta", m);
    }
}
